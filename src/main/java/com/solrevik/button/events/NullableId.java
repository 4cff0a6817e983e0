/*
 * Holds a nullable boxed id set by the constructor; no method reads it.
 */
package com.solrevik.button.events;

public class NullableId {

	private Long id;

	public NullableId(Long id) {
		this.id = id;
	}

}
