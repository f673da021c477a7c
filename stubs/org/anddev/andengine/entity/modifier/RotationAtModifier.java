// Stand-in for AndEngine's RotationAtModifier: rotation about a given centre (local coordinates).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class RotationAtModifier extends RotationModifier {
	private final float mCenterX, mCenterY;

	public RotationAtModifier(final float pDuration, final float pFromRotation, final float pToRotation, final float pCenterX,
			final float pCenterY) {
		super(pDuration, pFromRotation, pToRotation);
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	@Override
	protected void onSetInitialValues(final IEntity pItem) {
		pItem.setRotationCenter(mCenterX, mCenterY);
	}
}
