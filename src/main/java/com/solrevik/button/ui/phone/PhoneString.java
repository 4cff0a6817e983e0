/*
 * Holds one text value that the class exposes only through getText.
 */
package com.solrevik.button.ui.phone;

public class PhoneString {

	private String text;

	public String getText() {
		return text;
	}

}
