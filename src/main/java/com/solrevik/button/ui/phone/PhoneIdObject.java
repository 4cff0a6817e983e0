/*
 * Holds a nullable boxed id, set at construction and returned by getId.
 */
package com.solrevik.button.ui.phone;

public class PhoneIdObject {

	private final Long id;

	public PhoneIdObject(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

}
