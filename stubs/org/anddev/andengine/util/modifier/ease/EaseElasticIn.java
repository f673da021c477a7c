// Stand-in for AndEngine's EaseElasticIn (a growing spring oscillation into the end value).
package org.anddev.andengine.util.modifier.ease;

public class EaseElasticIn implements IEaseFunction {
	private static final EaseElasticIn INSTANCE = new EaseElasticIn();

	public static EaseElasticIn getInstance() {
		return INSTANCE;
	}

	static float in(final float t) {
		if (t <= 0 || t >= 1) {
			return t <= 0 ? 0 : 1;
		}
		final float p = 0.3f;
		final float u = t - 1;
		return (float) (-Math.pow(2, 10 * u) * Math.sin((u - p / 4) * 2 * Math.PI / p));
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return in(pSecondsElapsed / pDuration);
	}
}
