/*
 * Checks the socket message framing, a two-byte length header followed by the packed objects, by
 * round-tripping through packSrvCommMsg and unpackSrvCommMsg.
 */
package com.midedor.dynastyBackup.chat;

import static org.junit.Assert.*;

import com.midedor.dynastyBackup.chat.service.ServerMessage;
import com.midedor.dynastyBackup.core.util.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import junit.framework.AssertionFailedError;

import org.junit.Test;

public class ServerMessageTest {

	private static Object[] roundTrip(Object... paras) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ServerMessage.packSrvCommMsg(out, paras);
		byte[] bytes = out.toByteArray();
		// The header must equal the body length, which excludes the header's own two bytes.
		assertEquals(bytes.length - 2, ByteUtil.getShort(bytes, 0));
		return ServerMessage.unpackSrvCommMsg(bytes, 2, bytes.length - 2);
	}

	@Test
	public void packThenUnpack() throws Exception {
		Map map = new HashMap();
		map.put("service", "chatBackupService");
		map.put("userId", 7);
		// A text of 40000 characters exercises a body length above 32767, the largest signed
		// 16-bit value.
		map.put("text", new String(new char[40000]).replace('\0', 'x'));
		Map second = new HashMap();
		second.put("method", "quitLeague");
		Object[] objs = roundTrip(map, second);
		assertEquals(2, objs.length);
		assertEquals(map, objs[0]);
		assertEquals(second, objs[1]);
	}

	@Test
	public void refusesForeignClasses() throws Exception {
		Map map = new HashMap();
		map.put("userId", 7);
		// A class outside the allowed ones makes unpacking return no objects at all, not just drop
		// that one object.
		assertEquals(0, roundTrip(map, new AssertionFailedError("x")).length);
	}

	@Test
	public void refusesWhatTheLengthCannotHold() throws Exception {
		Map map = new HashMap();
		// 70000 characters cannot fit a 16-bit length, so packing must throw IOException and write
		// nothing to the stream.
		map.put("text", new String(new char[70000]).replace('\0', 'x'));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ServerMessage.packSrvCommMsg(out, map);
			fail();
		} catch (IOException e) {
			assertEquals(0, out.size());
		}
	}
}
