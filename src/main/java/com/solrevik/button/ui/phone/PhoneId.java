package com.solrevik.button.ui.phone;

public class PhoneId {

	/**
	 * No getter reads this id back.
	 */
	final private long id;

	public PhoneId(long id) {
		this.id = id;
	}

}
