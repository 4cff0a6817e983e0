package com.solrevik.button.events;

public class IdRange extends BaseModel {

	private final long messageId;

	private final long threadId;

	/**
	 * Only the thread id can be read back.
	 */
	public IdRange(long messageId, long threadId) {
		this.messageId = messageId;
		this.threadId = threadId;
	}

	public long getThreadId() {
		return threadId;
	}

}
