/*
 * Removes a number of one item from a user's treasury rows and then tells the user through a
 * system chat message. It first checks the user's total count for that item against the request,
 * then walks the rows the DAO returns and shrinks or deletes them until the request is covered.
 * The DAO and the entity-data service are set through setters, while the chat service is looked up
 * by bean name when the message is sent.
 */
package com.midedor.dynastyBackup.function.service;

import com.midedor.core.ManuAppException;
import com.midedor.core.ServiceLocator;
import com.midedor.dynastyBackup.chat.service.ChatBackupService;
import com.midedor.dynastyBackup.develop.service.EntityDataBackupService;
import com.midedor.dynastyBackup.function.dao.TreasuryDao;
import com.midedor.dynastyBackup.function.domain.Treasury;
import com.midedor.dynastyBackup.item.domain.Item;

import java.util.List;

public class TreasuryBackupService {

	private TreasuryDao treasuryDao;
	private EntityDataBackupService entityDataBackupService;
	
	public void setTreasuryDao(TreasuryDao treasuryDao) {
		this.treasuryDao = treasuryDao;
	}
	public void setEntityDataBackupService(
			EntityDataBackupService entityDataBackupService) {
		this.entityDataBackupService = entityDataBackupService;
	}
	public int getTreasuryCountByEntId(int userId, int entId){
		return treasuryDao.getTreasuryCountByEntId(userId, entId);
	}
	
	/**
	 * 删掉背包里的一些物品
	 * isThrowException: 背包中物品是否满足itemNum,不满足扔异常还是直接返回
	 */
	public void delItemFromTreasury(int userId, int itemId, int itemNum,
			boolean isThrowException) {
		//获取玩家身上该道具总数
		int tNum = this.getTreasuryCountByEntId(userId, itemId);
		int delNum = itemNum;
		// With too few items, either an exception names the item or the call returns and changes
		// nothing.
		if (tNum < itemNum) {
			if (isThrowException) {
				throw new ManuAppException("国库中没有足够的" + 
						entityDataBackupService.getItemByEntId(itemId).getItemName() + "。");
			} else {
				return;
			}
		}
		// Rows come back from the method with the 4Upd suffix; the loop uses them in the order
		// returned.
		List<Treasury> list = treasuryDao.getTreasuryListByUidAndItemId4Upd(userId, itemId);
		int len = list.size();
		Treasury tempT;
		for (int i = 0; i < len; i++) {
			tempT = list.get(i);
			int stackCount = tempT.getItemCount();
			// A stack larger than what is still owed is reduced; one equal or smaller is deleted.
			// With stacks 3 and 5 and a request of 4, the first row is deleted (4 becomes 1), and
			// the second drops to 4.
			if (tempT.getItemCount() - itemNum > 0) {
				tempT.setItemCount(tempT.getItemCount() - itemNum);
				treasuryDao.updateTreasuryItemNum(tempT);
			} else {
				treasuryDao.deleteTreasury(tempT.getId());
			}
			// The owed amount goes down by the stack's size before the change, so it can go
			// negative once the request is covered.
			itemNum -= stackCount;
			if (itemNum <= 0)
				break;
		}
		// The message reports delNum, the amount asked for, not the sum of the stacks touched.
		if(list.size()>0){
			Item item = entityDataBackupService.getItemByEntId(itemId);
			ChatBackupService chatBackupService = (ChatBackupService)ServiceLocator.getSpringBean("chatBackupService");
			String message = "你失去了道具#I"+item.getEntId()+"_"+item.getColorStr()+"_"+item.getItemName()+"#"+delNum+"个";
			chatBackupService.systemSendMessage("system", message, userId, 0, null);
		}
	}
}
