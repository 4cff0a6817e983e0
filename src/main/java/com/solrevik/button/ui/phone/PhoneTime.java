package com.solrevik.button.ui.phone;

public class PhoneTime {

	private final long time;

	/**
	 * Immutable time holder with no range checks.
	 */
	public PhoneTime(long time) {
		this.time = time;
	}

	public long getTime() {
		return time;
	}

}
