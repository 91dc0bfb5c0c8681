/*
 * Returns the rows of the CoreDao named query listBuffIcon as a BuffIcon list; the unchecked
 * suppression covers that raw-list conversion.
 */
package com.midedor.dynastyBackup.assistant.dao;

import com.midedor.dynastyBackup.core.dao.CoreDao;
import com.midedor.dynastyBackup.item.domain.BuffIcon;

import java.util.List;

@SuppressWarnings("unchecked")
public class AssistantDao extends CoreDao {
	public List<BuffIcon> listBuffIcon() {
		return queryForList("listBuffIcon");
	}
}
