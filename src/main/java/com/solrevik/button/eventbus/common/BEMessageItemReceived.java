/*
 * Immutable event naming a received message, the chat it belongs to, and its timestamp.
 */
package com.solrevik.button.eventbus.common;

public class BEMessageItemReceived {

	private final long messageId;

	private final long chatId;

	private final long timestamp;

	/**
	 * The argument order is message id, timestamp, chat id, which differs from the field order;
	 * toString prints in the constructor's order.
	 */
	public BEMessageItemReceived(long messageId, long timestamp, long chatId) {
		this.messageId = messageId;
		this.chatId = chatId;
		this.timestamp = timestamp;
	}

	public long getMessageId() {
		return messageId;
	}

	public long getChatId() {
		return chatId;
	}

	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public String toString() {
		return "BEMessageItemReceived["+ messageId +", "+ timestamp +", "+ chatId +"]";
	}

}
