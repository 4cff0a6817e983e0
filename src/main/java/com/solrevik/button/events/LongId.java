/*
 * Holds a nullable boxed id, returned unchanged by getId.
 */
package com.solrevik.button.events;

public class LongId {

	private Long id;

	public LongId(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

}
