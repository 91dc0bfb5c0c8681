/*
 * Reads all tip messages by passing the statement name listAllTipMessage to the inherited
 * queryForList.
 */
package com.midedor.dynastyBackup.chat.dao;

import com.midedor.dynastyBackup.chat.domain.TipMessage;
import com.midedor.dynastyBackup.core.dao.CoreDao;

import java.util.List;

public class ChatDao extends CoreDao {
	public List<TipMessage> listAllTipMessage() {
		return queryForList("listAllTipMessage");
	}
}
