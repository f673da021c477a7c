// Stand-in for AndEngine's Sound: keeps its loop count and play state, makes no sound.
package org.anddev.andengine.audio.sound;

public class Sound {
	private int mLoopCount;
	private boolean mPlaying;

	Sound() {
	}

	public void play() {
		mPlaying = true;
	}

	public void stop() {
		mPlaying = false;
	}

	public void setLoopCount(final int pLoopCount) {
		mLoopCount = pLoopCount;
	}
}
