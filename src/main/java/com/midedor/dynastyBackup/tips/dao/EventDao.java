/*
 * Fetches every EventWindow row through the CoreDao query named listAllEventWindow.
 */
package com.midedor.dynastyBackup.tips.dao;

import com.midedor.dynastyBackup.core.dao.CoreDao;
import com.midedor.dynastyBackup.tips.domain.EventWindow;

import java.util.List;

public class EventDao extends CoreDao{
	public List<EventWindow> listAllEventWindow(){
		return this.queryForList("listAllEventWindow");
	}
}
