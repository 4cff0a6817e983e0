/*
 * Immutable event holding a message's conversation id, message id and status code, all fixed at
 * construction. toString prints them in constructor argument order.
 */
package com.solrevik.button.events.messages;

/**
 * Posted after the status of a message changed.
 */
public class MessageStatusEvent {

	private final long conversationId;
	private final long messageId;
	/**
	 * The status is passed through unchecked; no range is enforced here.
	 */
	private final int status;

	public MessageStatusEvent(long conversationId, long messageId, int status) {
		this.conversationId = conversationId;
		this.messageId = messageId;
		this.status = status;
	}

	public long getConversationId() {
		return conversationId;
	}

	public long getMessageId() {
		return messageId;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return "MessageStatusEvent[" + conversationId + ", " + messageId + ", " + status + "]";
	}
}
