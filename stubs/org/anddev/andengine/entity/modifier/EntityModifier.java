// Stand-in for AndEngine's common modifier base: duration, ease, listeners, start/finish, reset.
package org.anddev.andengine.entity.modifier;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {
	protected final float mDuration;
	private final IEaseFunction mEaseFunction;
	private final ArrayList<IModifierListener<IEntity>> mListeners = new ArrayList<IModifierListener<IEntity>>();
	private double mSecondsElapsed; // double, so n frames of 1/30 s add up to n/30 s
	private boolean mStarted, mFinished, mRemoveWhenFinished = true;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction != null ? pEaseFunction : IEaseFunction.DEFAULT;
		if (pListener != null) {
			mListeners.add(pListener);
		}
	}

	/** Sets the value for a progress from 0 to 1 (after easing). */
	protected abstract void onSetValue(IEntity pItem, float pPercentage);

	/** Called once when the modifier first runs, before the first value. */
	protected void onSetInitialValues(final IEntity pItem) {
	}

	/** The started listeners fire on the first update (not at registration); finished ones when the time is up. */
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			onSetInitialValues(pItem);
			onSetValue(pItem, 0);
			notifyStarted(pItem);
			mStarted = true; // after the listeners: a reset() there plays on from 0, as in AndEngine
		}
		final double left = mDuration - mSecondsElapsed;
		if (pSecondsElapsed >= left) {
			mSecondsElapsed = mDuration;
			onSetValue(pItem, 1);
			mFinished = true;
			notifyFinished(pItem);
			return (float) Math.max(0, left);
		}
		mSecondsElapsed += pSecondsElapsed;
		onSetValue(pItem, mEaseFunction.getPercentage((float) mSecondsElapsed, mDuration));
		return pSecondsElapsed;
	}

	protected void notifyStarted(final IEntity pItem) {
		for (final IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(mListeners)) {
			listener.onModifierStarted(this, pItem);
		}
	}

	protected void notifyFinished(final IEntity pItem) {
		for (final IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(mListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}

	protected void setFinished(final boolean pFinished) {
		mFinished = pFinished;
	}

	protected boolean markStarted() {
		final boolean first = !mStarted;
		mStarted = true;
		return first;
	}

	public void reset() {
		mStarted = false;
		mFinished = false;
		mSecondsElapsed = 0;
	}

	public boolean isFinished() {
		return mFinished;
	}

	public boolean isRemoveWhenFinished() {
		return mRemoveWhenFinished;
	}

	public void setRemoveWhenFinished(final boolean pRemoveWhenFinished) {
		mRemoveWhenFinished = pRemoveWhenFinished;
	}

	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		mListeners.add(pModifierListener);
	}
}
