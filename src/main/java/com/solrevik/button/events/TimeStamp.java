package com.solrevik.button.events;

/**
 * Holds a primitive timestamp that has no getter.
 */
public class TimeStamp {

	private long timestamp;

	public TimeStamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
