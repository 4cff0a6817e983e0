package com.solrevik.button.events;

public class TimedEvent extends BaseModel {

	private final int kind;

	private final long startTime;

	private final long endTime;

	/**
	 * Argument order is start, kind, end. Only the end time can be read back.
	 */
	public TimedEvent(long startTime, int kind, long endTime) {
		this.startTime = startTime;
		this.kind = kind;
		this.endTime = endTime;
	}

	public long getEndTime() {
		return endTime;
	}

}
