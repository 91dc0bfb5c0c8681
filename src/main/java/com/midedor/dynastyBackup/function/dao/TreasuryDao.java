/*
 * Runs treasury statements through CoreDao, packing user and item or entity ids into a parameter
 * map whose keys must match the names the mapped statements use.
 */
package com.midedor.dynastyBackup.function.dao;

import com.midedor.dynastyBackup.core.dao.CoreDao;
import com.midedor.dynastyBackup.function.domain.Treasury;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreasuryDao extends CoreDao{
	public void deleteTreasury(int treasuryId) {
		deleteObject("deleteTreasury", treasuryId);
	}
	
	public void updateTreasuryItemNum(Treasury t) {
		updateObject("updateTreasuryItemNum", t);
	}
	
	public List<Treasury> getTreasuryListByUidAndItemId4Upd(int userId, int itemId){
		Map map = new HashMap();
		map.put("userId", userId);
		map.put("itemId", itemId);
		return queryForList("getTreasuryListByUidAndItemId4Upd", map) ;
	}

	public int getTreasuryCountByEntId(int userId, int entId) {
		Map map = new HashMap();
		map.put("userId", userId);
		map.put("entId", entId);
		Integer count = (Integer)queryForObject("getTreasuryCountByEntId", map);
		// A null result is read as zero, so callers always get a number.
		if(count == null){
			return 0;
		}
		return count;
	}
}
