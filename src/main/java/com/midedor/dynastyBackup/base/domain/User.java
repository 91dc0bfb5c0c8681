/*
 * Holds one player's record as a plain bean: identity and account id, rank and attribute points
 * with their limits, guild membership, protection state, several timestamps, a castle list and an
 * online flag. Getters and setters read and write the private fields directly, except that
 * setHonor, setExpPoint and setAvailPropertyPoint clamp negative input to zero, and getOnlineView
 * turns the online flag into a display label. Static constants name three profession codes and
 * three protection states; nothing inside the class reads them, so callers own any check against
 * them. No equals, hashCode or validation is defined here.
 */
package com.midedor.dynastyBackup.base.domain;

import java.sql.Timestamp;
import java.util.List;

public class User {
	/**
	 * Like every int field here, userId reads as 0 until its setter runs, so 0 cannot be told
	 * apart from a value that was never loaded.
	 */
	private int userId;

	private int accId;

	/**
	 * UserDao.getUserByName looks players up by a name and yields a user only when exactly one row
	 * matches, so two players sharing a name cannot be found that way.
	 */
	private String userName;

	private int rankId;

	private int skillPoint;

	private int waitQueLen;

	private int buiQueLen;

	/**
	 * Unlike honor, expPoint and availPropertyPoint, cash has no clamp: setCash stores a negative
	 * amount as given, so any floor at zero has to be enforced by callers.
	 */
	private int cash;

	private int payPoint;

	private int sex;

	private String icon;

	private int warStatus;

	private String currGuide;

	private int honorNum;

	/**
	 * Timestamp fields such as this one stay null until set; code that compares them must handle
	 * null first.
	 */
	private Timestamp hexDate;

	private int usedActPoint;

	private Timestamp lastActDmDttm;

	private Timestamp dailyGiftDttm;

	private int hexagram;

	private int constituteNum;

	private int laveNum;

	private String headIcon;

	/**
	 * Only setHonor writes this field and it turns any negative into 0, so honor is never
	 * negative.
	 */
	private int honor;

	private int achieve;

	private int titleId;

	private Timestamp titleExpireDttm;

	/**
	 * Kept non-negative the same way by setExpPoint.
	 */
	private int expPoint;

	private int influence;

	private int casNum;

	/**
	 * The four attribute points below each have a matching limit field further down, but none of
	 * the setters compares a point with its limit, so staying within the limit is up to the
	 * caller.
	 */
	private int tacticPoint;

	private int militaryPoint;

	private int intelPoint;

	private int polityPoint;

	/**
	 * Kept non-negative by setAvailPropertyPoint, the third clamped setter.
	 */
	private int availPropertyPoint;

	private Timestamp lastLoginDttm;

	/**
	 * setProtectStatus stores any int without checking it against the three STATUS_ constants
	 * below.
	 */
	private int protectStatus;

	private Timestamp protectEndDttm;

	private int guildAward;

	private int dutyOfGuild;

	private int guildId;

	private String dutyName;

	private String guildName;

	private String guildFlag;

	private int armyNumLimit;

	private int influenceRank;

	private String rankName;

	private int rankIndex;

	private int skillLimit;

	private int expLimit;

	private int intelLimit;

	private int polityLimit;

	private int militaryLimit;

	private int tacticLimit;

	private int junGong;
	// 玩家存在的城池
	private List castleList;
	// 当前玩家是否是在线状态
	private boolean onlineFlag;

	/** 职业---制理 */
	public static final int ZHI_LI = 1;

	/** 职业---武力 */
	public static final int WU_LI = 2;

	/** 职业---政治 */
	public static final int ZHENG_ZHI = 3;

	/**
	 * 保护期 --- 新手保护
	 */
	public static final int STATUS_BEGINNER_PROTECT = 0;

	/**
	 * 保护期 ---普通保护
	 */
	public static final int STATUS_NORMAL_PROTECT = 1;
	/**
	 * 保护期 ---没有保护期
	 */
	public static final int STATUS_NO_PROTECT = 2;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getAccId() {
		return accId;
	}

