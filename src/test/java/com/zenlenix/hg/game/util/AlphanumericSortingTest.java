/*
 * Tests AlphanumericSorting as a Comparator: runs of digits order by numeric value, and only
 * identical strings compare equal, with the two directions of a comparison agreeing.
 */
package com.zenlenix.hg.game.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class AlphanumericSortingTest {

	@Test
	public void digitRunsCompareAsNumbers() {
		String[] names = { "10.png", "2.png", "b1.png", "1.png", "a10.png", "a9.png" };
		Arrays.sort(names, new AlphanumericSorting());
		// Plain character order would put "10.png" before "2.png" and "a10.png" before "a9.png";
		// numeric digit runs reverse both.
		assertArrayEquals(new String[] { "1.png", "2.png", "10.png", "a9.png", "a10.png", "b1.png" }, names);
	}

	@Test
	public void onlyEqualNamesCompareEqual() {
		AlphanumericSorting sorting = new AlphanumericSorting();
		assertEquals(0, sorting.compare("7.png", "7.png"));
		// Same number, different spelling: still ordered, and both ways agree.
		int forth = Integer.signum(sorting.compare("07.png", "7.png"));
		assertEquals(-forth, Integer.signum(sorting.compare("7.png", "07.png")));
		// A nonzero result, so an equal numeric value alone does not make the two names tie.
		assertEquals(1, Math.abs(forth));
	}
}
