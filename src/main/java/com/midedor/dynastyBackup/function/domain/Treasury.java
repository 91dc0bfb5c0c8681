/*
 * Represents one treasury row for a user: how many of an item the user holds, plus that item's
 * display fields and stats, copied in through setters. getItem loads the item definition on demand
 * from the entity-data service, found through the Spring service locator, and caches it in the
 * item field. getChildTypeChn derives a label from childType instead of returning its own field.
 * compareTo sorts rows by itemId, and viewMap is held for callers but never filled here.
 */
package com.midedor.dynastyBackup.function.domain;

import com.midedor.core.ServiceLocator;
import com.midedor.dynastyBackup.develop.service.EntityDataBackupService;
import com.midedor.dynastyBackup.item.domain.Item;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Map;

public class Treasury implements Comparable,Serializable{

	/**
	 * Item type codes, meant to be compared with itemType; nothing in this class reads them.
	 */
	public static final int ITEM_TYPE_EQUIP = 6;
	public static final int ITEM_TYPE_BAOWU = 7;
	public static final int ITEM_TYPE_BOX = 8;
	public static final int ITEM_TYPE_MISSION = 9;
	
	private int id;
	private int userId;
	private int itemId;
	private int equipStrongerId;
	private int itemType;
	/**
	 * Stack size of this row; delItemFromTreasury lowers it or deletes the row when a removal uses
	 * up the whole stack.
	 */
	private int itemCount;
	private int useCount;
	private int band;
	private int equip;
	private int throwAble;
	private int childType;
	private String childTypeChn;
	private Timestamp existEndTime;
	private String detail;
	private int useAble;
	private int sumAble;
	private int quality;
	private String name;
	private String iconPath;
	private int heroLevel;
	private int casLevel;
	private int useMaxNum;
	private int effectTime;
	private int heroTitle;
	private int act;
	private int def;
	private int agl;
	private int str;
	/**
	 * Cached item definition; it is refilled by getItem whenever it is null or has a non-positive
	 * entId.
	 */
	private Item item;
	
	/**
	 * Filled only through setViewMap; it stays null until a caller sets it.
	 */
	private Map viewMap;
	

	public Item getItem() {
		// The cached Item is reused only when its entId is positive, so a null cache or an Item
		// with entId 0 forces a fresh lookup on every call.
		if(item != null && item.getEntId()>0)
			return item;
		// The service is looked up by bean name on each cache miss, so this works only once the
		// Spring context holding "entityDataBackupService" has started.
		EntityDataBackupService entityDataBackupService = (EntityDataBackupService)ServiceLocator.getSpringBean("entityDataBackupService");
		// The result is cached even if it is null; the next call will not reuse it and will look
		// it up again.
		item = entityDataBackupService.getItemByEntId(itemId);
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getUseAble() {
		return useAble;
	}

	public void setUseAble(int useAble) {
		this.useAble = useAble;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSumAble() {
		return sumAble;
	}

	public void setSumAble(int sumAble) {
		this.sumAble = sumAble;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public int getThrowAble() {
		return throwAble;
	}

	public void setThrowAble(int throwAble) {
		this.throwAble = throwAble;
	}

	public int getHeroLevel() {
		return heroLevel;
	}

	public void setHeroLevel(int heroLevel) {
		this.heroLevel = heroLevel;
	}

	public int getCasLevel() {
		return casLevel;
	}

	public void setCasLevel(int casLevel) {
		this.casLevel = casLevel;
	}

	public int getUseMaxNum() {
		return useMaxNum;
	}

	public void setUseMaxNum(int useMaxNum) {
		this.useMaxNum = useMaxNum;
	}

	public int getEffectTime() {
		return effectTime;
	}

	public void setEffectTime(int effectTime) {
		this.effectTime = effectTime;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public int getUseCount() {
		return useCount;
	}

	public void setUseCount(int useCount) {
		this.useCount = useCount;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public int getBand() {
		return band;
	}

	public void setBand(int band) {
		this.band = band;
	}

	public int getEquip() {
		return equip;
	}

	public void setEquip(int equip) {
		this.equip = equip;
	}

	public int getHeroTitle() {
		return heroTitle;
	}

	public void setHeroTitle(int heroTitle) {
		this.heroTitle = heroTitle;
	}

	public int getAct() {
		return act;
	}

	public void setAct(int act) {
		this.act = act;
	}

	public int getDef() {
		return def;
	}

	public void setDef(int def) {
		this.def = def;
	}

	public int getAgl() {
		return agl;
	}

	public void setAgl(int agl) {
		this.agl = agl;
	}

	public int getStr() {
		return str;
	}

	public void setStr(int str) {
		this.str = str;
	}

	public int getChildType() {
		return childType;
	}

	public void setChildType(int childType) {
		this.childType = childType;
	}

	public int getEquipStrongerId() {
		return equipStrongerId;
	}

	public void setEquipStrongerId(int equipStrongerId) {
		this.equipStrongerId = equipStrongerId;
	}

	public Timestamp getExistEndTime() {
		return existEndTime;
	}

	public void setExistEndTime(Timestamp existEndTime) {
		this.existEndTime = existEndTime;
	}
	
	
	public String getChildTypeChn() {
		// Codes 61 to 65 each map to a fixed label, so childType 63 returns the third one. The
		// value stored through setChildTypeChn is not read here.
		if(childType == 61){
			return "头盔";
		}else if(childType == 62){
			return "盔甲";
		}else if(childType == 63){
			return "武器";
		}else if(childType == 64){
			return "护腿";
		}else if(childType == 65){
			return "饰品";
		}
		// Any other code, including the default 0, gives an empty string rather than null.
		return "";
	}

	public void setChildTypeChn(String childTypeChn) {
		this.childTypeChn = childTypeChn;
	}

	/**
	 * Orders by itemId ascending, and equal itemIds return 0. The argument must be a Treasury or
	 * the cast throws ClassCastException.
	 */
	@Override
	public int compareTo(Object other) {
		if(((Treasury)other).getItemId()>this.getItemId()){
			return -1;
		}
		// Reached only when other's itemId is not larger, so other 5 against this 7 returns 1 and
		// equal ids return 0.
		return ((Treasury)other).getItemId()==this.getItemId()?0:1;
	}

	public Map getViewMap() {
		return viewMap;
	}

	public void setViewMap(Map viewMap) {
		this.viewMap = viewMap;
	}

}
