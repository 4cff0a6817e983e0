/*
 * Event holding a nullable id, an auto-start flag and optional text.
 */
package com.solrevik.button.ui.conversation;

public class StartConversation {

	private final Long id;

	private final boolean autoStart;

	private final String text;

	/**
	 * The two-argument form sets autoStart to false.
	 */
	public StartConversation(Long id, String text) {
		this(id, false, text);
	}

	public StartConversation(Long id, boolean autoStart, String text) {
		this.id = id;
		this.autoStart = autoStart;
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public Long getId() {
		return id;
	}

	/**
	 * True when autoStart is set or the text is non-empty: (id, "") gives false, while (id, "hi")
	 * gives true.
	 */
	public boolean isStarted() {
		return autoStart || (text != null && text.length() != 0);
	}

	@Override
	public String toString() {
		return "BEStartConversation: " + id + ", " + autoStart + ", " + text;
	}

}
