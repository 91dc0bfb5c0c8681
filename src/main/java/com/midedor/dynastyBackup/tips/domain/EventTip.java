/*
 * Serializable bean for one event tip sent to a player. It holds a display name, a description, an
 * icon path, a cons string, an int type, and both a remaining-seconds count and an absolute end
 * time.
 */
package com.midedor.dynastyBackup.tips.domain;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 推送给玩家的事件提示
 */
public class EventTip implements Serializable {
	private String name;
	private String desc;
	private String iconPath;
	private String cons;
	private int type;
	/**
	 * remainSeconds and endTime are independent fields, and the bean never derives one from the
	 * other, so whoever fills it must keep them consistent, for example with
	 * UtilDate.secondDistance(endTime).
	 */
	private int remainSeconds;
	private Timestamp endTime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getCons() {
		return cons;
	}

	public void setCons(String cons) {
		this.cons = cons;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getRemainSeconds() {
		return remainSeconds;
	}

	public void setRemainSeconds(int remainSeconds) {
		this.remainSeconds = remainSeconds;
	}

	public Timestamp getEndTime() {
		return endTime;
	}

	public void setEndTime(Timestamp endTime) {
		this.endTime = endTime;
	}
}
