package com.solrevik.button.events;

public class IdRange extends BaseModel {

	private final long startId;

	private final long endId;

	/**
	 * No check that startId is at most endId. Only the end id can be read back.
	 */
	public IdRange(long startId, long endId) {
		this.startId = startId;
		this.endId = endId;
	}

	public long getEndId() {
		return endId;
	}

}
