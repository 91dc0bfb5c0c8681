/*
 * Runs named CoreDao statements to read buff tips and event tips and to delete overdue event tips.
 */
package com.midedor.dynastyBackup.tips.dao;

import com.midedor.dynastyBackup.core.dao.CoreDao;
import com.midedor.dynastyBackup.tips.domain.BuffTip;
import com.midedor.dynastyBackup.tips.domain.EventTip;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPlayerDao extends CoreDao{
	public List<BuffTip> getBuffTipListById(int userId,int casId) {
		Map map = new HashMap();
		// Only positive ids go into the parameter map, so passing -1 or 0 leaves that key out.
		if(userId>0){
			map.put("userId", userId);
		}
		if(casId>0){
			map.put("casId", casId);
		}
		return queryForList("getBuffTipListById",map);
	}
	
	public List<EventTip> getEventTipList(){
		return queryForList("getEventTipList");
	}
	
	/**
	 * 删除过期的
	 */
	public void deleteOverDueEventTip() {
		deleteObject("deleteOverDueEventTip");
	}
}
