// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another (their listeners fire too).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mIndex;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		super(0, pListener, null);
		// An empty list is accepted here and fails only at the first update with
		// ArrayIndexOutOfBoundsException, unlike AndEngine, whose constructor rejects it with
		// IllegalArgumentException.
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (isFinished()) {
			return 0;
		}
		if (markStarted()) {
			notifyStarted(pItem);
		}
		float left = pSecondsElapsed;
		while (true) {
			final IEntityModifier current = mModifiers[mIndex];
			left -= current.onUpdate(left, pItem);
			if (!current.isFinished()) {
				break;
			}
			if (++mIndex == mModifiers.length) {
				setFinished(true);
				notifyFinished(pItem);
				break;
			}
			if (left <= 0) {
				break;
			}
		}
		return pSecondsElapsed - left;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
	}

	@Override
	public void reset() {
		super.reset();
		mIndex = 0;
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
