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
	}
}
