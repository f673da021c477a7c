// Stand-in for AndEngine's FPSLogger: nothing is drawn, so there are no frame rates to log.
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed) {
	}

	public void reset() {
	}
}
