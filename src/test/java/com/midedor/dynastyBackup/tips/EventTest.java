/*
 * Tests that Event.fixString replaces every occurrence of each map key with its value, returns the
 * text unchanged for a null map, and matches keys literally.
 */
package com.midedor.dynastyBackup.tips;

import static org.junit.Assert.*;

import com.midedor.dynastyBackup.tips.domain.Event;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class EventTest {

	@Test
	public void fixStringReplacesEachKey() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("NAME", "张三");
		map.put("CITY", "建康");
		assertEquals("张三攻下了建康，张三", Event.fixString("NAME攻下了CITY，NAME", map));
		assertEquals("NAME", Event.fixString("NAME", null));
		// keys and values are plain text
		Map<String, String> odd = new HashMap<String, String>();
		odd.put("NAME", "$1\\A");
		odd.put("C.TY", "郡");
		// As a regex, "C.TY" would match CITY and "$1" would be a group reference, so this
		// expected string shows neither is read that way.
		assertEquals("$1\\A的CITY", Event.fixString("NAME的CITY", odd));
	}
}
