package com.solrevik.button.events;

/**
 * Event naming one item (e.g. a conversation) by its id.
 */
public class ItemId extends BaseModel {

	private final long id;

	public ItemId(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

}
