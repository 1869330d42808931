/*
 * Fixed expected values of IntensifyService.getPhysics and getMagic for three argument sets, and
 * the 0 both return outside their table.
 */
package com.zenlanor.cyframeandroid.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntensifyServiceTest {

	@Test
	public void computesReinforcement() {
		assertEquals(18, IntensifyService.getPhysics(40, 3, "claw", 3));
		assertEquals(18, IntensifyService.getMagic(40, 3, "claw", 3));
		assertEquals(9157, IntensifyService.getPhysics(100, 20, "hsword", 6));
		assertEquals(6868, IntensifyService.getMagic(100, 20, "hsword", 6));
		assertEquals(98, IntensifyService.getPhysics(50, 10, "automatic", 4));
		assertEquals(154, IntensifyService.getMagic(50, 10, "automatic", 4));
	}

	@Test
	public void outOfTableGivesZero() {
		// Second arguments 0 and 21 and fourth arguments 0 and 7 all give 0, while 20 and 6 give
		// values above; these are the edges checked.
		int[][] lr = {{0, 3}, {21, 3}, {3, 0}, {3, 7}};
		for (int[] c : lr) {
			assertEquals(0, IntensifyService.getPhysics(40, c[0], "claw", c[1]));
			assertEquals(0, IntensifyService.getMagic(40, c[0], "claw", c[1]));
		}
		// An unknown kind and a null kind give 0 instead of throwing.
		assertEquals(0, IntensifyService.getPhysics(40, 3, "nope", 3));
		assertEquals(0, IntensifyService.getMagic(40, 3, null, 3));
	}
}
