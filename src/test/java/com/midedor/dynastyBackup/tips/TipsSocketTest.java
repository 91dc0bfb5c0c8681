/*
 * Sends guide, flick-button, player-event, world-event, window and daily-mission messages for
 * users 301 to 303, then reads the results back through the service beans. Handling is
 * asynchronous, so each read that follows a send waits for its result. Several reads consume what
 * they return, so a second read comes back empty or null.
 */
package com.midedor.dynastyBackup.tips;

import static com.midedor.dynastyBackup.TestServer.*;
import static org.junit.Assert.*;

import com.midedor.dynastyBackup.chat.service.ChatBackupService;
import com.midedor.dynastyBackup.guide.service.GuideBackupService;
import com.midedor.dynastyBackup.tips.domain.EventTip;
import com.midedor.dynastyBackup.tips.service.CommonTipBackupService;
import com.midedor.dynastyBackup.tips.service.EventBackupService;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** The game server's guide, tip and event messages on the 9090 socket. */
public class TipsSocketTest {
	private static CommonTipBackupService tips;
	private static EventBackupService events;

	/**
	 * Registers the three users once for the class and waits until the chat service knows u303
	 * before any test runs.
	 */
	@BeforeClass
	public static void registerUsers() throws Exception {
		start();
		tips = bean("commonTipBackupService");
		events = bean("eventBackupService");
		send(register(301, "u301", 0, 4), register(302, "u302", 0, 4), register(303, "u303", 0, 4));
		ChatBackupService chat = bean("chatBackupService");
		await(() -> chat.getChatUserByUserName("u303"));
	}

	/**
	 * Joins each tip as its name, followed by a colon and cons when cons is set. For example,
	 * NEW_PLAYER_PROTECT with cons c, then DOUBLE_EXP, gives "NEW_PLAYER_PROTECT:c DOUBLE_EXP".
	 */
	private static String names(List<EventTip> list) {
		StringBuilder sb = new StringBuilder();
		for (EventTip e : list) {
			sb.append(e.getName()).append(e.getCons() == null ? "" : ":" + e.getCons()).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void guidesAndFlickButtons() throws Exception {
		Map step = new HashMap();
		step.put("guideId", 100010);
		List guides = Arrays.asList(Arrays.asList(step));
		send(msg("guideBackupService", "sendUserGuide", "userId", 301, "list", guides),
				msg("commonTipBackupService", "addNewFlickButton", "userId", 301, "button", "renWu"),
				msg("commonTipBackupService", "addNewFlickButton", "userId", 301, "button", "renWu"),
				msg("commonTipBackupService", "addNewFlickButton", "userId", 301, "button", "junShi"));
		GuideBackupService guide = bean("guideBackupService");
		assertEquals(guides, await(() -> guide.getAllUserGuide(301)));
		// renWu, sent twice, appears once and ahead of junShi in sending order, and reading the
		// button list empties it.
		assertEquals(Arrays.asList("renWu", "junShi"), await(() -> tips.getFlickButton(301)));
		assertTrue(tips.getFlickButton(301).isEmpty());
	}

	@Test
	public void loginAndNewEvents() throws Exception {
		// at login: the world events, then the player's buffs but those of type 2
		assertEquals("DOUBLE_EXP NEW_PLAYER_PROTECT", names(tips.getPlayerEvent(301)));
		List<EventTip> login = tips.getPlayerEvent(302);
		assertEquals("DOUBLE_EXP", names(login));
		// the world event of the data ends in a day
		assertTrue(login.get(0).getRemainSeconds() > 86000);
		send(msg("commonTipBackupService", "addNewPlayerEvent", "userId", 302, "buffName", "NEW_PLAYER_PROTECT", "cons", "c"),
				msg("commonTipBackupService", "addNewPlayerEvent", "userId", 302, "buffName", "NO_SUCH_BUFF", "cons", "c"),
				msg("commonTipBackupService", "addWorldEvent", "buffName", "DOUBLE_EXP", "fristDate", new Date()));
		// After the login read, getPlayerEvent returns only the events added since then. User 301
		// gets the new world event, 302 gets its buff with cons c and then that event, and the
		// unknown NO_SUCH_BUFF appears nowhere.
		List<EventTip> world = await(() -> tips.getPlayerEvent(301));
		assertEquals("DOUBLE_EXP", names(world));
		// A world event started now has 7200 seconds left, and the end-time check allows 100
		// seconds of slack.
		assertEquals(7200, world.get(0).getRemainSeconds());
		assertTrue(world.get(0).getEndTime().getTime() > System.currentTimeMillis() + 7100 * 1000L);
		assertEquals("NEW_PLAYER_PROTECT:c DOUBLE_EXP", names(tips.getPlayerEvent(302)));
	}

	@Test
	public void eventWindowsAndDailyMission() throws Exception {
		send(msg("eventBackupService", "addUserWindow", "userId", 303, "startId", 1, "NAME", "张三"),
				msg("eventBackupService", "addUserWindow", "userId", 302, "startId", 2, "NAME", "李四"),
				msg("eventBackupService", "addUserDailyMission", "userId", 303, "reward", 100));
		// Start id 1 gives user 303 one window of two pages, and start id 2 gives 302 one page,
		// with NAME filled into each text.
		List<List<Map>> windows = await(() -> events.getAllUserWindow(303));
		assertEquals(1, windows.size());
		assertEquals("你好张三", windows.get(0).get(0).get("context"));
		assertEquals("再见张三", windows.get(0).get(1).get("context"));
		assertEquals("再见李四", await(() -> events.getAllUserWindow(302)).get(0).get(0).get("context"));
		Map mission = await(() -> events.getUserDailyMissionRes(303));
		assertEquals(100, mission.get("reward"));
		// The mission result keeps the reward but drops userId, and reading it a second time gives
		// null.
		assertFalse(mission.containsKey("userId"));
		assertNull(events.getUserDailyMissionRes(303));
	}
}
