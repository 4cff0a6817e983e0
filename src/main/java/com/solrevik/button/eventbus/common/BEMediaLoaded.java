package com.solrevik.button.eventbus.common;

public class BEMediaLoaded {

	private final long time;

	public BEMediaLoaded(Long time) {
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
