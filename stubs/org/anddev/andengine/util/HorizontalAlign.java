// Stand-in for AndEngine's HorizontalAlign (only the constant the code uses).
package org.anddev.andengine.util;

public enum HorizontalAlign {
	CENTER
}
