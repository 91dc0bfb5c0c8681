/*
 * Exercises GM operations on chatBackupService in-process: timed title messages limited to a
 * weekly window, plus muting, unmuting and targeted or broadcast system messages. Setup registers
 * gm401 and gm402 directly.
 */
package com.midedor.dynastyBackup.chat;

import static com.midedor.dynastyBackup.TestServer.*;
import static org.junit.Assert.*;

import com.midedor.dynastyBackup.chat.service.ChatBackupService;

import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** What a GM calls on chatBackupService in-process. */
public class GmTest {
	private static ChatBackupService chat;

	@BeforeClass
	public static void registerUsers() throws Exception {
		start();
		chat = bean("chatBackupService");
		chat.register(401, "gm401", 0, 3, "p");
		chat.register(402, "gm402", 0, 3, "p");
	}

	@Test
	public void titleMessagesInTheirTimeWindow() throws Exception {
		Calendar now = Calendar.getInstance();
		int day = now.get(Calendar.DAY_OF_WEEK), hour = now.get(Calendar.HOUR_OF_DAY);
		// The window is built from the current day and hour so the first message is due now, while
		// the second is set for the next hour, with 23 wrapping to 0.
		chat.gmAddSysMessage("title", "in window", null, day, day, hour, hour, 0, 59, 1, 1);
		chat.gmAddSysMessage("title", "later", null, -1, -1, (hour + 1) % 24, (hour + 1) % 24, -1, -1, 0, 1);
		chat.dispatchTipMessage();
		assertFalse(messagesUntil(401, "in window").contains("later"));
		chat.dispatchTipMessage();
		chat.gmAddSysMessage("title", "mark", null, -1, -1, -1, -1, -1, -1, 1, 1);
		chat.dispatchTipMessage();
		// The texts read up to mark must include neither the first message again nor the later
		// one.
		List<String> next = messagesUntil(401, "mark");
		assertFalse(next.contains("in window") || next.contains("later"));
	}

	@Test
	public void banLiftAndPersonalMessages() throws Exception {
		chat.makeUserCanNotSay("gm401", 1, 0);
		chat.userSendMessage(401, "world", "banned talk", null, 0);
		// A muted user's world message is answered with the remaining-mute notice.
		messagesUntil(401, "玩家目前在禁言中，还有");
		chat.makeUserCanSay("gm401");
		chat.userSendMessage(401, "world", "free talk", null, 0);
		// A named target gets the first system message only, and a null target sends the second to
		// everyone.
		chat.gmAddSysMessage("system", "to you", "gm402", 0, 0, 0, 0, 0, 0, 0, 0);
		chat.gmAddSysMessage("system", "to all", null, 0, 0, 0, 0, 0, 0, 0, 0);
		List<String> seen = messagesUntil(402, "to all");
		assertTrue(seen.contains("to you") && seen.contains("free talk"));
		// What was said during the mute never reaches other players.
		assertFalse(seen.contains("banned talk"));
	}
}
