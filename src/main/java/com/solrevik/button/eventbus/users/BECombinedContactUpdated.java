/*
 * EventBus event holding a combined contact's id; ContactQueries.deleteContact posts it after
 * deleting that contact's row.
 */
package com.solrevik.button.eventbus.users;

public class BECombinedContactUpdated {

	final private long value;

	public BECombinedContactUpdated(long value) {
		this.value = value;
	}

}
