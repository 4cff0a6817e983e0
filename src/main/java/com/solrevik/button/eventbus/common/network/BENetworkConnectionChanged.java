/*
 * Immutable event carrying one boolean, fixed at construction and read by getValue.
 */
package com.solrevik.button.eventbus.common.network;

public class BENetworkConnectionChanged {

	private final boolean value;

	public BENetworkConnectionChanged(boolean value) {
		this.value = value;
	}

	public boolean getValue() {
		return value;
	}

}
