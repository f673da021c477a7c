// Stand-in for AndEngine's ParallaxBackground: keeps its layers (draws nothing).
package org.anddev.andengine.entity.scene.background;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.RectangularShape;

/**
 * Only stores its layers and a flag; unlike AndEngine's ParallaxBackground it keeps no colour,
 * draws nothing and never shifts its layers.
 */
public class ParallaxBackground {
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	private boolean mColorEnabled = true;

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	public void setColorEnabled(final boolean pColorEnabled) {
		mColorEnabled = pColorEnabled;
	}

	public static class ParallaxEntity {
		final float mParallaxFactor;
		final RectangularShape mShape;

		public ParallaxEntity(final float pParallaxFactor, final RectangularShape pShape) {
			mParallaxFactor = pParallaxFactor;
			mShape = pShape;
		}
	}
}
