/*
 * Serializable holder for one buff shown as an icon: its numeric type, remaining seconds, name,
 * description and icon path, each set and read through plain getters and setters with no checks.
 */
package com.midedor.dynastyBackup.item.domain;

import java.io.Serializable;

public class BuffIcon implements Serializable {

	/**
	 * A string key that this class itself never reads or compares; its meaning comes from the code
	 * that uses it.
	 */
	public static final String NEW_PLAYER_PROTECT = "NEW_PLAYER_PROTECT";

	private int type; // buff 类型
	private int remainSecond; // buff 的剩余时间
	private String buffName;
	private String buffDesc;
	private String iconPath;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getRemainSecond() {
		return remainSecond;
	}

	public void setRemainSecond(int remainSecond) {
		this.remainSecond = remainSecond;
	}

	public String getBuffName() {
		return buffName;
	}

	public void setBuffName(String buffName) {
		this.buffName = buffName;
	}

	public String getBuffDesc() {
		return buffDesc;
	}

	public void setBuffDesc(String buffDesc) {
		this.buffDesc = buffDesc;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

}
