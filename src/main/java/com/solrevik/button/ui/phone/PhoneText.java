package com.solrevik.button.ui.phone;

public class PhoneText {

	private final String number;

	/**
	 * The number may be null; it is stored unchecked.
	 */
	public PhoneText(String number) {
		this.number = number;
	}

	public String getNumber() {
		return number;
	}

}
