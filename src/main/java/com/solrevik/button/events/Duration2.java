package com.solrevik.button.events;

/**
 * Holds a media item id that has no getter.
 */
public class Duration2 {

	private long mediaId;

	public Duration2(long mediaId) {
		this.mediaId = mediaId;
	}

}
