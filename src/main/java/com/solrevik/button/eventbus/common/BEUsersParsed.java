package com.solrevik.button.eventbus.common;

/**
 * Simple boolean  event that holds (or not) any value inside.
 */
public class BEUsersParsed {

	/**
	 * A primitive boolean is always set; there is no absent state.
	 */
	private final boolean value;

	public BEUsersParsed(boolean value) {
		this.value = value;
	}

	public boolean getValue() {
		return value;
	}

}
