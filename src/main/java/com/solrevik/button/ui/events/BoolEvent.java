package com.solrevik.button.ui.events;

/**
 * Simple boolean event.
 */
public class BoolEvent {

	/**
	 * No getter reads this flag back.
	 */
	private final boolean flag;

	public BoolEvent(boolean flag) {
		this.flag = flag;
	}

}
