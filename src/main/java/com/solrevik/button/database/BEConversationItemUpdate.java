/*
 * Carries a single Long id that is fixed at construction and only read back through getId.
 */
package com.solrevik.button.database;

public class BEConversationItemUpdate extends com.solrevik.button.events.BaseModel {

	private Long id;

	public BEConversationItemUpdate(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

}
