package com.solrevik.button.events;

public class LongRange extends BaseModel {

	private final long startValue;

	private final long endValue;

	/**
	 * No check that startValue is at most endValue. Only the end value can be read back.
	 */
	public LongRange(long startValue, long endValue) {
		this.startValue = startValue;
		this.endValue = endValue;
	}

	public long getEndValue() {
		return endValue;
	}

}
