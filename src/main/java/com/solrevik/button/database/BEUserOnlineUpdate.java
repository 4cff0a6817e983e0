package com.solrevik.button.database;

/**
 * Posted after only the online state or last seen time of a stored user changed; carries the
 * user's row id.
 */
public class BEUserOnlineUpdate {

	private final Long userId;

	public BEUserOnlineUpdate(Long userId) {
		this.userId = userId;
	}

	public Long getUserId() {
		return userId;
	}

	@Override
	public String toString() {
		return "BEUserOnlineUpdate[" + userId + "]";
	}
}
