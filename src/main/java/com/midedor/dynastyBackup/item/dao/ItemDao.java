/*
 * Returns the Item list that the inherited queryForList produces for the "listItem" query name.
 */
package com.midedor.dynastyBackup.item.dao;

import com.midedor.dynastyBackup.core.dao.CoreDao;
import com.midedor.dynastyBackup.item.domain.Item;

import java.util.List;

public class ItemDao extends CoreDao {

	public List<Item> listItems() {
		return queryForList("listItem");
	}
}
