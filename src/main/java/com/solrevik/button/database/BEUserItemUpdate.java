package com.solrevik.button.database;

/**
 * Posted after a stored user changed; carries the user's row id.
 */
public class BEUserItemUpdate {

	private final Long userId;

	public BEUserItemUpdate(Long userId) {
		this.userId = userId;
	}

	public Long getUserId() {
		return userId;
	}

	@Override
	public String toString() {
		return "BEUserItemUpdate[" + userId + "]";
	}
}
