/*
 * Immutable event carrying one number string, stored as given, possibly null.
 */
package com.solrevik.button.eventbus.users;

public class BEInviteReceived {

	private final String number;

	public BEInviteReceived(String number) {
		this.number = number;
	}

	public String getNumber() {
		return number;
	}

}
