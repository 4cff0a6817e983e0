/*
 * Immutable event carrying a single flag, set only by its constructor.
 */
package com.solrevik.button.eventbus.common;

/**
 * Simple boolean event.
 */
public class BEEventsEnded {

	private final boolean firstReady;

	public BEEventsEnded(boolean firstReady) {
		this.firstReady = firstReady;
	}

}
