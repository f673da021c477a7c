// Stand-in for AndEngine's Text: a shape sized by the font's measure of its lines (draws nothing).
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class Text extends RectangularShape {
	private final Font mFont;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, null);
	}

	/**
	 * The alignment is ignored in this stub, while AndEngine uses it to place shorter lines within
	 * the widest.
	 */
	public Text(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign) {
		super(pX, pY, pFont.getTextWidth(pText), pFont.getTextHeight(pText));
		mFont = pFont;
		mText = pText;
	}

	protected void updateText(final String pText) {
		mText = pText;
		mWidth = mFont.getTextWidth(pText);
		mHeight = mFont.getTextHeight(pText);
	}
}
