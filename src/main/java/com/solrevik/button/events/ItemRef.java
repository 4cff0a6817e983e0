/*
 * Event holding a nullable boxed id; it has no getter to read it back.
 */
package com.solrevik.button.events;

public class ItemRef extends BaseModel {

	private Long id;

	public ItemRef(Long id) {
		this.id = id;
	}

}
