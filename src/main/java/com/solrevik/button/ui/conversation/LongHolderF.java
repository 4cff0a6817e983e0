package com.solrevik.button.ui.conversation;

public class LongHolderF {

	private final long value;

	/**
	 * Immutable long holder with no checks on the value.
	 */
	public LongHolderF(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}

}
