package com.solrevik.button.ui.events.flag;

/**
 * Immutable holder; the value is fixed at construction.
 */
public class BoolHolder {

	private final boolean value;

	public BoolHolder(boolean value) {
		this.value = value;
	}

	public boolean getValue() {
		return value;
	}

}
