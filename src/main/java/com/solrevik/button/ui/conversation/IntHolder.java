/*
 * Holds one int set at construction and returned by getValue.
 */
package com.solrevik.button.ui.conversation;

public class IntHolder {

	private int value;

	public IntHolder(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
