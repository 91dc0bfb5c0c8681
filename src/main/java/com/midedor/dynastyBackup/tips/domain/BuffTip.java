/*
 * Serializable bean for one buff on a player: its name and an int type, with getters and setters
 * only.
 */
package com.midedor.dynastyBackup.tips.domain;

import java.io.Serializable;

/**
 * 玩家身上的buff，buff_tip表的一行
 */
public class BuffTip implements Serializable {
	private String buffName;
	private int type;

	public String getBuffName() {
		return buffName;
	}

	public void setBuffName(String buffName) {
		this.buffName = buffName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
