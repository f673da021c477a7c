// Stand-in for AndEngine's Font: a typeface at a size, used only to measure texts (draws nothing).
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Takes no texture and its constructor is package-private, unlike AndEngine's Font, whose public
 * constructor takes the texture its glyphs are drawn on.
 */
public class Font {
	private final Paint mPaint = new Paint();

	Font(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	public float getLineHeight() {
		final Paint.FontMetrics metrics = mPaint.getFontMetrics();
		return metrics.descent - metrics.ascent;
	}

	public float getTextWidth(final String pText) {
		float width = 0;
		for (final String line : pText.split("\n", -1)) {
			width = Math.max(width, mPaint.measureText(line));
		}
		return width;
	}

	public float getTextHeight(final String pText) {
		return pText.split("\n", -1).length * getLineHeight();
	}
}
