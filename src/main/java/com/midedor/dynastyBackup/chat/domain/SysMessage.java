/*
 * Plain serializable bean for one GM timed message. It holds the text, a repeat count and a weekly
 * window given as start and end day, hour and minute.
 */
package com.midedor.dynastyBackup.chat.domain;

import java.io.Serializable;

/**
 * GM添加的定时头衔消息，按时间段由dispatchTipMessage发送
 */
public class SysMessage implements Serializable {
	private String message;
	private int order;
	private int repeatNum;
	/**
	 * No field is range-checked here; any value set is kept exactly as given, including negatives,
	 * and its meaning is left to the code that reads it.
	 */
	private int weekStartDay;
	private int weekEndDay;
	/**
	 * Start and end are stored as separate hour and minute ints rather than one time value, and
	 * nothing here checks that the start comes before the end.
	 */
	private int startHour;
	private int endHour;
	private int startMin;
	private int endMin;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getRepeatNum() {
		return repeatNum;
	}

	public void setRepeatNum(int repeatNum) {
		this.repeatNum = repeatNum;
	}

	public int getWeekStartDay() {
		return weekStartDay;
	}

	public void setWeekStartDay(int weekStartDay) {
		this.weekStartDay = weekStartDay;
	}

	public int getWeekEndDay() {
		return weekEndDay;
	}

	public void setWeekEndDay(int weekEndDay) {
		this.weekEndDay = weekEndDay;
	}

	public int getStartHour() {
		return startHour;
	}

	public void setStartHour(int startHour) {
		this.startHour = startHour;
	}

	public int getEndHour() {
		return endHour;
	}

	public void setEndHour(int endHour) {
		this.endHour = endHour;
	}

	public int getStartMin() {
		return startMin;
	}

	public void setStartMin(int startMin) {
		this.startMin = startMin;
	}

	public int getEndMin() {
		return endMin;
	}

	public void setEndMin(int endMin) {
		this.endMin = endMin;
	}
}
