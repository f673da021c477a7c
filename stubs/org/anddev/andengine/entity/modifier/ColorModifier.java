// Stand-in for AndEngine's ColorModifier (order fromR, toR, fromG, toG, fromB, toB).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class ColorModifier extends EntityModifier {
	private final float mFromR, mToR, mFromG, mToG, mFromB, mToB;

	public ColorModifier(final float pDuration, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen,
			final float pFromBlue, final float pToBlue) {
		super(pDuration, null, null);
		mFromR = pFromRed;
		mToR = pToRed;
		mFromG = pFromGreen;
		mToG = pToGreen;
		mFromB = pFromBlue;
		mToB = pToBlue;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float p) {
		pItem.setColor(mFromR + (mToR - mFromR) * p, mFromG + (mToG - mFromG) * p, mFromB + (mToB - mFromB) * p);
	}
}
