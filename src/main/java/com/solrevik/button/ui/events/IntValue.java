package com.solrevik.button.ui.events;

/**
 * Simple int event that holds (or not) any value inside.
 */
public class IntValue {

	/**
	 * A primitive int is always set; there is no absent state.
	 */
	private final int value;

	public IntValue(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
