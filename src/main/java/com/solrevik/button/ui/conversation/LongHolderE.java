package com.solrevik.button.ui.conversation;

public class LongHolderE {

	private final long value;

	/**
	 * Immutable long holder with no checks on the value.
	 */
	public LongHolderE(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}

}
