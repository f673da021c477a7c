// Stand-in for AndEngine's EaseCircularInOut (circular ease in and out).
package org.anddev.andengine.util.modifier.ease;

public class EaseCircularInOut implements IEaseFunction {
	private static final EaseCircularInOut INSTANCE = new EaseCircularInOut();

	public static EaseCircularInOut getInstance() {
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = 2 * pSecondsElapsed / pDuration;
		if (t < 1) {
			return (float) (0.5 * (1 - Math.sqrt(1 - t * t)));
		}
		final float u = 2 - t;
		return (float) (0.5 * (1 + Math.sqrt(1 - u * u)));
	}
}
