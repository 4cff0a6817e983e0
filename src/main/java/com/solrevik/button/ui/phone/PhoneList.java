package com.solrevik.button.ui.phone;

import java.util.List;

public class PhoneList {

	private final List<String> numbers;

	/**
	 * Stores the caller's list without copying it.
	 */
	public PhoneList(List<String> numbers) {
		this.numbers = numbers;
	}

	public List<String> getNumbers() {
		return numbers;
	}

}
