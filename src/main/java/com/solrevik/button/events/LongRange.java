package com.solrevik.button.events;

public class LongRange extends BaseModel {

	private final long messageId;

	private final long threadId;

	/**
	 * Only the thread id can be read back.
	 */
	public LongRange(long messageId, long threadId) {
		this.messageId = messageId;
		this.threadId = threadId;
	}

	public long getThreadId() {
		return threadId;
	}

}
