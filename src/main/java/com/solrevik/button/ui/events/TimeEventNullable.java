package com.solrevik.button.ui.events;

public class TimeEventNullable {

	private final long time;

	public TimeEventNullable(Long time) {
		// Null is stored as -1, so getTime cannot tell null from a real -1.
		if(time == null) {
			this.time = -1;
		} else {
			this.time = time;
		}
	}

	public long getTime() {
		return time;
	}

}
