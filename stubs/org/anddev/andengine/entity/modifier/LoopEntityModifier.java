// Stand-in for AndEngine's LoopEntityModifier: repeats its modifier forever, resetting it each pass.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		super(0, null, null);
		mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (markStarted()) {
			notifyStarted(pItem);
		}
		float left = pSecondsElapsed;
		while (left > 0) {
			final float used = mModifier.onUpdate(left, pItem);
			left -= used;
			if (!mModifier.isFinished()) {
				break;
			}
			mModifier.reset();
			if (used <= 0) {
				break; // a pass that takes no time would loop without end
			}
		}
		return pSecondsElapsed;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
	}

	@Override
	public void reset() {
		super.reset();
		mModifier.reset();
	}
}
