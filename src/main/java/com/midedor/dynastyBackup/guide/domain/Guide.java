/*
 * Holds one guide step's display text, scripts, position and closing settings, filled in through
 * setters. The four constants are step ids spaced ten apart, and nextGuideId and colseGuideId hold
 * other step ids. getViewMap copies every field into a HashMap by name the first time it is called
 * and keeps that map. Fields set after that call do not show up in the map unless setViewMap(null)
 * clears it first.
 */
package com.midedor.dynastyBackup.guide.domain;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Guide implements Serializable{
	
	//第一次登陆
	public final static int FIRST_LOGIN = 100010;
	//建造房屋
	public final static int BUILD_HOUSE = 100020;
	//接受并提交任务
	public final static int COMMIT_MISSION = 100030;
	//新手引导完成
	public final static int GUIDE_END = 100040;
	
	/**
	 * Id of this step, comparable with the constants above.
	 */
	private int guideId;
	private int nextGuideId;
	private String quest1;
	private String quest2;
	private String ansScript1;
	private String ansScript2;
	private String stageName;
	private String showType;
	private String title;
	private String context;
	private String imgUrl;
	private int posX;
	private int posY;
	private String location;
	private String point;
	private String closeCondition;
	private int colseGuideId;
	
	private Map viewMap;
	
	/**
	 * Builds a name-to-value map of all seventeen fields on the first call and returns that same
	 * map on every later call.
	 */
	public Map getViewMap(){
		// Building happens only while the map is null, so any map set through setViewMap, even an
		// empty one, is returned as it is.
		if(this.viewMap == null){
			this.viewMap = new HashMap();
			// Int fields are boxed to Integer when they go into the raw map.
			viewMap.put("guideId", guideId);
			viewMap.put("nextGuideId", nextGuideId);
			viewMap.put("quest1", quest1);
			viewMap.put("quest2", quest2);
			viewMap.put("ansScript1", ansScript1);
			viewMap.put("ansScript2", ansScript2);
			viewMap.put("stageName", stageName);
			viewMap.put("showType", showType);
			viewMap.put("imgUrl", imgUrl);
			viewMap.put("posX", posX);
			viewMap.put("posY", posY);
			viewMap.put("point", point);
			viewMap.put("closeCondition", closeCondition);
			// The key matches the field name exactly, including its spelling.
			viewMap.put("colseGuideId", colseGuideId);
			viewMap.put("title", title);
			viewMap.put("context", context);
			viewMap.put("location", location);
		}
		
		return viewMap;
	}
	
	
	/**
	 * Passing null makes the next getViewMap call rebuild the map from the current field values.
	 */
	public void setViewMap(Map viewMap) {
		this.viewMap = viewMap;
	}


	public int getGuideId() {
		return guideId;
	}


	public void setGuideId(int guideId) {
		this.guideId = guideId;
	}


	public int getNextGuideId() {
		return nextGuideId;
	}


	public void setNextGuideId(int nextGuideId) {
		this.nextGuideId = nextGuideId;
	}


	public String getQuest1() {
		return quest1;
	}


	public void setQuest1(String quest1) {
		this.quest1 = quest1;
	}


	public String getQuest2() {
		return quest2;
	}


	public void setQuest2(String quest2) {
		this.quest2 = quest2;
	}


	public String getAnsScript1() {
		return ansScript1;
	}


	public void setAnsScript1(String ansScript1) {
		this.ansScript1 = ansScript1;
	}


	public String getAnsScript2() {
		return ansScript2;
	}


	public void setAnsScript2(String ansScript2) {
		this.ansScript2 = ansScript2;
	}


	public String getStageName() {
		return stageName;
	}


	public void setStageName(String stageName) {
		this.stageName = stageName;
	}


	public String getShowType() {
		return showType;
	}


	public void setShowType(String showType) {
		this.showType = showType;
	}


	public int getPosX() {
		return posX;
	}


	public void setPosX(int posX) {
		this.posX = posX;
	}


	public int getPosY() {
		return posY;
	}


	public void setPosY(int posY) {
		this.posY = posY;
	}


	public String getPoint() {
		return point;
	}


	public void setPoint(String point) {
		this.point = point;
	}


	public String getCloseCondition() {
		return closeCondition;
	}


	public void setCloseCondition(String closeCondition) {
		this.closeCondition = closeCondition;
	}


	public String getImgUrl() {
		return imgUrl;
	}


	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}


	public int getColseGuideId() {
		return colseGuideId;
	}


	public void setColseGuideId(int colseGuideId) {
		this.colseGuideId = colseGuideId;
	}


	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public String getContext() {
		return context;
	}


	public void setContext(String context) {
		this.context = context;
	}


	public String getLocation() {
		return location;
	}


	public void setLocation(String location) {
		this.location = location;
	}	
	
}
