package com.solrevik.button.events;

/**
 * Event carrying a boxed id, which may be null.
 */
public class ItemId extends BaseModel {

	private Long id;

	public ItemId(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

}
