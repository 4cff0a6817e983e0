package com.solrevik.button.ui.phone;

/**
 * Event posted after contacts were marked as invited; carries the id of the first updated
 * contact. Subscribers only react to the event itself, so the id has no getter.
 */
public class PhoneLong {

	private final Long id;

	/**
	 * The id may be null; it is stored unchecked.
	 */
	public PhoneLong(Long id) {
		this.id = id;
	}

}
