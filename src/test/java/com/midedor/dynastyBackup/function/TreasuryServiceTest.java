/*
 * Runs TreasuryBackupService against the started test server and its data, with user 601
 * registered for chat so that the item-loss message can be read back. The test removes part of a
 * stack. It then asks for more than remains, once with and once without the flag that makes a
 * shortage throw.
 */
package com.midedor.dynastyBackup.function;

import static com.midedor.dynastyBackup.TestServer.*;
import static org.junit.Assert.*;

import com.midedor.core.ManuAppException;
import com.midedor.dynastyBackup.chat.service.ChatBackupService;
import com.midedor.dynastyBackup.function.dao.TreasuryDao;
import com.midedor.dynastyBackup.function.domain.Treasury;
import com.midedor.dynastyBackup.function.service.TreasuryBackupService;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.aop.support.AopUtils;

public class TreasuryServiceTest {
	private static TreasuryBackupService treasury;

	@BeforeClass
	public static void startServer() throws Exception {
		start();
		treasury = bean("treasuryBackupService");
		ChatBackupService chat = bean("chatBackupService");
		chat.register(601, 0, "赵六");
	}

	@Test
	public void deleteStackByStack() throws Exception {
		assertEquals(8, treasury.getTreasuryCountByEntId(601, 1001));
		assertEquals(0, treasury.getTreasuryCountByEntId(601, 1002));
		// Taking 4 of the 8 leaves a single row holding 4, and the user is sent a loss message
		// that names item 1001 and the count.
		treasury.delItemFromTreasury(601, 1001, 4, true);
		TreasuryDao dao = bean("treasuryDao");
		List<Treasury> left = dao.getTreasuryListByUidAndItemId4Upd(601, 1001);
		assertEquals(1, left.size());
		assertEquals(4, left.get(0).getItemCount());
		assertEquals("铁剑", left.get(0).getItem().getItemName());
		messagesUntil(601, "你失去了道具#I1001_66FF00_铁剑#4个");

		// short stock: through the slow-call advice, the exception comes out as it was thrown
		assertTrue(AopUtils.isCglibProxy(treasury));
		try {
			treasury.delItemFromTreasury(601, 1001, 5, true);
			fail();
		} catch (ManuAppException e) {
			assertEquals("国库中没有足够的铁剑。", e.getMessage());
		}
		// With the flag false, the shortage raises nothing and removes nothing, and the count
		// stays at 4.
		treasury.delItemFromTreasury(601, 1001, 5, false);
		assertEquals(4, treasury.getTreasuryCountByEntId(601, 1001));
	}
}
