// Stand-in for AndEngine's IUpdateHandler (plain JVM code, draws nothing).
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
