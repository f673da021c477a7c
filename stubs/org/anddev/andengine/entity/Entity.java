// Stand-in for AndEngine's Entity: keeps the entity tree and its state, runs handlers, modifiers and children.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected float mX, mY;
	protected boolean mVisible = true;
	protected float mRotation, mRotationCenterX, mRotationCenterY;
	protected float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mIgnoreUpdate;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	// ---- tree ----
	public void attachChild(final IEntity pEntity) {
		final Entity child = (Entity) pEntity;
		child.detachSelf();
		child.mParent = this;
		mChildren.add(child);
	}

	/**
	 * Before any child is attached this lookup throws IndexOutOfBoundsException, unlike
	 * AndEngine's Entity, which returns null while it has no child list.
	 */
	public IEntity getChild(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public boolean detachSelf() {
		if (mParent == null) {
			return false;
		}
		mParent.mChildren.remove(this);
		mParent = null;
		return true;
	}

	// ---- state ----
	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void setPosition(final IEntity pOther) {
		setPosition(pOther.getX(), pOther.getY());
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(final float pX, final float pY) {
		mRotationCenterX = pX;
		mRotationCenterY = pY;
	}

	public void setRotationCenterX(final float pX) {
		mRotationCenterX = pX;
	}

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	// ---- coordinates: scale about the scale centre, rotate (degrees, clockwise with y down) about the
	// rotation centre, then translate by the position; repeated through every parent ----
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] p = { pX, pY };
		for (Entity e = this; e != null; e = e.mParent) {
			e.toParent(p);
		}
		return p;
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final ArrayList<Entity> chain = new ArrayList<Entity>();
		for (Entity e = this; e != null; e = e.mParent) {
			chain.add(0, e);
		}
		final float[] p = { pX, pY };
		for (final Entity e : chain) {
			e.fromParent(p);
		}
		return p;
	}

	private void toParent(final float[] p) {
		float x = mScaleCenterX + (p[0] - mScaleCenterX) * mScaleX;
		float y = mScaleCenterY + (p[1] - mScaleCenterY) * mScaleY;
		if (mRotation != 0) {
			final double rad = Math.toRadians(mRotation);
			final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			final float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
			x = mRotationCenterX + dx * cos - dy * sin;
			y = mRotationCenterY + dx * sin + dy * cos;
		}
		p[0] = x + mX;
		p[1] = y + mY;
	}

	private void fromParent(final float[] p) {
		float x = p[0] - mX;
		float y = p[1] - mY;
		if (mRotation != 0) {
			final double rad = Math.toRadians(-mRotation);
			final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			final float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
			x = mRotationCenterX + dx * cos - dy * sin;
			y = mRotationCenterY + dx * sin + dy * cos;
		}
		p[0] = mScaleCenterX + (x - mScaleCenterX) / mScaleX;
		p[1] = mScaleCenterY + (y - mScaleCenterY) / mScaleY;
	}

	// ---- update handlers and modifiers ----
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	/** As in AndEngine, an instance registered twice is run twice a frame. */
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	public boolean unregisterEntityModifiers(final IEntityModifier.IEntityModifierMatcher pMatcher) {
		boolean removed = false;
		for (int i = mEntityModifiers.size() - 1; i >= 0; i--) {
			if (pMatcher.matches(mEntityModifiers.get(i))) {
				mEntityModifiers.remove(i);
				removed = true;
			}
		}
		return removed;
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	// ---- update: onUpdate -> (unless ignoring updates) onManagedUpdate -> handlers, modifiers, children ----
	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Snapshots let handlers and listeners add or remove entries while the pass runs; an entry
		// removed during the pass is not run again in it.
		if (!mUpdateHandlers.isEmpty()) {
			for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
				if (mUpdateHandlers.contains(handler)) {
					handler.onUpdate(pSecondsElapsed);
				}
			}
		}
		if (!mEntityModifiers.isEmpty()) {
			for (final IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
				if (mEntityModifiers.contains(modifier)) {
					modifier.onUpdate(pSecondsElapsed, this);
					if (modifier.isFinished() && modifier.isRemoveWhenFinished()) {
						mEntityModifiers.remove(modifier);
					}
				}
			}
		}
		if (!mChildren.isEmpty()) {
			for (final Entity child : mChildren.toArray(new Entity[0])) {
				if (child.mParent == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	/**
	 * Position and children are left as they are here, unlike AndEngine's Entity, whose reset also
	 * restores the initial position and resets every child.
	 */
	public void reset() {
		mVisible = true;
		mIgnoreUpdate = false;
		mRotation = 0;
		mScaleX = mScaleY = 1;
		mRed = mGreen = mBlue = mAlpha = 1;
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
		for (final IUpdateHandler handler : mUpdateHandlers) {
			handler.reset();
		}
	}
}
