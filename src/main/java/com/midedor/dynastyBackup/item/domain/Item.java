/*
 * Serializable item record holding identity and type codes, use and trade limits, prices, gem
 * upgrade data, durability, a mission link and a per-user cap, mostly behind plain getters and
 * setters. Three methods derive display text. getChildTypeChn maps child type codes 61 to 65 to
 * Chinese slot names. getShowName builds an HTML font tag whose colour comes from getColorStr,
 * then caches that tag in showName.
 */
package com.midedor.dynastyBackup.item.domain;

import java.io.Serializable;
import java.util.Map;

public class Item implements Serializable {

	private int entId; // 道具ID
	private int type; // 道具类型 武器 装备 宝石等
	/**
	 * Codes 61 to 65 have Chinese names in getChildTypeChn.
	 */
	private int childType; // 详细类型

	// 用于单独存放VIEW
	private Map viewMap;

	private int effectId;
	private String itemName;
	/**
	 * Null or empty means the next getShowName call builds and caches an HTML label.
	 */
	private String showName; // 显示名字
	private String itemDesc;
	private String iconPath;

	// 保存一些约束关系
	private int sumAble;
	private int bandAble;
	private int throwAble;
	private int useAble;
	private int useMaxNum;
	private int time; // 保存时长用

	// 保存穿戴和购买限制
	private int level;
	/**
	 * Colour code read by getColorStr; values 1 to 5 give distinct colours, and any other value
	 * gives CC0000.
	 */
	private int color;
	private int sellPrice;
	private int buyPrice;
	private int buyHonor;
	private int buyGuild;
	private int fameType;
	private int fameValue;
	private int dropAble;

	// 对应的宝石内容、数值
	private String gemValue;

	private int gemNeedNum;

	private int nextGemLevelEntId;

	private int num;

	// 保存耐久
	private String instDesc;
	private int instCur;
	private int instMax;

	// 保存任务相关
	private int missionId;

	// 保存每个最多能拥有的数量
	private int userHasMaxNum;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getEntId() {
		return entId;
	}

	public void setEntId(int entId) {
		this.entId = entId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getEffectId() {
		return effectId;
	}

	public void setEffectId(int effectId) {
		this.effectId = effectId;
	}

	public int getSumAble() {
		return sumAble;
	}

	public void setSumAble(int sumAble) {
		this.sumAble = sumAble;
	}

	public int getThrowAble() {
		return throwAble;
	}

	public void setThrowAble(int throwAble) {
		this.throwAble = throwAble;
	}

	public int getUseMaxNum() {
		return useMaxNum;
	}

	public void setUseMaxNum(int useMaxNum) {
		this.useMaxNum = useMaxNum;
	}

	public int getUseAble() {
		return useAble;
	}

	public void setUseAble(int useAble) {
		this.useAble = useAble;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemDesc() {
		return itemDesc;
	}

	public void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public int getChildType() {
		return childType;
	}

	public void setChildType(int childType) {
		this.childType = childType;
	}

	public int getBandAble() {
		return bandAble;
	}

	public void setBandAble(int bandAble) {
		this.bandAble = bandAble;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getSellPrice() {
		return sellPrice;
	}

	public void setSellPrice(int sellPrice) {
		this.sellPrice = sellPrice;
	}

	public int getBuyPrice() {
		return buyPrice;
	}

	public void setBuyPrice(int buyPrice) {
		this.buyPrice = buyPrice;
	}

	public int getBuyHonor() {
		return buyHonor;
	}

	public void setBuyHonor(int buyHonor) {
		this.buyHonor = buyHonor;
	}

	public int getBuyGuild() {
		return buyGuild;
	}

	public void setBuyGuild(int buyGuild) {
		this.buyGuild = buyGuild;
	}

	public int getFameType() {
		return fameType;
	}

	public void setFameType(int fameType) {
		this.fameType = fameType;
	}

	public int getFameValue() {
		return fameValue;
	}

	public void setFameValue(int fameValue) {
		this.fameValue = fameValue;
	}

	public int getDropAble() {
		return dropAble;
	}

	public void setDropAble(int dropAble) {
		this.dropAble = dropAble;
	}

	public String getInstDesc() {
		return instDesc;
	}

	public void setInstDesc(String instDesc) {
		this.instDesc = instDesc;
	}

	public int getInstCur() {
		return instCur;
	}

	public void setInstCur(int instCur) {
		this.instCur = instCur;
	}

	public int getInstMax() {
		return instMax;
	}

	public void setInstMax(int instMax) {
		this.instMax = instMax;
	}

	public int getMissionId() {
		return missionId;
	}

	public void setMissionId(int missionId) {
		this.missionId = missionId;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getGemValue() {
		return gemValue;
	}

	public void setGemValue(String gemValue) {
		this.gemValue = gemValue;
	}

	/**
	 * Only codes 61 through 65 are named: helmet, armour, weapon, leg guard and ornament. For
	 * example, childType 63 returns the weapon text.
	 */
	public String getChildTypeChn() {
		if (this.childType == 61)
			return "头盔";
		else if (this.childType == 62)
			return "盔甲";
		else if (this.childType == 63)
			return "武器";
		else if (this.childType == 64)
			return "护腿";
		else if (this.childType == 65)
			return "饰品";
		// Any other childType, including the default 0, gets an empty string rather than null.
		return "";
	}

	public int getGemNeedNum() {
		return gemNeedNum;
	}

	public void setGemNeedNum(int gemNeedNum) {
		this.gemNeedNum = gemNeedNum;
	}

	public int getNextGemLevelEntId() {
		return nextGemLevelEntId;
	}

	public void setNextGemLevelEntId(int nextGemLevelEntId) {
		this.nextGemLevelEntId = nextGemLevelEntId;
	}

	public Map getViewMap() {
		return viewMap;
	}

	/**
	 * Stores the caller's map reference itself, so later changes to that map show through
	 * getViewMap.
	 */
	public void setViewMap(Map viewMap) {
		this.viewMap = viewMap;
	}

	/**
	 * Builds the display name lazily and writes it back into showName, so the first call fixes the
	 * result. Changing itemName or color afterwards has no effect unless setShowName first resets
	 * the name to null or empty.
	 */
	public String getShowName() {
		if (showName == null || showName.equals("")) {
			// With color 2 and itemName "Sword" this yields <font color = '#66FF00 '>Sword</font>;
			// a null itemName is concatenated as the text null.
			showName = "<font color = '#" + getColorStr() + " '>" + itemName
					+ "</font>";
		}
		return showName;
	}

	/**
	 * Setting null or an empty string makes the next getShowName rebuild the label from itemName
	 * and color.
	 */
	public void setShowName(String showName) {
		this.showName = showName;
	}

	/**
	 * Returns a six-digit hex RGB string for colour codes 1 to 5. Every other value, including 0
	 * and negatives, reaches the final else and gives CC0000.
	 */
	public String getColorStr() {
		String colorKey = "FFFFFF";
		if (this.color == 1)
			colorKey = "FFFFFF";
		else if (this.color == 2)
			colorKey = "66FF00";
		else if (this.color == 3)
			colorKey = "00FFFF";
		else if (this.color == 4)
			colorKey = "CC00FF";
		else if (this.color == 5)
			colorKey = "FF9865";
		else
			colorKey = "CC0000";
		return colorKey;
	}

	public int getUserHasMaxNum() {
		return userHasMaxNum;
	}

	public void setUserHasMaxNum(int userHasMaxNum) {
		this.userHasMaxNum = userHasMaxNum;
	}

}
