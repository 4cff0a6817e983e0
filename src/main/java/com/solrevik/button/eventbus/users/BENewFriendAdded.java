/*
 * Event carrying a list of number strings, built from a single number or from a whole list.
 */
package com.solrevik.button.eventbus.users;

import java.util.Collections;
import java.util.List;

public class BENewFriendAdded {

	private final List<String> numbers;

	/**
	 * singletonList gives an unmodifiable one-element list; a null number yields a list holding
	 * null.
	 */
	public BENewFriendAdded(String number) {
		this.numbers = Collections.singletonList(number);
	}

	/**
	 * The caller's list is stored by reference, so later changes to it show through getNumbers.
	 */
	public BENewFriendAdded(List<String> numbers) {
		this.numbers = numbers;
	}

	public List<String> getNumbers() {
		return numbers;
	}

	/**
	 * The number as dialled locally: digits only, keeping a leading '+'; null for null.
	 */
	public static String toLocalNumber(String number) {
		if (number == null) {
			return null;
		}
		final StringBuilder local = new StringBuilder(number.length());
		for (int i = 0; i < number.length(); i++) {
			final char c = number.charAt(i);
			// A '+' is kept only while nothing has been kept yet, so "a+1+2" becomes "+12".
			if (Character.isDigit(c) || (c == '+' && local.length() == 0)) {
				local.append(c);
			}
		}
		return local.toString();
	}

}
