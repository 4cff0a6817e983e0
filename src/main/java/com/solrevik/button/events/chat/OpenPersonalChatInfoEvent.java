/*
 * Immutable event with a single long value, fixed at construction and read through getValue.
 */
package com.solrevik.button.events.chat;

public class OpenPersonalChatInfoEvent {

	private final long value;

	public OpenPersonalChatInfoEvent(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}

}
