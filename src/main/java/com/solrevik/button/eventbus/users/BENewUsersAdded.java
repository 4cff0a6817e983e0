/*
 * Immutable event holding a list of number strings, stored exactly as passed in.
 */
package com.solrevik.button.eventbus.users;

import java.util.List;

public class BENewUsersAdded {

	private final List<String> numbers;

	public BENewUsersAdded(List<String> numbers) {
		this.numbers = numbers;
	}

	public List<String> getNumbers() {
		return numbers;
	}

}
