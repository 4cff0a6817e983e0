package com.solrevik.button.eventbus.users;

public class BENewLinkedContact {

	private final long time;

	/**
	 * Immutable time holder with no range checks.
	 */
	public BENewLinkedContact(long time) {
		this.time = time;
	}

	public long getTime() {
		return time;
	}

}
