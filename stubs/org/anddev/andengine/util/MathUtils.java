// Stand-in for AndEngine's MathUtils (random ranges and powers of two).
package org.anddev.andengine.util;

import java.util.Random;

public final class MathUtils {
	private static final Random RANDOM = new Random();

	private MathUtils() {
	}

	/** Inclusive of both ends. */
	public static int random(final int pMin, final int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	/** Between the two values, in either order. */
	public static float random(final float pMin, final float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}

	public static boolean isPowerOfTwo(final int n) {
		return n > 0 && (n & (n - 1)) == 0;
	}

	public static int nextPowerOfTwo(final int n) {
		int k = 1;
		while (k < n) {
			k <<= 1;
		}
		return k;
	}
}
