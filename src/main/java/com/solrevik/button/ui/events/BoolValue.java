package com.solrevik.button.ui.events;

/**
 * Simple boolean  event that holds (or not) any value inside.
 */
public class BoolValue {

	/**
	 * A primitive boolean is always set; there is no absent state.
	 */
	private final boolean value;

	public BoolValue(boolean value) {
		this.value = value;
	}

	public boolean getValue() {
		return value;
	}

}
