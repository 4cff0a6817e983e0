package com.solrevik.button.eventbus.common;

/**
 * Simple text event that holds (or not) any value inside.
 */
public class BEOfferReceived {

	/**
	 * The offer id may be null; it is stored unchecked.
	 */
	private final String offerId;

	public BEOfferReceived(String offerId) {
		this.offerId = offerId;
	}

	public String getOfferId() {
		return offerId;
	}

}
