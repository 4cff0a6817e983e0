package com.solrevik.button.ui.events;

/**
 * Simple text event that holds (or not) any value inside.
 */
public class TextValue {

	/**
	 * Text may be null; it is stored unchecked.
	 */
	private final String text;

	public TextValue(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

}
