/*
 * Smoke test that starts the shared test server and checks that game data from the test database
 * reaches the Spring beans. It covers buff and item lookups, event windows and stored tip
 * messages.
 */
package com.midedor.dynastyBackup;

import static com.midedor.dynastyBackup.TestServer.bean;
import static org.junit.Assert.*;

import com.midedor.dynastyBackup.chat.dao.ChatDao;
import com.midedor.dynastyBackup.develop.service.EntityDataBackupService;
import com.midedor.dynastyBackup.tips.service.EventBackupService;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

	@BeforeClass
	public static void start() throws Exception {
		// Starts at most once per JVM; later test classes reuse the same server, database and
		// socket.
		TestServer.start();
	}

	@Test
	public void loadsTheGameData() {
		EntityDataBackupService data = bean("entityDataBackupService");
		// The expected values come from the test-data script that TestServer loads into the
		// in-memory database.
		assertEquals("新手保护", data.getBuffIconByName("NEW_PLAYER_PROTECT").getBuffDesc());
		assertEquals(7200, data.getBuffIconByName("DOUBLE_EXP").getRemainSecond());
		assertEquals("铁剑", data.getItemByEntId(1001).getItemName());
		EventBackupService events = bean("eventBackupService");
		List<Map> windows = events.fixEventWindowMap(1);
		assertEquals(2, windows.size());
		assertEquals("再见NAME", windows.get(1).get("context"));
		ChatDao chatDao = bean("chatDao");
		assertEquals("欢迎来到王朝", chatDao.listAllTipMessage().get(0).getMessage());
	}
}
