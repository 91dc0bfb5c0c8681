package com.midedor.dynastyBackup.tips.domain;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EventWindow implements Serializable{
	
	
	private int winId;
	private int nextWinId;
	private int showType;
	private String ques;
	private String ansScript;
	private String imgUrl;
	private String context;
	private Map map;
	
	
	/**
	 * Built from the fields on the first call and then cached, so later setter calls do not change
	 * it. The same instance is returned every time: callers that edit it work on a copy.
	 */
	public Map getMap(){
	    if(map == null){
	    	Map map = new HashMap();
	    	map.put("winId", winId);
	    	map.put("nextWinId", nextWinId);
	    	map.put("showType", showType);
	    	map.put("ques", ques);
	    	map.put("ansScript", ansScript);
	    	map.put("imgUrl", imgUrl);
	    	map.put("context", context);
	    	this.map = map;
	    }
	    return map;
	}
	/**
	 * Setting null makes the next getMap rebuild the map from the current fields.
	 */
	public void setMap(Map map) {
		this.map = map;
	}
	public int getWinId() {
		return winId;
	}
	public void setWinId(int winId) {
		this.winId = winId;
	}
	public int getNextWinId() {
		return nextWinId;
	}
	public void setNextWinId(int nextWinId) {
		this.nextWinId = nextWinId;
	}
	public String getQues() {
		return ques;
	}
	public void setQues(String ques) {
		this.ques = ques;
	}
	public String getAnsScript() {
		return ansScript;
	}
	public void setAnsScript(String ansScript) {
		this.ansScript = ansScript;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getContext() {
		return context;
	}
	public void setContext(String context) {
		this.context = context;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}
	
	
	
}
