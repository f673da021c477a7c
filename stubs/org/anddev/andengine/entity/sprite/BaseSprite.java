// Stand-in for AndEngine's BaseSprite: a rectangular shape over a texture region (draws nothing).
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public abstract class BaseSprite extends RectangularShape {
	protected final TextureRegion mTextureRegion;
	private final RectangleVertexBuffer mVertexBuffer;

	public BaseSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion,
			final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
		mVertexBuffer = pRectangleVertexBuffer != null ? pRectangleVertexBuffer : new RectangleVertexBuffer(0, true);
	}

	public RectangleVertexBuffer getVertexBuffer() {
		return mVertexBuffer;
	}

	public TextureRegion getTextureRegion() {
		return mTextureRegion;
	}
}
