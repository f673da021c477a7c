// Stand-in for AndEngine's EaseElasticInOut (spring oscillation at both ends).
package org.anddev.andengine.util.modifier.ease;

public class EaseElasticInOut implements IEaseFunction {
	private static final EaseElasticInOut INSTANCE = new EaseElasticInOut();

	public static EaseElasticInOut getInstance() {
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return t < 0.5f ? 0.5f * EaseElasticIn.in(2 * t) : 1 - 0.5f * EaseElasticIn.in(2 - 2 * t);
	}
}
