package com.solrevik.button.events;

public class TimedEvent extends BaseModel {

	private final int messageType;

	private final long messageId;

	private final long threadId;

	/**
	 * Argument order is message id, message type, thread id. Only the thread id can be read back.
	 */
	public TimedEvent(long messageId, int messageType, long threadId) {
		this.messageId = messageId;
		this.messageType = messageType;
		this.threadId = threadId;
	}

	public long getThreadId() {
		return threadId;
	}

}
