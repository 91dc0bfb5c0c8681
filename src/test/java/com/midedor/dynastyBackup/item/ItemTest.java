/*
 * Checks that Item caches its coloured display name: a colour change shows only after the cached
 * name is cleared, and colour 0 maps to CC0000.
 */
package com.midedor.dynastyBackup.item;

import static org.junit.Assert.*;

import com.midedor.dynastyBackup.item.domain.Item;

import org.junit.Test;

public class ItemTest {

	@Test
	public void showNameIsBuiltOnceFromColor() {
		Item item = new Item();
		item.setItemName("Sword");
		item.setColor(2);
		assertEquals("<font color = '#66FF00 '>Sword</font>", item.getShowName());
		item.setColor(5);
		assertEquals("<font color = '#66FF00 '>Sword</font>", item.getShowName());
		item.setShowName(null);
		assertEquals("<font color = '#FF9865 '>Sword</font>", item.getShowName());
		item.setColor(0);
		assertEquals("CC0000", item.getColorStr());
	}
}
