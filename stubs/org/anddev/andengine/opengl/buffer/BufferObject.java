// Stand-in for AndEngine's BufferObject (no GPU buffer behind it).
package org.anddev.andengine.opengl.buffer;

public class BufferObject {
}
