package com.solrevik.button.eventbus.users;

public class BENewLinkedContact {

	private final long linkId;

	/**
	 * Immutable link id holder with no range checks.
	 */
	public BENewLinkedContact(long linkId) {
		this.linkId = linkId;
	}

	public long getLinkId() {
		return linkId;
	}

}
