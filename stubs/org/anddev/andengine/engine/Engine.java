// Stand-in for AndEngine's Engine: while running, ticks on the main looper at a fixed 1/30 s frame (draws nothing).
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private static final int FRAMES_PER_SECOND = 30;
	private static final float FRAME_SECONDS = 1f / FRAMES_PER_SECOND;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager;
	private final SoundManager mSoundManager;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mStartUptime, mTicks;

	private final Runnable mTick = new Runnable() {
		public void run() {
			if (!mRunning) {
				return;
			}
			onTick(FRAME_SECONDS);
			if (mRunning) {
				// Frames are due at fixed clock times: FRAMES_PER_SECOND ticks per second of the looper's clock.
				mTicks++;
				mHandler.removeCallbacks(mTick);
				mHandler.postAtTime(mTick, mStartUptime + (mTicks + 1) * 1000 / FRAMES_PER_SECOND);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
		mMusicManager = pEngineOptions.needsMusic() ? new MusicManager() : null;
		mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	/** Null unless the options asked for music. */
	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	/** Null unless the options asked for sound. */
	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mStartUptime = SystemClock.uptimeMillis();
			mTicks = 0;
			mHandler.removeCallbacks(mTick);
			mHandler.postAtTime(mTick, mStartUptime + 1000 / FRAMES_PER_SECOND);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	/** Queued; runs at the start of the next frame, outside any update pass. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	/** One frame: queued runnables, engine handlers, the scene (with its child scene), then the camera (and its HUD). */
	public void onTick(final float pSecondsElapsed) {
		final Runnable[] queued;
		synchronized (mUpdateThreadRunnables) {
			queued = mUpdateThreadRunnables.toArray(new Runnable[0]);
			mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : queued) {
			runnable.run();
		}
		for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
	}

	/** A touch on the render view, scaled from view pixels to the camera, reaches the scene while the engine runs. */
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		if (!mRunning || mScene == null) {
			return false;
		}
		final float scaleX = pView.getWidth() > 0 ? mCamera.getWidth() / pView.getWidth() : 1;
		final float scaleY = pView.getHeight() > 0 ? mCamera.getHeight() / pView.getHeight() : 1;
		final TouchEvent touchEvent = new TouchEvent(pEvent.getActionMasked(), mCamera.getMinX() + pEvent.getX() * scaleX,
				mCamera.getMinY() + pEvent.getY() * scaleY, pEvent);
		mScene.onSceneTouchEvent(touchEvent);
		return true;
	}
}
