package com.solrevik.button.events;

/**
 * Holds a primitive duration that has no getter.
 */
public class Duration2 {

	private long duration;

	public Duration2(long duration) {
		this.duration = duration;
	}

}
