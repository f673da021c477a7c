// Stand-in for AndEngine's RectangleVertexBuffer: sizes only matter for drawing, so nothing is kept.
package org.anddev.andengine.opengl.vertex;

import org.anddev.andengine.opengl.buffer.BufferObject;

public class RectangleVertexBuffer extends BufferObject {
	public RectangleVertexBuffer(final int pDrawType, final boolean pManaged) {
	}

	public void update(final float pWidth, final float pHeight) {
	}
}
