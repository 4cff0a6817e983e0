/*
 * BaseModel subtype holding a nullable id, returned unchanged by getId.
 */
package com.solrevik.button.events;

public class OptionalId extends BaseModel {

	private Long id;

	public OptionalId(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

}
