/*
 * Event object holding one id, fixed when it is constructed and never changed afterwards.
 */
package com.solrevik.button.eventbus.users;

public class BEContactsUpdated {

	final private long id;

	public BEContactsUpdated(long id) {
		this.id = id;
	}

}
