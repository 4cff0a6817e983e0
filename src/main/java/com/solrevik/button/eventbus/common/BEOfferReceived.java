package com.solrevik.button.eventbus.common;

/**
 * Simple text event that holds (or not) any value inside.
 */
public class BEOfferReceived {

	/**
	 * Text may be null; it is stored unchecked.
	 */
	private final String text;

	public BEOfferReceived(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

}
