/*
 * Checks how Treasury names its child types and how it orders itself by item id.
 */
package com.midedor.dynastyBackup.function;

import static org.junit.Assert.*;

import com.midedor.dynastyBackup.function.domain.Treasury;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class TreasuryTest {

	private static Treasury treasury(int itemId, int childType) {
		Treasury t = new Treasury();
		t.setItemId(itemId);
		t.setChildType(childType);
		return t;
	}

	@Test
	public void childTypeNames() {
		String[] names = { "头盔", "盔甲", "武器", "护腿", "饰品" };
		for (int i = 0; i < names.length; i++) {
			// Types 61 to 65 map in order to the five names, so 63 gives the third.
			assertEquals(names[i], treasury(1, 61 + i).getChildTypeChn());
		}
		Treasury other = treasury(1, 66);
		other.setChildTypeChn("别的");
		// Type 66 has no name, and the getter returns an empty string even after a value was set.
		assertEquals("", other.getChildTypeChn());
	}

	@Test
	public void sortsByItemId() {
		Treasury a = treasury(3, 0), b = treasury(1, 0), c = treasury(2, 0);
		// compareTo gives -1, 1 or 0 by item id, so sorting ids 3, 1, 2 yields 1, 2, 3.
		assertEquals(-1, b.compareTo(a));
		assertEquals(1, a.compareTo(b));
		assertEquals(0, a.compareTo(treasury(3, 0)));
		List<Treasury> list = new ArrayList<Treasury>();
		list.add(a);
		list.add(b);
		list.add(c);
		Collections.sort(list);
		assertEquals(1, list.get(0).getItemId());
		assertEquals(3, list.get(2).getItemId());
	}
}
