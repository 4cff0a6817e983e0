package com.solrevik.button.eventbus.common;

/**
 * Simple nullable time event.
 */
public class BEMediaLoadError {

	private final long time;

	public BEMediaLoadError(Long time) {
		// Null is stored as -1, so getTime cannot tell null from a real -1.
		if(time == null) {
			this.time = -1;
		} else {
			this.time = time;
		}
	}

	public long getTime() {
		return time;
	}

	/** The id of the media item, as read by the newer subscribers. */
	public long getMediaId() {
		return time;
	}

}
