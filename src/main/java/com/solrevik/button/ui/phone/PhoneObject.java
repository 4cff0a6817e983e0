package com.solrevik.button.ui.phone;

/**
 * Event that carries an arbitrary value, returned with an unchecked cast.
 */
public class PhoneObject {

	private final Object value;

	public PhoneObject(Object value) {
		this.value = value;
	}

	/**
	 * The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
	 * assignment, not here.
	 */
	public <T> T getValue() {
		//noinspection unchecked
		return (T) value;
	}

}
