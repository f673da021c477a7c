/*
 * Manages the game's audio: one looping background track and three short effects stored in an
 * array indexed by the SOUND_* constants. initBGMusic and initSounds load assets through
 * GameConstants.gEngine, so the engine must exist before they are called. The music methods act
 * only once a track is loaded; any error while controlling music turns GameConstants.isMusicOn
 * off, and any error while loading effects turns isSoundsOn off. Each failure is logged and
 * reported to Flurry. The static playSound runs only when effects are enabled and the engine is
 * running, and it maps each SoundEnum value to an array slot.
 */
package com.zenlenix.hg.game.managers;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.util.Util;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class CCSoundManager {
	
	private static CCSoundManager instence;
	public static final int SOUND_TANK_FIRE = 0;
	public static final int SOUND_GAMEOVER = 1;
	public static final int SOUND_ENEMYPLANE_DESTROYRED = 2;
	/**
	 * Matches the indices 0 to 2 above; adding an effect needs a new index and a larger count.
	 */
	private final int TOTAL_SOUNDS = 3;
	public String SOUND_PATH = "mfx/";
	private Sound[] mSoundsArray = new Sound[TOTAL_SOUNDS];
	private Music mBGMusic;
	
	
	/**
	 * Its order differs from the index constants, so playSound maps values with a switch rather
	 * than by ordinal.
	 */
	public enum SoundEnum{
		TANK_FIRE,ENEMYPLANE_DESTROYED, GAME_OVER;
	}
	
	private CCSoundManager() {}
	
	public static CCSoundManager getInstence() {
		if(instence == null) {
			instence = new CCSoundManager();
		}
		return instence;
	}
	
	public void initBGMusic(Context context) throws IllegalStateException, IOException {
		// load bg mp3
		MusicFactory.setAssetBasePath(SOUND_PATH);
		mBGMusic = MusicFactory.createMusicFromAsset(GameConstants.gEngine.getMusicManager(), context, "bgmusic.mp3");
		mBGMusic.setLooping(true);
	}
	
	public void playBGMusic() {
		try {
			// Only play checks isMusicOn; pause, resume and stop act whatever the flag is.
			if(mBGMusic != null && GameConstants.isMusicOn) {
				mBGMusic.play();
			}	
		}catch(Exception ex) {
			// After a failure the flag stays off, so later playBGMusic calls do nothing until
			// something sets it again.
			GameConstants.isMusicOn = false;
			Util.Logger.printStackTrace(ex);
			FlurryAgent.onError("playBGMusic", ex.getLocalizedMessage(), ex.toString());
		}
	}
	
	public void pauseBGMusic() {
		try {
			if(mBGMusic != null) {
				if(mBGMusic.isPlaying()) {
					mBGMusic.pause();
				}	
			}	
		}catch(Exception ex) {
			GameConstants.isMusicOn = false;
			Util.Logger.printStackTrace(ex);
			FlurryAgent.onError("pauseBGMusic", ex.getLocalizedMessage(), ex.toString());
		}
		
	}
	
	public void resumeBGMusic()
	{
		try {
			if(mBGMusic != null) {
				// Resumes only when not already playing, so repeated calls are harmless.
				if(!mBGMusic.isPlaying()) {
					mBGMusic.resume();
				}	
			}	
		}catch(Exception ex) {
			GameConstants.isMusicOn = false;
			Util.Logger.printStackTrace(ex);
			FlurryAgent.onError("pauseBGMusic", ex.getLocalizedMessage(), ex.toString());
		}
	}
	
	public void stopBGMusic() {
		try {
			if(mBGMusic != null) {
				if(mBGMusic.isPlaying()) {
					mBGMusic.stop();
				}	
			}	
		}catch(Exception ex) {
			GameConstants.isMusicOn = false;
			Util.Logger.printStackTrace(ex);
			FlurryAgent.onError("stopBGMusic", ex.getLocalizedMessage(), ex.toString());
		}
		
	}
	
	//**********  SOUND METHODS  ******//
	
	public void initSounds(Context context) {
		try {
			SoundFactory.setAssetBasePath(SOUND_PATH);
			mSoundsArray[SOUND_TANK_FIRE] = SoundFactory.createSoundFromAsset(GameConstants.gEngine.getSoundManager(), context, "tankfire.ogg");
			mSoundsArray[SOUND_GAMEOVER] = SoundFactory.createSoundFromAsset(GameConstants.gEngine.getSoundManager(), context, "shipexplosion.mp3");
			// The game-over effect gets a loop count of 2, so it repeats rather than playing once.
			mSoundsArray[SOUND_GAMEOVER].setLoopCount(2);
			mSoundsArray[SOUND_ENEMYPLANE_DESTROYRED] = SoundFactory.createSoundFromAsset(GameConstants.gEngine.getSoundManager(), context, "unitdestroyed.ogg");
			
		}catch(IllegalStateException ex) {
			GameConstants.isSoundsOn = false;
			Util.Logger.printStackTrace(ex);
			FlurryAgent.onError("initSounds", ex.getLocalizedMessage(), ex.toString());
		}catch (IOException e) {
			GameConstants.isSoundsOn = false;
			Util.Logger.printStackTrace(e);
			FlurryAgent.onError("initSounds", e.getLocalizedMessage(), e.toString());
		}catch(Exception ex) {
			GameConstants.isSoundsOn = false;
			Util.Logger.printStackTrace(ex);
			FlurryAgent.onError("initSounds", ex.getLocalizedMessage(), ex.toString());
		}
	}
	
	public void stopAllSounds() {
		try {
			for(Sound sound : mSoundsArray) {
				// A slot left null by a failed load throws here; the catch logs it and the later
				// sounds are not stopped.
				sound.stop();
			}
		}catch(Exception ex) {
			Util.Logger.printStackTrace(ex);
			FlurryAgent.onError("stopAllSounds", ex.getLocalizedMessage(), ex.toString());
		}
	}
	
	public static void playSound(SoundEnum sound) {
		if(GameConstants.isSoundsOn && GameConstants.gEngine.isRunning()) {
			try {
				// Creating the instance here leaves its slots empty, so the play call below throws
				// and is logged unless initSounds has run.
				if(instence==null) {
					CCSoundManager.getInstence();
				}
				switch(sound) {
					case TANK_FIRE :
						instence.mSoundsArray[SOUND_TANK_FIRE].play();
						break;
					case ENEMYPLANE_DESTROYED :
						instence.mSoundsArray[SOUND_ENEMYPLANE_DESTROYRED].play();
						break;
					case GAME_OVER :
						instence.mSoundsArray[SOUND_GAMEOVER].play();
						break;
				}
			}catch(Exception ex) {
				Util.Logger.printStackTrace(ex);
				FlurryAgent.onError("playSound", ex.getLocalizedMessage(), ex.toString());
			}
		}
	}
	
}
