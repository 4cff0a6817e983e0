/*
 * Immutable holder of one long, set at construction and read through getValue.
 */
package com.solrevik.button.ui.conversation;

public class LongValue {

	private final long value;

	public LongValue(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}

}
