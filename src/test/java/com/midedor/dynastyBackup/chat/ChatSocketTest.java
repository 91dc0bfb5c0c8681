/*
 * Sends game-server messages over the shared socket and checks what users see through
 * chatBackupService. Setup registers u201 and u202 in league 5 and u203 in league 0, then waits
 * for the last. Delivery is asynchronous, so each test ends its batch with a marker message. It
 * reads a user's texts with messagesUntil and asserts on everything collected up to that marker.
 */
package com.midedor.dynastyBackup.chat;

import static com.midedor.dynastyBackup.TestServer.*;
import static org.junit.Assert.*;

import com.midedor.dynastyBackup.chat.service.ChatBackupService;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** The game server's chat messages on the 9090 socket. */
public class ChatSocketTest {
	private static ChatBackupService chat;

	@BeforeClass
	public static void registerUsers() throws Exception {
		start();
		chat = bean("chatBackupService");
		send(register(201, "u201", 5, 1), register(202, "u202", 5, 1), register(203, "u203", 0, 2));
		// Batches are dispatched in order, so once u203 appears all three users are registered.
		await(() -> chat.getChatUserByUserName("u203"));
	}

	/**
	 * A player's chat message as the game server relays it, with no private target.
	 */
	private static Map userMessage(int userId, String channel, String message) {
		return chat("userSendMessage", "userId", userId, "channel", channel, "message", message,
				"toUserName", null, "countryId", 0);
	}

	@Test
	public void systemMessagesAndLeagues() throws Exception {
		// u203 joins league 5 between two league broadcasts and quits before a third, so it should
		// see only the middle one.
		send(systemMessage(201, "system", "to one"), systemMessage(0, "league_5", "league 5"),
				chat("joinLeague", "userId", 203, "leagueId", 5), systemMessage(0, "league_5", "joined"),
				chat("quitLeague", "userId", 203), systemMessage(0, "league_5", "after quit"),
				systemMessage(203, "system", "mark"));
		assertTrue(messagesUntil(201, "league 5").contains("to one"));
		// u202 stays in league 5 throughout; waiting for its last broadcast confirms the batch was
		// processed that far.
		messagesUntil(202, "after quit");
		List<String> third = messagesUntil(203, "mark");
		assertTrue(third.contains("joined"));
		assertFalse(third.contains("league 5") || third.contains("after quit"));
		// Quitting resets the stored guild id to 0.
		assertEquals(0, chat.getChatUserByUserName("u203").getGuildId());
	}

	@Test
	public void combatChannel() throws Exception {
		// The second combat message is sent after the channel is deleted, and the sender gets the
		// destroyed-channel warning instead of a delivery.
		send(chat("createCombatChannel", "combatName", "c1"),
				chat("joinCombat", "userId", 201, "combatName", "c1", "combatId", 1),
				chat("joinCombat", "userId", 202, "combatName", "c1", "combatId", 1),
				userMessage(201, "combat", "fight"),
				chat("deleteCombatChannel", "combatName", "c1"),
				userMessage(201, "combat", "again"));
		messagesUntil(202, "fight");
		List<String> sender = messagesUntil(201, "战场已销毁，无法发送消息。");
		assertFalse(sender.contains("again"));
	}

	@Test
	public void worldChatAndTooLong() throws Exception {
		// The 200-character message is rejected with a too-long warning to its sender.
		send(userMessage(201, "world", "hello world"), userMessage(201, "world", new String(new char[200])),
				systemMessage(203, "system", "mark world"));
		messagesUntil(202, "hello world");
		// u203 is in country 2 rather than 1, and after a short pause it must still not have the
		// world message.
		Thread.sleep(100);
		assertFalse(messagesUntil(203, "mark world").contains("hello world"));
		assertTrue(messagesUntil(201, "你输入的文字过长").contains("hello world"));
	}

	@Test
	public void otherSystemsData() throws Exception {
		Map mission = new HashMap();
		mission.put("missionId", 9);
		Map all = new HashMap();
		all.put("sync", "all");
		send(chat("otherSystemSendSelfMessage", "partName", "mission", "userId", 201, "list", Arrays.asList(mission)),
				chat("otherSystemSendSelfMessage", "partName", "synData", "userId", 0, "list", Arrays.asList(all)));
		// Mission data is handed out once: the first read returns it and the next returns null.
		assertEquals(Arrays.asList(mission), await(() -> chat.getUserMissionList(201)));
		assertNull(chat.getUserMissionList(201));
		// synData sent with userId 0 reaches other users, here u202.
		assertEquals(Arrays.asList(all), await(() -> chat.getSynData(202)));
	}

	@Test
	public void eachMessageOfABatchAndOwnSyncData() throws Exception {
		Map own = new HashMap();
		own.put("sync", 204);
		// the unknown buff fails alone; the registrations after it go on
		send(msg("commonTipBackupService", "addWorldEvent", "buffName", "NO_SUCH_BUFF", "fristDate", new Date()),
				register(204, "u204", 0, 1), register(205, "u205", 0, 1));
		await(() -> chat.getChatUserByUserName("u205"));
		chat.dispatchWorldMessage();
		send(chat("otherSystemSendSelfMessage", "partName", "synData", "userId", 204, "list", Arrays.asList(own)),
				systemMessage(204, "system", "synced"));
		messagesUntil(204, "synced");
		// synData sent for one user id reaches only that user.
		assertTrue(chat.getSynData(204).contains(own));
		assertFalse(chat.getSynData(205).contains(own));
	}
}
