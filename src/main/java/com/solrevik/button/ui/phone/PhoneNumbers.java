package com.solrevik.button.ui.phone;

import java.util.Collections;
import java.util.List;

public class PhoneNumbers {

	private final List<String> numbers;

	/**
	 * Wraps one number in an immutable one-element list; a null number becomes a list holding
	 * null.
	 */
	public PhoneNumbers(String number) {
		this.numbers = Collections.singletonList(number);
	}

	/**
	 * Stores the caller's list without copying it.
	 */
	public PhoneNumbers(List<String> numbers) {
		this.numbers = numbers;
	}

	public List<String> getNumbers() {
		return numbers;
	}

}
