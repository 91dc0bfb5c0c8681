/*
 * Caches buff icons and items in one map that init loads. init must run after both DAOs are set
 * and before any lookup. Keys carry a type prefix, buffIcon_ plus the name or ITEM_ plus the
 * entity id, so both kinds share the map without clashing.
 */
package com.midedor.dynastyBackup.develop.service;

import com.midedor.dynastyBackup.assistant.dao.AssistantDao;
import com.midedor.dynastyBackup.item.dao.ItemDao;
import com.midedor.dynastyBackup.item.domain.BuffIcon;
import com.midedor.dynastyBackup.item.domain.Item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntityDataBackupService {

	private transient Map<String, Object> map;

	private AssistantDao assistantDao;

	private ItemDao itemDao;

	public void setAssistantDao(AssistantDao assistantDao) {
		this.assistantDao = assistantDao;
	}

	public void init() {
		map = new HashMap<String, Object>();
		List<BuffIcon> buffIconList = assistantDao.listBuffIcon();
		for (BuffIcon bf : buffIconList) {
			// A later icon with the same name replaces the earlier one; entity id 12, for example,
			// is stored under ITEM_12.
			map.put("buffIcon_" + bf.getBuffName(), bf);
		}

		List<Item> items = itemDao.listItems();
		for (Item item : items) {
			map.put("ITEM_" + item.getEntId(), item);
		}
	}

	/**
	 * Returns null for a name that init did not load.
	 */
	public BuffIcon getBuffIconByName(String name) {
		return (BuffIcon) map.get("buffIcon_" + name);
	}
	
	public Item getItemByEntId(int entId) {
		return (Item) map.get("ITEM_" + entId);
	}

	/**
	 * @param itemDao the itemDao to set
	 */
	public void setItemDao(ItemDao itemDao) {
		this.itemDao = itemDao;
	}

}
