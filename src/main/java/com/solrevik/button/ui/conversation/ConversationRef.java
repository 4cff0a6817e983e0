/*
 * Holds a nullable id together with a title; only the id has a getter.
 */
package com.solrevik.button.ui.conversation;

public class ConversationRef {

	private final Long id;

	private final String title;

	public ConversationRef(Long id, String title) {
		this.id = id;
		this.title = title;
	}

	public Long getId() {
		return id;
	}

}
