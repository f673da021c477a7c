// Stand-in for AndEngine's FadeOutModifier: alpha from 1 to 0.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class FadeOutModifier extends EntityModifier {
	public FadeOutModifier(final float pDuration) {
		super(pDuration, null, null);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float p) {
		pItem.setAlpha(1 - p);
	}
}
