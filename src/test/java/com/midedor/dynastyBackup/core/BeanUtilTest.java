/*
 * Checks BeanUtil.copyProperties. Map entries are copied onto matching bean properties, converting
 * a string to an int, and an array of maps yields one new bean per map, in order.
 */
package com.midedor.dynastyBackup.core;

import static org.junit.Assert.*;

import com.midedor.dynastyBackup.chat.domain.MessageContext;
import com.midedor.dynastyBackup.core.util.BeanUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BeanUtilTest {

	@Test
	public void copiesMapsOntoBeans() {
		Map map = new HashMap();
		map.put("channel", "world");
		map.put("viewOrder", "3");
		MessageContext m = new MessageContext();
		BeanUtil.copyProperties(map, m);
		assertEquals("world", m.getChannel());
		assertEquals(3, m.getViewOrder());

		Map other = new HashMap();
		other.put("context", "hi");
		List list = BeanUtil.copyProperties(new Map[] { map, other }, MessageContext.class);
		assertEquals(2, list.size());
		assertEquals("world", ((MessageContext) list.get(0)).getChannel());
		assertEquals("hi", ((MessageContext) list.get(1)).getContext());
		// Properties absent from a map keep their default values.
		assertNull(((MessageContext) list.get(1)).getChannel());
	}
}
