package com.solrevik.button.eventbus.common;

public class BEMediaLoaded {

	private final long mediaId;

	public BEMediaLoaded(Long mediaId) {
		// Null is stored as -1, so getTime cannot tell null from a real -1.
		if(mediaId == null) {
			this.mediaId = -1;
		} else {
			this.mediaId = mediaId;
		}
	}

	public long getTime() {
		return mediaId;
	}

	/** The id of the media item, as read by the newer subscribers. */
	public long getMediaId() {
		return mediaId;
	}

}
