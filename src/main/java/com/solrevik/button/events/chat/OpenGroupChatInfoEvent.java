/*
 * Immutable event carrying one long value, set once and read through getValue.
 */
package com.solrevik.button.events.chat;

public class OpenGroupChatInfoEvent {

	private final long value;

	public OpenGroupChatInfoEvent(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}

}
