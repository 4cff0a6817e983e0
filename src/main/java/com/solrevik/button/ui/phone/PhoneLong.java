package com.solrevik.button.ui.phone;

public class PhoneLong {

	/**
	 * No getter reads this value back.
	 */
	final private long value;

	public PhoneLong(long value) {
		this.value = value;
	}

}
