package com.solrevik.button.events;

/**
 * Holds a media content id that has no getter.
 */
public class TimeStamp {

	private long contentId;

	public TimeStamp(long contentId) {
		this.contentId = contentId;
	}

}