	public void setAccId(int accId) {
		this.accId = accId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getWaitQueLen() {
		return waitQueLen;
	}

	public void setWaitQueLen(int waitQueLen) {
		this.waitQueLen = waitQueLen;
	}

	public int getBuiQueLen() {
		return buiQueLen;
	}

	public void setBuiQueLen(int buiQueLen) {
		this.buiQueLen = buiQueLen;
	}

	public int getCash() {
		return cash;
	}

	public void setCash(int cash) {
		this.cash = cash;
	}

	public int getDutyOfGuild() {
		return dutyOfGuild;
	}

	public void setDutyOfGuild(int dutyOfGuild) {
		this.dutyOfGuild = dutyOfGuild;
	}

	public int getGuildId() {
		return guildId;
	}

	public String getDutyName() {
		return dutyName;
	}

	public int getArmyNumLimit() {
		return armyNumLimit;
	}

	public int getInfluenceRank() {
		return influenceRank;
	}

	public String getRankName() {
		return rankName;
	}

	public int getSkillLimit() {
		return skillLimit;
	}

	public int getExpLimit() {
		return expLimit;
	}

	public int getIntelLimit() {
		return intelLimit;
	}

	public int getPolityLimit() {
		return polityLimit;
	}

	public int getMilitaryLimit() {
		return militaryLimit;
	}

	public int getTacticLimit() {
		return tacticLimit;
	}

	public void setDutyName(String dutyName) {
		this.dutyName = dutyName;
	}

	public int getSkillPoint() {
		return skillPoint;
	}

	public void setSkillPoint(int skillPoint) {
		this.skillPoint = skillPoint;
	}

	public String getHeadIcon() {
		return headIcon;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	public int getHonor() {
		return honor;
	}

	public void setHonor(int honor) {
		// Example: setHonor(-5) stores 0 and setHonor(7) stores 7, so an over-large deduction
		// bottoms out at zero instead of going negative.
		if (honor < 0) {
			this.honor = 0;
		} else {
			this.honor = honor;
		}
	}

	public int getTitleId() {
		return titleId;
	}

	public void setTitleId(int titleId) {
		this.titleId = titleId;
	}

	public int getExpPoint() {
		return expPoint;
	}

	public void setExpPoint(int expPoint) {
		// Same clamp as setHonor: a value of -1 becomes 0, anything else is stored unchanged.
		if (expPoint < 0) {
			this.expPoint = 0;
		} else {
			this.expPoint = expPoint;
		}
	}

	public int getIntelPoint() {
		return intelPoint;
	}

	public void setIntelPoint(int intelPoint) {
		this.intelPoint = intelPoint;
	}

	public int getPolityPoint() {
		return polityPoint;
	}

	public void setPolityPoint(int polityPoint) {
		this.polityPoint = polityPoint;
	}

	public int getInfluence() {
		return influence;
	}

	public void setInfluence(int influence) {
		this.influence = influence;
	}

	public int getMilitaryPoint() {
		return militaryPoint;
	}

	public void setMilitaryPoint(int militaryPoint) {
		this.militaryPoint = militaryPoint;
	}

	public int getAvailPropertyPoint() {
		return availPropertyPoint;
	}

	public void setAvailPropertyPoint(int availPropertyPoint) {
		// Same clamp again; passing a result below zero, such as 2 - 3, stores 0 rather than -1.
		if (availPropertyPoint < 0) {
			this.availPropertyPoint = 0;
		} else {
			this.availPropertyPoint = availPropertyPoint;
		}
	}

	public int getRankId() {
		return rankId;
	}

	public void setRankId(int rankId) {
		this.rankId = rankId;
	}

	public void setInfluenceRank(int influenceRank) {
		this.influenceRank = influenceRank;
	}

	public Timestamp getTitleExpireDttm() {
		return titleExpireDttm;
	}

	public void setTitleExpireDttm(Timestamp titleExpireDttm) {
		this.titleExpireDttm = titleExpireDttm;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Timestamp getLastLoginDttm() {
		return lastLoginDttm;
	}

	public void setLastLoginDttm(Timestamp lastLoginDttm) {
		this.lastLoginDttm = lastLoginDttm;
	}

	public void setArmyNumLimit(int armyNumLimit) {
		this.armyNumLimit = armyNumLimit;
	}

	public int getPayPoint() {
		return payPoint;
	}

	public void setPayPoint(int payPoint) {
		this.payPoint = payPoint;
	}

	public void setRankName(String rankName) {
		this.rankName = rankName;
	}

	public int getAchieve() {
		return achieve;
	}

	public void setAchieve(int achieve) {
		this.achieve = achieve;
	}

	public int getCasNum() {
		return casNum;
	}

	public void setCasNum(int casNum) {
		this.casNum = casNum;
	}

	public String getGuildName() {
		return guildName;
	}

	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}

	public String getGuildFlag() {
		return guildFlag;
	}

	public void setGuildFlag(String guildFlag) {
		this.guildFlag = guildFlag;
	}

	public void setSkillLimit(int skillLimit) {
		this.skillLimit = skillLimit;
	}

	public void setExpLimit(int expLimit) {
		this.expLimit = expLimit;
	}

	public void setIntelLimit(int intelLimit) {
		this.intelLimit = intelLimit;
	}

	public void setPolityLimit(int polityLimit) {
		this.polityLimit = polityLimit;
	}

	public void setMilitaryLimit(int militaryLimit) {
		this.militaryLimit = militaryLimit;
	}

	public int getProtectStatus() {
		return protectStatus;
	}

	public void setProtectStatus(int protectStatus) {
		this.protectStatus = protectStatus;
	}

	public Timestamp getProtectEndDttm() {
		return protectEndDttm;
	}

	public void setProtectEndDttm(Timestamp protectEndDttm) {
		this.protectEndDttm = protectEndDttm;
	}

	public int getTacticPoint() {
		return tacticPoint;
	}

	public void setTacticPoint(int tacticPoint) {
		this.tacticPoint = tacticPoint;
	}

	public int getWarStatus() {
		return warStatus;
	}

	public void setWarStatus(int warStatus) {
		this.warStatus = warStatus;
	}

	public boolean isOnlineFlag() {
		return onlineFlag;
	}

	public void setOnlineFlag(boolean onlineFlag) {
		this.onlineFlag = onlineFlag;
	}

	public int getHexagram() {
		return hexagram;
	}

	public void setHexagram(int hexagram) {
		this.hexagram = hexagram;
	}

	public int getConstituteNum() {
		return constituteNum;
	}

	public void setConstituteNum(int constituteNum) {
		this.constituteNum = constituteNum;
	}

	public int getLaveNum() {
		return laveNum;
	}

	public void setLaveNum(int laveNum) {
		this.laveNum = laveNum;
	}

	public String getCurrGuide() {
		return currGuide;
	}

	public void setCurrGuide(String currGuide) {
		this.currGuide = currGuide;
	}

	public int getHonorNum() {
		return honorNum;
	}

	public void setHonorNum(int honorNum) {
		this.honorNum = honorNum;
	}

	public Timestamp getHexDate() {
		return hexDate;
	}

	public void setHexDate(Timestamp hexDate) {
		this.hexDate = hexDate;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	public void setTacticLimit(int tacticLimit) {
		this.tacticLimit = tacticLimit;
	}

	public int getUsedActPoint() {
		return usedActPoint;
	}

	public void setUsedActPoint(int usedActPoint) {
		this.usedActPoint = usedActPoint;
	}

	public Timestamp getLastActDmDttm() {
		return lastActDmDttm;
	}

	public void setLastActDmDttm(Timestamp lastActDmDttm) {
		this.lastActDmDttm = lastActDmDttm;
	}

	public int getGuildAward() {
		return guildAward;
	}

	public void setGuildAward(int guildAward) {
		this.guildAward = guildAward;
	}

	public List getCastleList() {
		return castleList;
	}

	/**
	 * Stores the caller's list itself, not a copy; later changes to that list show through this
	 * user.
	 */
	public void setCastleList(List castleList) {
		this.castleList = castleList;
	}

	public int getRankIndex() {
		return rankIndex;
	}

	public void setRankIndex(int rankIndex) {
		this.rankIndex = rankIndex;
	}

	public Timestamp getDailyGiftDttm() {
		return dailyGiftDttm;
	}

	public void setDailyGiftDttm(Timestamp dailyGiftDttm) {
		this.dailyGiftDttm = dailyGiftDttm;
	}

	/**
	 * 玩家在线状态展示
	 */
	public String getOnlineView() {
		// Returns the Chinese online label when onlineFlag is true and the offline label
		// otherwise; it reads only the flag, not lastLoginDttm.
		return onlineFlag ? "在线" : "离线";
	}

	public int getJunGong() {
		return junGong;
	}

	public void setJunGong(int junGong) {
		this.junGong = junGong;
	}
}
