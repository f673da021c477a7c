/*
 * Runs one play session of a side-scrolling helicopter shooter as an AndEngine layout activity.
 * The engine callbacks take textures, fonts and sounds from shared managers and build pooled
 * sprites. They place the sprites in fourteen numbered layers of one global scene, then hand play
 * to singleton update handlers, boss collision handlers and a touch handler. Nearly all game state
 * is static in GameConstants, so setup order matters: onLoadEngine publishes camera sizes,
 * onLoadResources fills the pools, and onLoadScene attaches them and registers handlers. During
 * play, pausing toggles on the engine's running state. At the end, onLevelFinished and onGameOver
 * freeze the scene, save progress and scores, and show results.
 */
package com.zenlenix.hg.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.openfeint.api.OpenFeint;
import com.openfeint.internal.OpenFeintInternal;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.animatedSprites.Bomb;
import com.zenlenix.hg.game.animatedSprites.Bonus;
import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.animatedSprites.EnemyArtillery;
import com.zenlenix.hg.game.animatedSprites.EnemyPlanes;
import com.zenlenix.hg.game.animatedSprites.Helicopter;
import com.zenlenix.hg.game.animatedSprites.Rocket;
import com.zenlenix.hg.game.animatedSprites.Soldier;
import com.zenlenix.hg.game.boss.BossType1;
import com.zenlenix.hg.game.boss.BossType3;
import com.zenlenix.hg.game.boss.BossType4;
import com.zenlenix.hg.game.boss.BossType5;
import com.zenlenix.hg.game.boss.BossType6;
import com.zenlenix.hg.game.boss.SpecialBoss;
import com.zenlenix.hg.game.boss.collisionHandler.BossType1CollisionHandler;
import com.zenlenix.hg.game.boss.collisionHandler.BossType2CollisionHandler;
import com.zenlenix.hg.game.boss.collisionHandler.BossType3CollisionHandler;
import com.zenlenix.hg.game.boss.collisionHandler.BossType4CollisionHandler;
import com.zenlenix.hg.game.boss.collisionHandler.BossType5CollisionHandler;
import com.zenlenix.hg.game.boss.collisionHandler.BossType6CollisionHandler;
import com.zenlenix.hg.game.boss.weapon.BossType4GunBack;
import com.zenlenix.hg.game.boss.weapon.BossType4GunFront;
import com.zenlenix.hg.game.boss.weapon.ChinokGunFront;
import com.zenlenix.hg.game.boss.weapon.LaserHood;
import com.zenlenix.hg.game.boss.weapon.RocketPod;
import com.zenlenix.hg.game.boss.weapon.TankGun;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.dialog.LevelFinishedDialog;
import com.zenlenix.hg.game.gamelogic.EnemyAirPoolzList;
import com.zenlenix.hg.game.gameobjects.BombLaunchSprite;
import com.zenlenix.hg.game.gameobjects.BonusTypeEnum;
import com.zenlenix.hg.game.gameobjects.EnemyAirPool;
import com.zenlenix.hg.game.gameobjects.RocketLaunchSprite;
import com.zenlenix.hg.game.gameobjects.Shield;
import com.zenlenix.hg.game.managers.CCFontManager;
import com.zenlenix.hg.game.managers.CCPreferenceManager;
import com.zenlenix.hg.game.managers.CCSoundManager;
import com.zenlenix.hg.game.managers.CCTextureManager;
import com.zenlenix.hg.game.touchandler.MyhelicopterTouchHandler;
import com.zenlenix.hg.game.util.Util;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseElasticInOut;

/**
 * In game screen. Handles pause/resume game screen, level over and episode
 * over.
 * 
 */
public class StartGame extends LayoutGameActivity {

	/**
	 * Created together with the activity, so it is bound to the main thread's looper. Runnables
	 * posted to it run on the main thread even when the engine's update thread posts them, which
	 * is how onGameOver shows the level-finished dialog.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Hud for score and health bar.
	 */
	private final HUD mHud = new HUD();

	/**
	 * Camera object.
	 */
	private Util.ShakeCamera mCamera;

	/**
	 * Cobra Manager object instance.
	 */
	private CCTextureManager mCobraTextureManager;

	/**
	 * Sound manager object.
	 */
	private CCSoundManager mCCSoundManager;

	/**
	 * Font Manager.
	 */
	private CCFontManager mCCFontManager;

	/**
	 * The pause scene object.
	 */
	private CameraScene mGamePauseScene;

	/**
	 * Touch handler for handling game input.
	 */
	private MyhelicopterTouchHandler mHelicopterTouchListener;

	/**
	 * HealthBar and fillers.
	 */
	private Sprite mHealthBar;

	/**
	 * Enemy Timer Handler.
	 */
	private EnemyTimeHandler enemyTimerHandler;

	/**
	 * Callback given to enemyTimerHandler in onLoadScene, which builds that handler with the value
	 * 3.0F and true. Both are used only on ordinary levels; boss levels never register them.
	 */
	private EnemyTimeCallback callbackEnemyPlanes = new EnemyTimeCallback();

	/**
	 * Is the game forced to pause?.
	 */
	private boolean isForcedPause = false;

	/**
	 * Is game paused?
	 */
	private boolean isPaused = false;

	/**
	 * Is level info shown.
	 */
	private boolean isLevelInfoShown = false;

	/**
	 * Whether continuous bombs possible in upward direction?
	 */
	private boolean isBombContinuousUp = false;

	/**
	 * Whether continuous bombs possible in downward direction?
	 */
	private boolean isBombContinuousDown = false;

	/**
	 * Game over text.
	 */
	private Text mGameOverText;

	/**
	 * Level cleared text.
	 */
	private Text mLevelClearedText;

	/**
	 * High score text.
	 */
	private Text mHighScoreHeading;

	/**
	 * HighScore text.
	 */
	private Text mHighScoreText;

	/**
	 * Your score heading.
	 */
	private Text mCurrentScoreHeading;

	/**
	 * Current score text.
	 */
	private Text mCurrentScoreText;

	/**
	 * Back text.
	 */
	private Text mBackText;

	/**
	 * Restart text.
	 */
	private Text mRestartLevel;

	/**
	 * Show game over duration in Seconds.
	 */
	private float gameOverShowDuration = 0.005F;

	/**
	 * Show level cleared duration in Seconds.
	 */
	private float levelClearedShowDuration = 0.005F;

	/**
	 * High score.
	 */
	private int highScore = 0;

	/**
	 * Dialog for error.
	 */
	private AlertDialog mDialog = null;

	/**
	 * Whether an exception occurred while loading.
	 * 
	 */
	private boolean isExceptionOccured = false;

	/**
	 * View for paused games, to show pause ad.
	 */
	private AdView pauseAdView;

	/**
	 * View for playing games, to show play ad.
	 */
	private AdView playAdView;

	/**
	 * BombLaunchSprite to handle taps.
	 */
	private BombLaunchSprite mBombLaunchSprite = null;

	/**
	 * Rocket launch button. addRocketLaunchSprite places it relative to mBombLaunchSprite, so it
	 * must be created after that sprite.
	 */
	private RocketLaunchSprite mRocketLaunchSprite = null;

	/**
	 * Is helipoints recieved.
	 */
	private boolean isGetHelipoints = false;

	/**
	 * Get layout Id.
	 */
	@Override
	protected int getLayoutID() {
		// The layout must hold the render surface and the two ad views that initAdViews looks up
		// by id.
		return R.layout.admob;
	}

	/**
	 * Get Surface View Id.
	 */
	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game_rendersurfaceview;
	}

	/**
	 * Called when engine is loaded.
	 */
	@Override
	public Engine onLoadEngine() {
		// The camera comes from the factory as a shaking camera. Its size is copied into
		// GameConstants because all later setup reads CAMERA_WIDTH and CAMERA_HEIGHT rather than
		// the camera itself.
		mCamera = Util.CameraFactory.getShakeCamera(this);
		GameConstants.gCamera = mCamera;
		GameConstants.CAMERA_HEIGHT = mCamera.getHeight();
		GameConstants.CAMERA_WIDTH = mCamera.getWidth();

		// Full screen, landscape, and a ratio resolution policy that keeps the camera's aspect
		// ratio when fitting the surface to the device.
		EngineOptions mEngineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT), mCamera);
		// Music and sound must be enabled here, or the engine's music and sound managers are
		// unavailable when initSounds loads audio. initSounds treats an IllegalStateException as a
		// reason to switch all audio off.
		mEngineOptions.setNeedsMusic(true);
		mEngineOptions.setNeedsSound(true);

		return new Engine(mEngineOptions);
	}

	/**
	 * Called when engine is getting created.
	 */
	@Override
	public void onLoadResources() {
		// Any exception in this method sets isExceptionOccured and shows a dialog that ends the
		// process. That flag makes onLoadScene return an empty scene and stops onResumeGame and
		// onUserLeaveHint from touching parts that were never built.
		try {

			// Marks the level as a boss level when CURRENT_LEVEL equals any entry of
			// BOSSES_LEVELS. The loop only ever sets the flag to true and never clears it.
			for (int i = 0; i < GameConstants.GameLevels.BOSSES_LEVELS.length; i++) {
				if (GameConstants.GameLevels.CURRENT_LEVEL == GameConstants.GameLevels.BOSSES_LEVELS[i]) {
					GameConstants.IS_BOSS_LEVEL = true;
					break;
				}
			}
			if (GameConstants.IS_BOSS_LEVEL) {
				// Boss weapon settings are prepared before any texture loads. The episode number
				// then picks which boss texture set to load.
				Util.setUpCurrentLevelBossWeapons();
			}

			GameConstants.gEngine = mEngine;

			// The stored preference picks the secondary weapon. A value of 0 or less means none,
			// which later makes both continuous-bomb pools empty arrays.
			GameConstants.SELECTED_WEAPON = CCPreferenceManager
					.getInstance().getStorePreferences(this,
							"selected_weapon");
			// Initialize the texture manager and load the texture instances.
			mCobraTextureManager = CCTextureManager.getInstance();
			// Must run before every load call below, since all texture regions are read from this
			// manager.
			mCobraTextureManager.init(this, mEngine);

			if (GameConstants.IS_BOSS_LEVEL) {
				// Each of episodes 1 to 6 loads its own boss. Episodes 5 and 6 load no separate
				// weapon textures here. Any other episode loads no boss textures at all.
				switch (GameConstants.GameLevels.CURRENT_EPISODE) {
				case 1:
					mCobraTextureManager.loadBossType1(this,
							GameConstants.gEngine);
					mCobraTextureManager.loadBossType1WeaponTextures(this,
							GameConstants.gEngine);
					break;
				case 2:
					mCobraTextureManager.loadBossType2(this,
							GameConstants.gEngine,
							GameConstants.GameLevels.CURRENT_EPISODE);
					mCobraTextureManager.loadBossType2WeaponTextures(this,
							GameConstants.gEngine,
							GameConstants.GameLevels.CURRENT_EPISODE);
					break;
				case 3:
					mCobraTextureManager.loadBossType3(this,
							GameConstants.gEngine);
					mCobraTextureManager.loadBossType3WeaponTextures(this,
							GameConstants.gEngine);
					break;
				case 4:
					mCobraTextureManager.loadBossType4(this,
							GameConstants.gEngine);
					mCobraTextureManager.loadBossType4WeaponTextures(this,
							GameConstants.gEngine);
					break;
				case 5:
					mCobraTextureManager.loadBossType5(this,
							GameConstants.gEngine);
					break;
				case 6:
					mCobraTextureManager.loadBossType6(this,
							GameConstants.gEngine);
					break;
				}
			}

			// Ordinary levels load enemy plane textures, then enemy bullet textures. Boss levels
			// skip both, which is why initEnemyPlanes and the tank parts are skipped there too.
			if (!GameConstants.IS_BOSS_LEVEL) {
				mCobraTextureManager.loadCurrentLevelEnemies(this, mEngine);
			}
			if (!GameConstants.IS_BOSS_LEVEL) {
				// Sets the number of enemy plane pools. Survival uses one per loaded plane
				// texture, and other modes use one per entry in Util.gamePattern.
				if (GameConstants.CURRENT_GAME_MODE == GameConstants.GameMode.SURVIVAL) {
					GameConstants.TOTAL_ENEMY_PLANE_POOL_SIZE = mCobraTextureManager.listTextureEnemyPlanes
							.size();
				} else {
					GameConstants.TOTAL_ENEMY_PLANE_POOL_SIZE = Util.gamePattern.length;
				}
			}

			if (!GameConstants.IS_BOSS_LEVEL) {
				mCobraTextureManager.loadEnemyBullets(this, mEngine);
			}

			mCCSoundManager = CCSoundManager.getInstence();
			mCCFontManager = CCFontManager.getInstence();
			// Fonts must be ready before onLoadScene builds the HUD score, the shield counter and
			// the result texts.
			mCCFontManager.init(this, mEngine);

			
			// One managed, static vertex buffer is shared by all forty player bullets. It is sized
			// to the missile's full width and half its height, so every bullet that uses it is
			// drawn with that same quad.
			RectangleVertexBuffer mSharedVertexBuffer = new RectangleVertexBuffer(
					GL11.GL_STATIC_DRAW, true);
			mSharedVertexBuffer.update(
					mCobraTextureManager.mTRMissile.getWidth(),
					mCobraTextureManager.mTRMissile.getHeight() * 0.5F);
			// Initialize the player bullets.
			for (int i = 0; i < 10; i++) {
				GameConstants.gBulletArray[i] = new Bullet(
					-GameConstants.CAMERA_WIDTH, 0, mCobraTextureManager.mTRMissile,
						mSharedVertexBuffer);
				GameConstants.gBulletArray[i].setVelocity(600);

				GameConstants.gBulletSecondaryArray[i] = new Bullet(
					-GameConstants.CAMERA_WIDTH, 0, mCobraTextureManager.mTRMissile,
						mSharedVertexBuffer);
				GameConstants.gBulletSecondaryArray[i].setVelocity(600);

				GameConstants.gBulletTripleArray[i] = new Bullet(
					-GameConstants.CAMERA_WIDTH, 0, mCobraTextureManager.mTRMissile,
						mSharedVertexBuffer);
				GameConstants.gBulletTripleArray[i].setVelocity(600);

				GameConstants.gBulletTetraArray[i] = new Bullet(
						-GameConstants.CAMERA_WIDTH, 0,
						mCobraTextureManager.mTRMissile, mSharedVertexBuffer);
				GameConstants.gBulletTetraArray[i].setVelocity(600);
			}

			// A fresh buffer for the laser pools, sized from the front-up laser texture.
			mSharedVertexBuffer = new RectangleVertexBuffer(
					GL11.GL_STATIC_DRAW, true);
			mSharedVertexBuffer.update(
					mCobraTextureManager.mTRLaserFronUp.getWidth(),
					mCobraTextureManager.mTRLaserFronUp.getHeight() * 0.5F);

			// Five front-up and five rear-up laser shots, each with strike factor 10 and speed
			// 300. The rear shots are turned to -150 degrees so they travel backwards.
			for (int i = 0; i < 5; i++) {
				GameConstants.gBulletLaserFrontUP[i] = new Bullet(
					-GameConstants.CAMERA_WIDTH, 0,
						mCobraTextureManager.mTRLaserFronUp, mSharedVertexBuffer);
				GameConstants.gBulletLaserFrontUP[i].setStrikeFactor(10);
				GameConstants.gBulletLaserFrontUP[i].setVelocity(300);

				GameConstants.gBulletLaserRearUP[i] = new Bullet(
					-GameConstants.CAMERA_WIDTH, 0,
						mCobraTextureManager.mTRLaserFrontDwn,
						mSharedVertexBuffer);

				GameConstants.gBulletLaserRearUP[i].setStrikeFactor(10);
				GameConstants.gBulletLaserRearUP[i].setVelocity(300);
				GameConstants.gBulletLaserRearUP[i].setRotation(-150);
			}

			mSharedVertexBuffer.update(
					mCobraTextureManager.mTRLaserFrontDwn.getWidth(),
					mCobraTextureManager.mTRLaserFrontDwn.getHeight() * 0.5F);

			// Five front-down and five rear-down shots, again strike factor 10 and speed 300. The
			// rear ones are rotated 110 degrees.
			for (int i = 0; i < 5; i++) {
				GameConstants.gBulletLaserFrontDWN[i] = new Bullet(
					-GameConstants.CAMERA_WIDTH, 0,
						mCobraTextureManager.mTRLaserFrontDwn, mSharedVertexBuffer);
				GameConstants.gBulletLaserFrontDWN[i].setStrikeFactor(10);
				GameConstants.gBulletLaserFrontDWN[i].setVelocity(300);
				GameConstants.gBulletLaserRearDWN[i] = new Bullet(
					-GameConstants.CAMERA_WIDTH, 0,
						mCobraTextureManager.mTRLaserFrontDwn, mSharedVertexBuffer);
				GameConstants.gBulletLaserRearDWN[i].setStrikeFactor(10);
				GameConstants.gBulletLaserRearDWN[i].setVelocity(300);
				GameConstants.gBulletLaserRearDWN[i].setRotation(110);
			}

			// initialize the bomb array.
			mSharedVertexBuffer = new RectangleVertexBuffer(
					GL11.GL_STATIC_DRAW, true);

			// The bomb quad uses half the tiled bomb texture's width and its full height. Bombs
			// wait hidden, one screen height above the view and outside updates, until dropped.
			mSharedVertexBuffer.update(
					mCobraTextureManager.mTTRBomb.getWidth() * 0.5F,
					mCobraTextureManager.mTTRBomb.getHeight());

			// The pool length comes from gBombArray, and addBombLaunchSprite shows the same length
			// as the starting bomb count.
			for (int i = 0; i < GameConstants.gBombArray.length; i++) {
				GameConstants.gBombArray[i] = new Bomb(0, -GameConstants.CAMERA_HEIGHT,
						mCobraTextureManager.mTTRBomb, mSharedVertexBuffer);
				GameConstants.gBombArray[i].setVisible(false);
				GameConstants.gBombArray[i].setIgnoreUpdate(true);
			}

			// initialize the rocket array.
			mSharedVertexBuffer = new RectangleVertexBuffer(
					GL11.GL_STATIC_DRAW, true);

			mSharedVertexBuffer.update(
					mCobraTextureManager.mTTRocket.getWidth() * 0.5F,
					mCobraTextureManager.mTTRocket.getHeight());
			// Rockets follow the bomb pattern with their own half-width buffer, parked above the
			// screen, hidden and not updated.
			for (int i = 0; i < GameConstants.gRocketArray.length; i++) {
				GameConstants.gRocketArray[i] = new Rocket(0, -GameConstants.CAMERA_HEIGHT,
						mCobraTextureManager.mTTRocket, mSharedVertexBuffer);
				GameConstants.gRocketArray[i].setVisible(false);
				GameConstants.gRocketArray[i].setIgnoreUpdate(true);
			}
			// register helicopter Laser Back
			GameConstants.gLaserBack = new Sprite(0, 0,
					mCobraTextureManager.mTRLaserBack);
			// The back laser sprite starts hidden. initPlayer attaches it to the player's layer.
			GameConstants.gLaserBack.setVisible(false);

			// Firing parameters for a chosen secondary weapon. The defaults are delay 0.6 s,
			// horizontal speed 700, vertical speed 90 and start offset (70, 54), and each branch
			// overrides some of them. For example, PLASMA_CANNON gives delay 0.1, speed 1000,
			// vertical 0 and start (95, -30). DEATH_RAY and LASER only shorten the delay to 0.2. A
			// weapon matching no branch keeps the defaults.
			if (GameConstants.SELECTED_WEAPON > 0) {
				float delayWeapon = 0.6F;
				float velocityXWeapon = 700;
				float velocityYWeapon = 90;
				float startingPostionYWeapon = 54;
				float startingPostionXWeapon = 70;

				if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.APACHE_MISSILES) {
					delayWeapon = 0.1F;
					velocityXWeapon = 1000;
					velocityYWeapon = 0;

				} else if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.PLASMA_CANNON) {
					delayWeapon = 0.1F;
					velocityXWeapon = 1000;
					velocityYWeapon = 0;
					startingPostionYWeapon = -30;
					startingPostionXWeapon = 95;

				} else if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.AGM_BANSHEE) {
					delayWeapon = 1F;
					velocityXWeapon = 300;
					velocityYWeapon = 30;

				} else if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.MICRO_MISSILES) {
					delayWeapon = 0.4F;
					velocityXWeapon = 1000;
					velocityYWeapon = 90;

				} else if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.DISRUPTER) {
					delayWeapon = 0.1F;
					velocityXWeapon = 1000;
					velocityYWeapon = 0;
					startingPostionYWeapon = 35;
					startingPostionXWeapon = 110;
				} else if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.PULSE_CANNON) {
					delayWeapon = 0.1F;
					velocityXWeapon = 1000;
					velocityYWeapon = 0;
					startingPostionYWeapon = 30;
					startingPostionXWeapon = 100;
				} else if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.PLASMA_ARRAY) {
					delayWeapon = 0.4F;
					velocityXWeapon = 1000;
					velocityYWeapon = 50;
				} else if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.DEATH_RAY) {
					delayWeapon = 0.2F;
				} else if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.LASER) {
					delayWeapon = 0.2F;
				}

				// Register secondary bullets.
				isBombContinuousDown = true;
				// Every selected weapon gets a downward pool. isBombContinuousDown, set just
				// above, is copied onto the player in initPlayer, so it must be decided here
				// before the scene loads. The buffer is sized to one tile of the animated texture.
				RectangleVertexBuffer mGLBufferAttibutesBombContinuousDwm = new RectangleVertexBuffer(
						GL11.GL_STATIC_DRAW, true);
				mGLBufferAttibutesBombContinuousDwm
						.update(mCobraTextureManager.mTTRBombContinuousDwn
								.getTileWidth(),
								mCobraTextureManager.mTTRBombContinuousDwn
										.getTileHeight());

				for (int i = 0; i < GameConstants.gBombContinuousDwnArray.length; i++) {
					GameConstants.gBombContinuousDwnArray[i] = new Bullet(
						-GameConstants.CAMERA_WIDTH, 0,
							mCobraTextureManager.mTTRBombContinuousDwn,
							mGLBufferAttibutesBombContinuousDwm);
					// Each shot takes this branch's speeds, delay and start offset. Its strike
					// factor is the weapon's attack value from GameStore.
					GameConstants.gBombContinuousDwnArray[i]
							.setVelocity(velocityXWeapon);
					GameConstants.gBombContinuousDwnArray[i]
							.setVelocityY(velocityYWeapon);
					GameConstants.gBombContinuousDwnArray[i]
							.setDelayTime(delayWeapon);
					GameConstants.gBombContinuousDwnArray[i]
							.setStrikeFactor(GameConstants.GameStore
									.getWeaponAttack(GameConstants.SELECTED_WEAPON));
					GameConstants.gBombContinuousDwnArray[i]
							.setStartingPostionY(startingPostionYWeapon);
					GameConstants.gBombContinuousDwnArray[i]
							.setStartingPostionX(startingPostionXWeapon);

					// Plasma cannon shots are drawn at half scale.
					if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.PLASMA_CANNON)
						GameConstants.gBombContinuousDwnArray[i].setScale(0.5F);
				}

				// Only Apache missiles and AGM Banshee also get an upward pool. Any other weapon
				// gets an empty array, so initBombContinuousUp attaches nothing and never meets a
				// null slot.
				if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.APACHE_MISSILES
						|| GameConstants.SELECTED_WEAPON == GameConstants.Weapons.AGM_BANSHEE) {
					isBombContinuousUp = true;
					RectangleVertexBuffer mGLBufferAttibutesBombContinuousUp = new RectangleVertexBuffer(
							GL11.GL_STATIC_DRAW, true);
					mGLBufferAttibutesBombContinuousUp
							.update(mCobraTextureManager.mTTRBombContinuousUp
									.getTileWidth(),
									mCobraTextureManager.mTTRBombContinuousUp
											.getTileHeight());
					for (int i = 0; i < GameConstants.gBombContinuousUpArray.length; i++) {
						GameConstants.gBombContinuousUpArray[i] = new Bullet(
							-GameConstants.CAMERA_WIDTH, 0,
								mCobraTextureManager.mTTRBombContinuousUp,
								mGLBufferAttibutesBombContinuousUp);
						GameConstants.gBombContinuousUpArray[i]
								.setVelocity(velocityXWeapon);
						GameConstants.gBombContinuousUpArray[i]
								.setVelocityY(velocityYWeapon);
						GameConstants.gBombContinuousUpArray[i]
								.setDelayTime(delayWeapon);
						GameConstants.gBombContinuousUpArray[i]
								.setStrikeFactor(GameConstants.GameStore
										.getWeaponAttack(GameConstants.SELECTED_WEAPON));
						if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.PLASMA_CANNON)
							GameConstants.gBombContinuousUpArray[i]
									.setScale(0.5F);
					}
				} else {
					GameConstants.gBombContinuousUpArray = new Bullet[0];
				}

			} else {
				// With no weapon chosen, both pools become empty arrays. Loops over them then
				// simply do nothing.
				GameConstants.gBombContinuousUpArray = new Bullet[0];
				GameConstants.gBombContinuousDwnArray = new Bullet[0];
			}
			// Builds the boss projectile pools. Episode 6 has no case here; initBoss6 builds its
			// pools during scene setup instead, because those methods attach bullets to layers
			// that exist only once onLoadScene has created them.
			if (GameConstants.IS_BOSS_LEVEL) {

				switch (GameConstants.GameLevels.CURRENT_EPISODE) {
				case 1:
					initBossType1WeaponsSprites();
					break;
				case 2:
					initBossWeaponsSprites(GameConstants.GameLevels.CURRENT_EPISODE);
					break;
				case 3:
					loadBossType3Bullets();
					loadBoss3Rockets();
					break;
				case 4:
					initBoss4Bullets();
					initBoss4Rockets();
					break;
				case 5:
					initBoss5Bullets();
					break;
				}
			}

		} catch (Exception e) {
			// Records the failure for onLoadScene and the lifecycle callbacks, shows the fatal
			// dialog, and reports the error to the analytics agent with its stack trace.
			isExceptionOccured = true;
			showErrorDialog();
			FlurryAgent.onError("onLoadResources", e.getLocalizedMessage(),
					e.toString());
			Util.Logger.printStackTrace(e);
		}
	}

	/**
	 * Builds the game scene.
	 */
	@Override
	public Scene onLoadScene() {
		// A scene is always created, so the engine has one to show. After a loading failure it
		// stays empty while the fatal dialog is up.
		GameConstants.gSceneGlobal = new Scene();
		if (!isExceptionOccured) {
			// Publishes the running activity so code outside this class can reach it.
			GameConstants.gStartGame = this;

			// Register Fps logger display FPS every seconds.
			mEngine.registerUpdateHandler(new FPSLogger());

			// Load layers in the scene.
			loadGameLayers();

			// Load parallax backgrounds.
			loadParallax();

			// Initialize player.
			initPlayer();

			// Register player bullets object.
			initBullets();

			// Register enemy planes
			if (!GameConstants.IS_BOSS_LEVEL) {
				// Order in this method matters. loadGameLayers must come before anything that
				// calls getChild, initPlayer before initHUD (which reads the player's score),
				// initHealthBar before initHUD and initShield (both position against mHealthBar),
				// and addBombLaunchSprite before addRocketLaunchSprite.
				initEnemyPlanes();
			}

			// Initialize laser front and rear up.
			initLaserFrontnRearUp();

			// Initialize laser front and rear down.
			initLaserFrontnRearDwn();

			// Initialize and attach health bar to HUD.
			initHealthBar();

			// Initialize and attach text to HUD.
			initHUD(mHud);

			// Initialze and pause game.
			initPauseGame();

			// Init Soldiers/
			if (!GameConstants.IS_BOSS_LEVEL) {
				// Soldiers, tanks and the tank missile exist only on ordinary levels. Boss levels
				// build their boss parts in the switch below instead.
				initSoldiers();

				// Init tanks.
				initArtillery();
			}
			// initialize bonuses.
			initBonuses();

			// load tank missiles.
			if (!GameConstants.IS_BOSS_LEVEL) {
				initTankMissile();
			}

			// init ad views.
			initAdViews();

			// Initialize game over text
			initGameOverText();

			// init Level cleared text.
			initLevelClearedText();

			// initialize sounds.
			initSounds();

			// init bomb.
			loadBomb();

			// init rocket.
			loadRocket();

			// Adding bomb launch sprite.
			addBombLaunchSprite();

			// add rocket launch sprite.
			addRocketLaunchSprite();

			// init bomb continuous up
			initBombContinuousUp();

			// init bomb continuous dwn
			initBombContinuousDwn();

			// Initialize the shield.
			initShield();

			// Initialize Boss /
			if (GameConstants.IS_BOSS_LEVEL) {
				switch (GameConstants.GameLevels.CURRENT_EPISODE) {
				case 1:
					assembleBossType1BossAndWeapons();
					setBossType1CollisionHandler();
					break;
				case 2:
					// The episode 2 boss appears at the right edge at y 0. A five-second move then
					// brings its top-left corner to the centre of the camera.
					GameConstants.gSpecialBoss = new SpecialBoss(
						GameConstants.CAMERA_WIDTH, 0,
							mCobraTextureManager.mTTRBoss);
					GameConstants.gSpecialBoss.setVisible(true);
					GameConstants.gSpecialBoss.animate();
					initBoss2Bullets();
					initBoss2LaserFire();
					setBossType2CollisionHandler();
					// Layer 4 holds bosses and their bullets.
					GameConstants.gSceneGlobal.getChild(4).attachChild(
							GameConstants.gSpecialBoss);
					GameConstants.gSpecialBoss.registerEntityModifier(new MoveModifier(5,
							GameConstants.gSpecialBoss.getX(),
							GameConstants.CAMERA_WIDTH / 2.0F, 
							GameConstants.gSpecialBoss.getY(),
							GameConstants.CAMERA_HEIGHT / 2.0F));
					break;
				case 3:
					assembleBossType3BossAndWeapons();
					setBossType3CollisionHandler();

					break;
				case 4:
					assembleBossType4BossAndWeapons();
					loadBoss4RocketsToScene();
					setBossType4CollisionHandler();
					break;
				case 5:
					assembleBossType5BossAndWeapons();
					setBossType5CollisionHandler();
					break;
				case 6:
					initBoss6();
					initBoss6Rockets();
					setBossType6CollisionHandler();
					break;
				}
			}

			// Registering scene touch to bombLaunchSprite.
			GameConstants.gSceneGlobal.registerTouchArea(mRocketLaunchSprite);
			// Both launch buttons become touch areas here, so addBombLaunchSprite and
			// addRocketLaunchSprite must already have created them.
			GameConstants.gSceneGlobal.registerTouchArea(mBombLaunchSprite);

			// Register Scene touch handlers for tap and drag.
			mHelicopterTouchListener = new MyhelicopterTouchHandler(
					GameConstants.gPlayer);
			// The touch handler steers the player helicopter for taps and drags on open scene
			// space. With binding enabled, a touch that starts on a touch area keeps going to that
			// area while the finger moves.
			GameConstants.gSceneGlobal.setOnSceneTouchListener(mHelicopterTouchListener);
			GameConstants.gSceneGlobal.setTouchAreaBindingEnabled(true);

			if (!GameConstants.IS_BOSS_LEVEL) {
				// On ordinary levels a timer drives the enemy waves.
				enemyTimerHandler = new EnemyTimeHandler(3.0F, true,
						callbackEnemyPlanes);

				GameConstants.gSceneGlobal.registerUpdateHandler(enemyTimerHandler);
			}

			// The main update handler and the player-weapon collision singletons are registered
			// only on ordinary levels. Boss levels rely on the boss collision handler registered
			// in the switch above.
			if (!GameConstants.IS_BOSS_LEVEL) {

				// Register Main Update Handler.
				GameConstants.gSceneGlobal.registerUpdateHandler(MainUpdateHandler
						.getInstence());

				// Register Collision handlers for player helicopter.
				GameConstants.gSceneGlobal
						.registerUpdateHandler(HelicopterBulletsCollisionHandler
								.getInstence());

				// Register collision handler for laser rear down.
				GameConstants.gSceneGlobal.registerUpdateHandler(CollisionHandlerLaserRearDown
						.getInstence());

				// Register Colision handler triple bullets.
				GameConstants.gSceneGlobal
						.registerUpdateHandler(CollisionHandlerTripleBullet
								.getInstence());
				// Register collison handler tetra bullets.
				GameConstants.gSceneGlobal
						.registerUpdateHandler(CollisionHandlerTetraBullet
								.getInstence());
				// Register collison handler bomb continuous
				GameConstants.gSceneGlobal.registerUpdateHandler(CollisionHandlerBombContinuous
						.getInstence());

			}

			// Get vibrator service.
			GameConstants.gVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

			// load play ad if any.
			showPlayAd();

			// update achievements.
			updateAcievements();

			// Shows the episode and level once as a short toast, except in survival mode.
			if (!isLevelInfoShown && GameConstants.CURRENT_GAME_MODE != GameConstants.GameMode.SURVIVAL) {
				isLevelInfoShown = true;
				Util.showToast("Epidsode: "
						+ GameConstants.GameLevels.CURRENT_EPISODE + "\n Level: "
						+ GameConstants.GameLevels.CURRENT_LEVEL, Toast.LENGTH_SHORT, this);
			}
		}
		// The returned scene becomes the engine's active scene.
		return GameConstants.gSceneGlobal;
	}

	/**
	 * Called when loading is complete.
	 */
	@Override
	public void onLoadComplete() {
	}

	/**
	 * On resume called to play music and manage the game state.
	 */
	@Override
	public void onResumeGame() {
		// Music restarts only for a running, error-free game that is not paused. If the game was
		// paused by the menu key or by leaving the app, pauseGame is called again. When the engine
		// is running at that point, pauseGame takes its pausing branch, so the game comes back
		// behind the pause overlay.
		super.onResumeGame();

		if (GameConstants.isMusicOn && !isForcedPause && !isExceptionOccured && !isPaused) {
			mCCSoundManager.playBGMusic();
		} else if (isPaused || isForcedPause) {
			pauseGame();
		}
	}

	/**
	 * on pause Stop music.
	 */
	@Override
	public void onPauseGame() {
		// The null check covers a pause that happens before onLoadResources reached the sound
		// manager.
		super.onPauseGame();
		if (GameConstants.isMusicOn && mCCSoundManager != null) {
			mCCSoundManager.pauseBGMusic();
		}
	}

	/**
	 * Key event call back to pause or resume the game.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// The menu key toggles pause through pauseGame's engine-state check. The back key opens
		// the exit dialog, except while a score upload is in progress, when it only shows a toast.
		// Both keys are consumed, and other keys go to the default handling.
		if (pKeyCode == KeyEvent.KEYCODE_MENU
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			this.pauseGame();
			return true;
		} else if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (!GameConstants.isInProgressSubmitScore) {
				showExitDialog();
			} else {
				Util.showToast("Posting high scores...", Toast.LENGTH_SHORT,
						this);
			}
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
		return true;
	}

	/**
	 * User left notification.
	 */
	@Override
	protected void onUserLeaveHint() {
		// Leaving for another app, for example with the Home key, force-pauses the game. This is
		// skipped after a loading failure, when the pause scene was never built.
		super.onUserLeaveHint();
		if (!isExceptionOccured) {
			forcePause();
		}
	}

	/**
	 * Load background and parallax layers.
	 */
	private void loadParallax() {
		// Builds the background for the current mode. A still full-screen back layer has factor 0,
		// and one to three ground layers sit along the bottom with factors -10 or -12. The
		// background changes at 5 per second times each factor, so a -12 layer moves 60 pixels per
		// second and a -10 layer 50, giving depth.
		try {

			if (GameConstants.CURRENT_GAME_MODE == GameConstants.GameMode.SURVIVAL) {

				GameConstants.autoParallaxBG = new AutoParallaxBackground(0, 0, 0, 5);

				GameConstants.autoParallaxBG.attachParallaxEntity(
				new ParallaxEntity(0, new Sprite(0, 0, GameConstants.CAMERA_WIDTH,
						GameConstants.CAMERA_HEIGHT,
						mCobraTextureManager.mTRparallaxLayerBack)));
				// Ground layers are pinned to the bottom edge by placing their top at
				// CAMERA_HEIGHT minus the texture's height.
				GameConstants.autoParallaxBG.attachParallaxEntity(
				new ParallaxEntity(-10, new Sprite(0, GameConstants.CAMERA_HEIGHT
						- mCobraTextureManager.mTRparallaxLayerMid.getHeight(),
						mCobraTextureManager.mTRparallaxLayerMid)));
				GameConstants.autoParallaxBG.attachParallaxEntity(new ParallaxEntity(
					-12, new Sprite(0, GameConstants.CAMERA_HEIGHT
							- mCobraTextureManager.mTRparallaxLayerFront.getHeight(),
							mCobraTextureManager.mTRparallaxLayerFront)));
				GameConstants.gSceneGlobal.setBackground(GameConstants.autoParallaxBG);
			} else {
				if (GameConstants.CURRENT_GAME_MODE == GameConstants.GameMode.EPISODE1) {
					GameConstants.autoParallaxBG = new AutoParallaxBackground(0, 0, 0, 5);
					GameConstants.autoParallaxBG.attachParallaxEntity(new ParallaxEntity(
							0,
							new Sprite(0, 0, GameConstants.CAMERA_WIDTH,
									GameConstants.CAMERA_HEIGHT,
									mCobraTextureManager.mTRBG)));
					GameConstants.autoParallaxBG
							.attachParallaxEntity(new ParallaxEntity(
									-10,
									new Sprite(
											0,
											GameConstants.CAMERA_HEIGHT
													- mCobraTextureManager.mTRLayer3
															.getHeight(),
											mCobraTextureManager.mTRLayer3)));
					GameConstants.autoParallaxBG
							.attachParallaxEntity(new ParallaxEntity(
									-10,
									new Sprite(
											0,
											GameConstants.CAMERA_HEIGHT
													- mCobraTextureManager.mTRLayer2
															.getHeight(),
											mCobraTextureManager.mTRLayer2)));
					GameConstants.autoParallaxBG.attachParallaxEntity(new ParallaxEntity(
						-12,
						new Sprite(0, GameConstants.CAMERA_HEIGHT
								- mCobraTextureManager.mTRLayer1.getHeight(),
								mCobraTextureManager.mTRLayer1)));
					GameConstants.gSceneGlobal.setBackground(GameConstants.autoParallaxBG);
				} else if (GameConstants.CURRENT_GAME_MODE == GameConstants.GameMode.EPISODE2) {
					GameConstants.autoParallaxBG = new AutoParallaxBackground(0, 0, 0, 5);
					GameConstants.autoParallaxBG.attachParallaxEntity(new ParallaxEntity(
							0,
							new Sprite(0, 0, GameConstants.CAMERA_WIDTH,
									GameConstants.CAMERA_HEIGHT,
									mCobraTextureManager.mTRBG)));
					GameConstants.autoParallaxBG
							.attachParallaxEntity(new ParallaxEntity(
									-10,
									new Sprite(
											0,
											GameConstants.CAMERA_HEIGHT
													- mCobraTextureManager.mTRLayer1
															.getHeight(),
											mCobraTextureManager.mTRLayer1)));
					GameConstants.autoParallaxBG.attachParallaxEntity(new ParallaxEntity(
						-12,
						new Sprite(0, GameConstants.CAMERA_HEIGHT
								- mCobraTextureManager.mTRLayer2.getHeight(),
								mCobraTextureManager.mTRLayer2)));
					GameConstants.gSceneGlobal.setBackground(GameConstants.autoParallaxBG);
				} else if (GameConstants.CURRENT_GAME_MODE == GameConstants.GameMode.EPISODE3) {
					GameConstants.autoParallaxBG = new AutoParallaxBackground(0, 0, 0, 5);
					GameConstants.autoParallaxBG.attachParallaxEntity(new ParallaxEntity(
							0,
							new Sprite(0, 0, GameConstants.CAMERA_WIDTH,
									GameConstants.CAMERA_HEIGHT,
									mCobraTextureManager.mTRBG)));
					GameConstants.autoParallaxBG
							.attachParallaxEntity(new ParallaxEntity(
									-10,
									new Sprite(
											0,
											GameConstants.CAMERA_HEIGHT
													- mCobraTextureManager.mTRLayer2
															.getHeight(),
											mCobraTextureManager.mTRLayer2)));
					GameConstants.autoParallaxBG.attachParallaxEntity(new ParallaxEntity(
						-12,
						new Sprite(0, GameConstants.CAMERA_HEIGHT
								- mCobraTextureManager.mTRLayer1.getHeight(),
								mCobraTextureManager.mTRLayer1)));
					GameConstants.gSceneGlobal.setBackground(GameConstants.autoParallaxBG);
				} else if (GameConstants.CURRENT_GAME_MODE == GameConstants.GameMode.EPISODE4) {
					GameConstants.autoParallaxBG = new AutoParallaxBackground(0, 0, 0, 5);
					GameConstants.autoParallaxBG.attachParallaxEntity(new ParallaxEntity(
							0,
							new Sprite(0, 0, GameConstants.CAMERA_WIDTH,
									GameConstants.CAMERA_HEIGHT,
									mCobraTextureManager.mTRBG)));
					GameConstants.autoParallaxBG
							.attachParallaxEntity(new ParallaxEntity(
									-10,
									new Sprite(
											0,
											GameConstants.CAMERA_HEIGHT
													- mCobraTextureManager.mTRLayer2
															.getHeight(),
											mCobraTextureManager.mTRLayer2)));
					// In episode 4 the front layer sits above the second one: its top is the
					// screen height minus both layer heights.
					GameConstants.autoParallaxBG
							.attachParallaxEntity(new ParallaxEntity(
									-12,
									new Sprite(
											0,
											GameConstants.CAMERA_HEIGHT
													- (mCobraTextureManager.mTRLayer1
															.getHeight() + mCobraTextureManager.mTRLayer2
															.getHeight()),
											mCobraTextureManager.mTRLayer1)));
					GameConstants.gSceneGlobal.setBackground(GameConstants.autoParallaxBG);
				} else if (GameConstants.CURRENT_GAME_MODE == GameConstants.GameMode.EPISODE5) {
					GameConstants.autoParallaxBG = new AutoParallaxBackground(0, 0, 0, 5);
					GameConstants.autoParallaxBG.attachParallaxEntity(new ParallaxEntity(
							0,
							new Sprite(0, 0, GameConstants.CAMERA_WIDTH,
									GameConstants.CAMERA_HEIGHT,
									mCobraTextureManager.mTRBG)));
					// Episode 5 stacks layer 2 above layer 1, then lowers it 40 pixels so the two
					// overlap. With a 480-pixel screen and layers 100 and 120 high, its top is 480
					// - 220 + 40 = 300.
					GameConstants.autoParallaxBG
							.attachParallaxEntity(new ParallaxEntity(
									-10,
									new Sprite(
											0,
											(GameConstants.CAMERA_HEIGHT
													- (mCobraTextureManager.mTRLayer1
															.getHeight() + mCobraTextureManager.mTRLayer2
															.getHeight()) + 40),
											mCobraTextureManager.mTRLayer2)));
					GameConstants.autoParallaxBG.attachParallaxEntity(new ParallaxEntity(
						-12,
						new Sprite(0, GameConstants.CAMERA_HEIGHT
								- mCobraTextureManager.mTRLayer1.getHeight(),
								mCobraTextureManager.mTRLayer1)));
					GameConstants.gSceneGlobal.setBackground(GameConstants.autoParallaxBG);
				} else if (GameConstants.CURRENT_GAME_MODE == GameConstants.GameMode.EPISODE6) {
					GameConstants.autoParallaxBG = new AutoParallaxBackground(0, 0, 0, 5);
					GameConstants.autoParallaxBG.attachParallaxEntity(new ParallaxEntity(
						0, new Sprite(0, 0, GameConstants.CAMERA_WIDTH,
								GameConstants.CAMERA_HEIGHT,
								mCobraTextureManager.mTRBG)));
					GameConstants.autoParallaxBG.attachParallaxEntity(new ParallaxEntity(
						-12, new Sprite(0,
								GameConstants.CAMERA_HEIGHT
										- mCobraTextureManager.mTRLayer1.getHeight(),
								mCobraTextureManager.mTRLayer1)));
					GameConstants.gSceneGlobal.setBackground(GameConstants.autoParallaxBG);
					// Ordinary episode 6 levels add a fog strip. It is a nested Scene in layer 10
					// whose own parallax background scrolls at -5 with colour clearing off, so the
					// fog draws over the game without blanking it. This needs the layers from
					// loadGameLayers.
					if (!GameConstants.IS_BOSS_LEVEL) {
						Sprite mFog = new Sprite(0,
								GameConstants.CAMERA_HEIGHT
										- mCobraTextureManager.mTRBoss6Fog
												.getHeight(),
								mCobraTextureManager.mTRBoss6Fog);
						Scene mScene2 = new Scene();
						GameConstants.gSceneGlobal.getChild(10).attachChild(mScene2);
						AutoParallaxBackground autoParallaxBG = new AutoParallaxBackground(0, 0, 0, 5);
						autoParallaxBG.attachParallaxEntity(new ParallaxEntity(-5,
								mFog));
						autoParallaxBG.setColorEnabled(false);
						mScene2.setBackground(autoParallaxBG);
					}

				}
			}
		} catch (Exception e) {
			// Same error handling as onLoadResources: flag, analytics report, stack trace and
			// fatal dialog.
			isExceptionOccured = true;
			FlurryAgent.onError("loadParallax", e.getLocalizedMessage(),
					e.toString());
			Util.Logger.printStackTrace(e);
			showErrorDialog();
		}
	}

	/**
	 * Load layers in the scene.
	 */
	private void loadGameLayers() {
		// Creates the fourteen layer entities that the rest of the code reaches by index through
		// getChild. Children are drawn in attach order, so a higher index draws on top. Indices
		// used: 1 bombs and rockets, 3 soldiers and boss rockets, 4 bosses and boss bullets, 5
		// boss weapons, 6 bonuses, 8 tanks and gun blasts, 9 the boss 4 laser, 10 tank missile and
		// fog, 11 launch buttons, 12 player shots, 13 player, shield and end texts.
		for (int i = 0; i < 14; i++) {
			GameConstants.gSceneGlobal.attachChild(new Entity());
		}
	}

	/**
	 * Register players bullets object.
	 */
	private void initBullets() {
		// register player bullets

		for (int i = 0; i < 10; i++) {
			// Only the primary bullet pool starts visible and updating. The secondary, triple and
			// tetra pools are attached hidden and skipped by updates.
			Bullet bullet = GameConstants.gBulletArray[i];
			GameConstants.gSceneGlobal.getChild(12).attachChild(bullet);

			bullet = GameConstants.gBulletSecondaryArray[i];
			bullet.setVisible(false);
			bullet.setIgnoreUpdate(true);
			GameConstants.gSceneGlobal.getChild(12).attachChild(bullet);

			bullet = GameConstants.gBulletTripleArray[i];
			bullet.setVisible(false);
			bullet.setIgnoreUpdate(true);

			GameConstants.gSceneGlobal.getChild(12).attachChild(bullet);

			bullet = GameConstants.gBulletTetraArray[i];
			bullet.setVisible(false);
			bullet.setIgnoreUpdate(true);
			GameConstants.gSceneGlobal.getChild(12).attachChild(bullet);
		}
	}

	/**
	 * Initialize Laser Front Up and Rear Up.
	 */
	private void initLaserFrontnRearUp() {
		// Lasers start hidden and outside updates, in layer 12 with the player's bullets.
		for (int i = 0; i < 5; i++) {
			Bullet laser = GameConstants.gBulletLaserFrontUP[i];
			laser.setVisible(false);
			laser.setIgnoreUpdate(true);
			GameConstants.gSceneGlobal.getChild(12).attachChild(laser);
			laser = GameConstants.gBulletLaserRearUP[i];
			laser.setVisible(false);
			laser.setIgnoreUpdate(true);
			GameConstants.gSceneGlobal.getChild(12).attachChild(laser);
		}
	}

	/**
	 * Initialize Laser Front Down and Rear Down.
	 */
	private void initLaserFrontnRearDwn() {
		for (int i = 0; i < 5; i++) {
			Bullet laser = GameConstants.gBulletLaserFrontDWN[i];
			laser.setVisible(false);
			laser.setIgnoreUpdate(true);
			GameConstants.gSceneGlobal.getChild(12).attachChild(laser);

			laser = GameConstants.gBulletLaserRearDWN[i];
			laser.setVisible(false);
			laser.setIgnoreUpdate(true);
			GameConstants.gSceneGlobal.getChild(12).attachChild(laser);
		}
	}

	/**
	 * Initialize HUD and add the score text to it.
	 * 
	 * @param pEntity
	 */
	private void initHUD(final IEntity pEntity) {
		// Binds the HUD to the camera so its children are drawn in screen space. The score text is
		// attached to pEntity, which onLoadScene passes as mHud.
		mCamera.setHUD(mHud);

		// The 29-character placeholder reserves the text buffer's capacity for later score
		// updates. The text sits 10 pixels right of the health bar, at the bar's top.
		GameConstants.gChangeableTextScore = new ChangeableText(mHealthBar.getWidth() + 10,
				mHealthBar.getY(), mCCFontManager.mFont,
				"XXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
				"XXXXXXXXXXXXXXXXXXXXXXXXXXXXX".length());
		// Non-survival modes add level and episode. For example, level 3 of episode 2 with no
		// score yet reads "Score: 0 Level:3/2".
		if (GameConstants.CURRENT_GAME_MODE != GameConstants.GameMode.SURVIVAL) {
			GameConstants.gChangeableTextScore
					.setText("Score: "
							+ Integer.toString((int) GameConstants.gPlayer
									.getScore()) + " Level:"
							+ GameConstants.GameLevels.CURRENT_LEVEL + "/"
							+ GameConstants.GameLevels.CURRENT_EPISODE);
		} else {
			GameConstants.gChangeableTextScore.setText("Score: "
					+ Integer.toString((int) GameConstants.gPlayer.getScore()));

		}
		pEntity.attachChild(GameConstants.gChangeableTextScore);

	}

	/**
	 * Initialize health bar and attach it to HUD.
	 */
	private void initHealthBar() {
		// The filler is inset 7 pixels right and 7.5 down from the bar and is 10 pixels shorter
		// than it. It is published in GameConstants for code outside this method.
		mHealthBar = new Sprite(5, 5, mCobraTextureManager.mTRhealthBar);

		GameConstants.gHealthFiller = new Sprite(mHealthBar.getX() + 5 + 2,
				mHealthBar.getY() + 7.5F, mCobraTextureManager.mTRhealthBarFiller);
		GameConstants.gHealthFiller.setHeight(mHealthBar.getHeight() - 10);
		mHud.attachChild(mHealthBar);
		mHud.attachChild(GameConstants.gHealthFiller);

	}

	/**
	 * Initialze and pause game.
	 */
	private void initPauseGame() {
		// =============PAUSE ALERT=================================
		mGamePauseScene = new CameraScene(mCamera);

		// Centres the pause sprite horizontally and puts it 100 pixels below the vertical centre.
		// For example, an 800×480 camera with a 200×100 texture gives (300, 290).
		float mPausedSpriteStartX = GameConstants.CAMERA_WIDTH / 2.0F -
				mCobraTextureManager.mTRgamePaused.getWidth() / 2;
		float mPausedSpriteStartY = GameConstants.CAMERA_HEIGHT / 2.0F -
				mCobraTextureManager.mTRgamePaused.getHeight() / 2 + 100;

		Sprite mPausedSprite = new Sprite(mPausedSpriteStartX, mPausedSpriteStartY,
				mCobraTextureManager.mTRgamePaused);
		mGamePauseScene.attachChild(mPausedSprite);

		// The background is off, so the frozen game stays visible behind the pause sprite.
		mGamePauseScene.setBackgroundEnabled(false);

	}

	/**
	 * Initalize soldiers and add it to game layers
	 */
	private void initSoldiers() {
		// Ten soldiers stand on the bottom edge, with y equal to the screen height minus their
		// height. They wait hidden, one screen width left of the view.
		for (int i = 0; i < 10; i++) {
			GameConstants.gSoldier[i] = new Soldier(-GameConstants.CAMERA_WIDTH,
					GameConstants.CAMERA_HEIGHT
							- mCobraTextureManager.mTTREnemySoldier.getHeight(),
					mCobraTextureManager.mTTREnemySoldier);
			GameConstants.gSoldier[i].setVisible(false);
			GameConstants.gSceneGlobal.getChild(3).attachChild(GameConstants.gSoldier[i]);
		}
	}

	/**
	 * Initialize bonuses and add it to respective layer in scene.
	 */
	private void initBonuses() {
		// Eight bonus slots at fixed indices, all parked off-screen above and to the left. Slots 2
		// to 7 share the laser picture, so only the type set here tells them apart.
		GameConstants.gBonuses[0] = new Bonus(-GameConstants.CAMERA_WIDTH,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTRbonusHealth);
		GameConstants.gBonuses[0].setBonusType(BonusTypeEnum.HEALTH);
		GameConstants.gSceneGlobal.getChild(6).attachChild(GameConstants.gBonuses[0]);

		GameConstants.gBonuses[1] = new Bonus(-GameConstants.CAMERA_WIDTH,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTRbonusDoubleBullet);
		GameConstants.gBonuses[1].setBonusType(BonusTypeEnum.DOUBLE_BULLET);
		GameConstants.gSceneGlobal.getChild(6).attachChild(GameConstants.gBonuses[1]);

		GameConstants.gBonuses[2] = new Bonus(-GameConstants.CAMERA_WIDTH,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTRbonusLaser);
		GameConstants.gBonuses[2].setBonusType(BonusTypeEnum.LASER_UP);
		GameConstants.gSceneGlobal.getChild(6).attachChild(GameConstants.gBonuses[2]);

		GameConstants.gBonuses[3] = new Bonus(-GameConstants.CAMERA_WIDTH,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTRbonusLaser);
		GameConstants.gBonuses[3].setBonusType(BonusTypeEnum.LASER_DOWN);
		GameConstants.gSceneGlobal.getChild(6).attachChild(GameConstants.gBonuses[3]);

		GameConstants.gBonuses[4] = new Bonus(-GameConstants.CAMERA_WIDTH,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTRbonusLaser);
		GameConstants.gBonuses[4].setBonusType(BonusTypeEnum.LASER_UP_REAR);
		GameConstants.gSceneGlobal.getChild(6).attachChild(GameConstants.gBonuses[4]);

		GameConstants.gBonuses[5] = new Bonus(-GameConstants.CAMERA_WIDTH,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTRbonusLaser);
		GameConstants.gBonuses[5].setBonusType(BonusTypeEnum.LASER_DOWN_REAR);
		GameConstants.gSceneGlobal.getChild(6).attachChild(GameConstants.gBonuses[5]);

		GameConstants.gBonuses[6] = new Bonus(-GameConstants.CAMERA_WIDTH,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTRbonusLaser);
		GameConstants.gBonuses[6].setBonusType(BonusTypeEnum.BULLET_TRIPLE);
		GameConstants.gSceneGlobal.getChild(6).attachChild(GameConstants.gBonuses[6]);

		GameConstants.gBonuses[7] = new Bonus(-GameConstants.CAMERA_WIDTH,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTRbonusLaser);
		GameConstants.gBonuses[7].setBonusType(BonusTypeEnum.BULLET_TETRA);
		GameConstants.gSceneGlobal.getChild(6).attachChild(GameConstants.gBonuses[7]);
	}

	/**
	 * Init enemy tanks and add it to layer.
	 */
	private void initArtillery() {
		// Three tanks, each with a cloned tiled region so each can show its own animation frame.
		// They start hidden, one screen width left, in layer 8.
		for (int i = 0; i < 3; i++) {
			GameConstants.gEnemyVehicles[i] = new EnemyArtillery(-GameConstants.CAMERA_WIDTH, 0,
					mCobraTextureManager.mTTREnemyTank.clone());
			GameConstants.gEnemyVehicles[i].setVisible(false, false);
			if (GameConstants.CURRENT_GAME_MODE == GameConstants.GameMode.EPISODE4) {
				Sprite bar = new Sprite(0, 0, mCobraTextureManager.mTRBarall);
				// A sprite at (0, 0) with no parent maps local points to the same scene points, so
				// this simply yields (75, 0). Once attached as a child, the barrel sits 75 pixels
				// into the tank, with its bottom 5 pixels below the tank's top edge.
				float tankPivotPoint[] = bar.convertLocalToSceneCoordinates(75, 0);
				bar.setPosition(tankPivotPoint[0],
						tankPivotPoint[1] - (bar.getHeight() - 5));
				GameConstants.gEnemyVehicles[i].attachChild(bar);
			} else if (GameConstants.CURRENT_GAME_MODE == GameConstants.GameMode.EPISODE5) {
				// Episode 5 tanks are flagged as tanks and get four animated wheels at x -8, 20,
				// 59 and 88 along y 53. Each wheel shows a new frame every 200 ms.
				GameConstants.gEnemyVehicles[i].setEnemyTank(true);
				AnimatedSprite animatedSprite1 = new AnimatedSprite(0, 0,
						mCobraTextureManager.mTTRBoss5Tire);

				float cords[] = animatedSprite1
						.convertLocalToSceneCoordinates(-8, 53);
				animatedSprite1.setPosition(cords[0], cords[1]);
				animatedSprite1.animate(200);
				GameConstants.gEnemyVehicles[i].attachChild(animatedSprite1);
				AnimatedSprite animatedSprite2 = new AnimatedSprite(0, 0,
						mCobraTextureManager.mTTRBoss5Tire);
				float cords2[] = animatedSprite2.convertLocalToSceneCoordinates(
						20, 53);
				animatedSprite2.setPosition(cords2[0], cords2[1]);
				animatedSprite2.animate(200);
				GameConstants.gEnemyVehicles[i].attachChild(animatedSprite2);

				AnimatedSprite animatedSprite3 = new AnimatedSprite(0, 0,
						mCobraTextureManager.mTTRBoss5Tire);
				float cords3[] = animatedSprite3.convertLocalToSceneCoordinates(
						59, 53);
				animatedSprite3.setPosition(cords3[0], cords3[1]);
				animatedSprite3.animate(200);
				GameConstants.gEnemyVehicles[i].attachChild(animatedSprite3);

				AnimatedSprite animatedSprite4 = new AnimatedSprite(0, 0,
						mCobraTextureManager.mTTRBoss5Tire);
				float cords4[] = animatedSprite4.convertLocalToSceneCoordinates(
						88, 53);
				animatedSprite4.setPosition(cords4[0], cords4[1]);
				animatedSprite4.animate(200);
				GameConstants.gEnemyVehicles[i].attachChild(animatedSprite4);

			} else {
				// In other modes the barrel is placed at offset (80, 25) inside the tank.
				Sprite barRel = new Sprite(0, 0, mCobraTextureManager.mTRBarall);
				float tankPivotPoint[] = barRel.convertLocalToSceneCoordinates(80, 25);
				barRel.setPosition(tankPivotPoint[0], tankPivotPoint[1]);
				GameConstants.gEnemyVehicles[i].attachChild(barRel);

			}
			GameConstants.gSceneGlobal.getChild(8).attachChild(GameConstants.gEnemyVehicles[i]);
		}
	}

	/**
	 * Init tank missile and register to scene.
	 */
	private void initTankMissile() {

		// The loop runs once, so only slot 0 of the tank bullet array is filled. That missile
		// starts hidden and off-screen in layer 10.
		for (int i = 0; i < 1; i++) {
			GameConstants.gTankBulletArray[i] = new Bullet(-GameConstants.CAMERA_WIDTH, 0,
					mCobraTextureManager.mTREnemyTankMissile);
			GameConstants.gTankBulletArray[i].setVisible(false);
			GameConstants.gSceneGlobal.getChild(10).attachChild(GameConstants.gTankBulletArray[i]);
		}

	}

	/**
	 * Init Ad views.
	 */
	private void initAdViews() {
		// Either lookup gives null if the layout lacks that view. Every ad method below checks for
		// null before use.
		pauseAdView = (AdView) this
				.findViewById(R.id.game_ad468x60);
		playAdView = (AdView) this
				.findViewById(R.id.game_ad);
	}

	/**
	 * Pause and resume the game.
	 */
	private void pauseGame() {
		// The engine's running state is the toggle: running means pause, stopped means resume.
		// Pausing sets the pause overlay with the game still drawn beneath, while the overlay
		// takes updates and touches; it also shows both ads, pauses music and stops the engine.
		// Resuming clears both pause flags, hides the pause ad, restarts music if enabled, removes
		// the overlay and starts the engine.
		if (mEngine.isRunning()) {
			isPaused = true;
			GameConstants.gSceneGlobal.setChildScene(mGamePauseScene, false, true,
					true);

			showPauseAd();
			showPlayAd();

			if (mCCSoundManager != null) {
				mCCSoundManager.pauseBGMusic();
			}
			mEngine.stop();

		} else {
			isForcedPause = false;
			isPaused = false;
			hidePauseAd();

			if (mCCSoundManager != null && GameConstants.isMusicOn) {
				mCCSoundManager.playBGMusic();
			}
			GameConstants.gSceneGlobal.clearChildScene();
			mEngine.start();
		}
	}

	/**
	 * Force pause the game.
	 */
	private void forcePause() {
		// Unlike pauseGame this never resumes. It stops the engine, sets isForcedPause for
		// onResumeGame and the exit dialog, and shows the overlay and ads. Failures are only
		// logged.
		try {
			mEngine.stop();
			isForcedPause = true;
			GameConstants.gSceneGlobal.setChildScene(mGamePauseScene, false, true,
					true);

			showPauseAd();
			showPlayAd();
		} catch (Exception e) {
			Util.Logger.printStackTrace(e);
			FlurryAgent.onError("onForcePause", e.getLocalizedMessage(),
					e.toString());
		}

	}

	/**
	 * Show play ad.
	 */
	public void showPlayAd() {
		// Requests a fresh ad on each call. The visibility change is posted with runOnUiThread, so
		// it runs on the UI thread whichever thread calls.
		if (playAdView != null) {
			playAdView.loadAd(new AdRequest());
			runOnUiThread(new Runnable() {
				public void run() {
					playAdView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * Hide play ad.
	 */
	public void hidePlayAd() {
		// Also requests a fresh ad before hiding the view, posting the change to the UI thread.
		if (playAdView != null) {
			playAdView.loadAd(new AdRequest());
			runOnUiThread(new Runnable() {
				public void run() {
					playAdView.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Show pause ad.
	 */
	private void showPauseAd() {
		// Only makes the pause ad visible. A new pause ad is requested when it is hidden.
		if (pauseAdView != null) {
			runOnUiThread(new Runnable() {
				public void run() {
					pauseAdView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * Hide pause add
	 */
	private void hidePauseAd() {
		// Requests a new pause ad while hiding it, so the view already holds a loaded request the
		// next time showPauseAd reveals it.
		if (pauseAdView != null) {
			pauseAdView.loadAd(new AdRequest());
			runOnUiThread(new Runnable() {
				public void run() {
					pauseAdView.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * This method creates the player instance.
	 */
	private void initPlayer() {

		// The player starts at (0, 50) in the top layer, with the back laser sprite. The
		// continuous-bomb flags decided in onLoadResources are copied onto it here.
		GameConstants.gPlayer = new Helicopter(0, 50,
				mCobraTextureManager.mTTRHelicopter);
		GameConstants.gSceneGlobal.getChild(13).attachChild(GameConstants.gPlayer);
		GameConstants.gSceneGlobal.getChild(13).attachChild(GameConstants.gLaserBack);
		GameConstants.gPlayer.isBombContinuousUp = isBombContinuousUp;
		GameConstants.gPlayer.isBombContinuousDown = isBombContinuousDown;

	}

	/**
	 * Initialize sounds.
	 */
	private void initSounds() {
		// If either call fails, sounds and music are both switched off and the error is logged, so
		// play continues in silence.
		mCCSoundManager = CCSoundManager.getInstence();
		try {
			mCCSoundManager.initBGMusic(this);
			mCCSoundManager.initSounds(this);
		} catch (IllegalStateException e) {
			GameConstants.isSoundsOn = false;
			GameConstants.isMusicOn = false;
			Util.Logger.printStackTrace(e);
			FlurryAgent.onError("SoundManager", e.getLocalizedMessage(),
					e.toString());
		} catch (IOException e) {
			GameConstants.isSoundsOn = false;
			GameConstants.isMusicOn = false;
			Util.Logger.printStackTrace(e);
			FlurryAgent.onError("SoundManager", e.getLocalizedMessage(),
					e.toString());
		}

	}

	/**
	 * initialize game over text
	 */
	private void initGameOverText() {
		// Red text centred on screen. The scale modifier, growing from 0.1 to 4 over 1.5 s, only
		// runs once onGameOver attaches the text, because entities update only while in the scene.
		mGameOverText = new Text(0, 0, mCCFontManager.mFont, "Game\nOver",
				HorizontalAlign.CENTER);
		mGameOverText.setColor(1, 0, 0);

		mGameOverText.setPosition((GameConstants.CAMERA_WIDTH - mGameOverText.getWidth()) * 0.5F,
				(GameConstants.CAMERA_HEIGHT - mGameOverText.getHeight()) * 0.5F);

		mGameOverText.registerEntityModifier(new ScaleModifier(1.5F, 0.1F, 4));
	}

	/**
	 * initialize level cleared text
	 */
	private void initLevelClearedText() {
		// The green level-cleared text grows over levelClearedShowDuration with an elastic ease.
		mLevelClearedText = new Text(0, 0, mCCFontManager.mFont, "Level\nCleared",
				HorizontalAlign.CENTER);
		mLevelClearedText.setColor(0, 1, 0);

		mLevelClearedText.setPosition((GameConstants.CAMERA_WIDTH - mLevelClearedText.getWidth()) * 0.5F,
				(GameConstants.CAMERA_HEIGHT - mLevelClearedText.getHeight()) * 0.5F);

		mLevelClearedText.registerEntityModifier(new ScaleModifier(levelClearedShowDuration, 0.1F, 4,
				EaseElasticInOut.getInstance()));
	}

	/**
	 * Builds the end texts. The stored high score is replaced when the current score equals or
	 * beats it. highScore keeps the value read before that save.
	 */
	private void loadScoreTexts() {
		highScore = (int) Util.getHighScore(this);
		if (GameConstants.gPlayer.getScore() >= highScore) {
			Util.saveHighScore(this, (int) GameConstants.gPlayer.getScore());
		}
		// New Scores
		mHighScoreHeading = new Text(0, 0, mCCFontManager.mFont, "High Score");
		mHighScoreHeading.setVisible(false);
		mHighScoreHeading.setScale(1.8F);

		mHighScoreText = new Text(0, 0, mCCFontManager.mFont,
				String.valueOf(highScore));
		mHighScoreText.setVisible(false);
		mHighScoreText.setScale(1.8F);

		mCurrentScoreHeading = new Text(0, 0, mCCFontManager.mFont, "Your Score");
		mCurrentScoreHeading.setVisible(false);
		mCurrentScoreHeading.setScale(1.8F);

		mCurrentScoreText = new Text(0, 0, mCCFontManager.mFont,
				String.valueOf((int) GameConstants.gPlayer.getScore()));
		mCurrentScoreText.setVisible(false);
		mCurrentScoreText.setScale(1.8F);

		// Touching "Back" ends the process on touch down. Other touch actions fall through to the
		// default handling.
		mBackText = new Text(0, 0, mCCFontManager.mFont, "Back") {
			/**
			 * On touch scene area.
			 */
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					Util.killProcess();
					return true;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		// onGameOver clears all touch areas before calling this method, so Back and Next are the
		// only touch areas registered after it.
		GameConstants.gSceneGlobal.registerTouchArea(mBackText);
		mBackText.setVisible(false);
		mBackText.setScale(2.0F);

		// Aligns the text to the bottom-right corner using its scaled size.
		mBackText.setPosition(GameConstants.CAMERA_WIDTH - mBackText.getWidthScaled(),
				GameConstants.CAMERA_HEIGHT - mBackText.getHeightScaled());

		// "Next" stores the episode and level as text, for example "2:5", under level_to_load,
		// then ends the process.
		mRestartLevel = new Text(0, 0, mCCFontManager.mFont, "Next") {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// Storing next level to play in preference.
					String episodeNlevel = Integer.toString(GameConstants.GameLevels.CURRENT_EPISODE)
							+ ":" + Integer.toString(GameConstants.GameLevels.CURRENT_LEVEL);
					Util.savePref(StartGame.this, "level_to_load", episodeNlevel);
					Util.killProcess();
					return true;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		GameConstants.gSceneGlobal.registerTouchArea(mRestartLevel);
		mRestartLevel.setVisible(false);
		mRestartLevel.setScale(2);

		// Placed left of Back, with a gap of half its own scaled width.
		mRestartLevel.setPosition(
				mBackText.getX()
						- (mRestartLevel.getWidthScaled() + mRestartLevel
								.getWidthScaled() * 0.5F),
				GameConstants.CAMERA_HEIGHT - mRestartLevel.getHeightScaled());

		// Headings sit 150 pixels left of centre and values 100 pixels right of it. The high-score
		// row is 50 pixels above the middle, and the current-score row is on it.
		mHighScoreHeading.setPosition(GameConstants.CAMERA_WIDTH * 0.5F - 150,
				GameConstants.CAMERA_HEIGHT * 0.5F - 50);
		mHighScoreText.setPosition(GameConstants.CAMERA_WIDTH * 0.5F + 100,
				GameConstants.CAMERA_HEIGHT * 0.5F - 50);
		mCurrentScoreHeading
				.setPosition(GameConstants.CAMERA_WIDTH * 0.5F - 150,
						GameConstants.CAMERA_HEIGHT * 0.5F);
		mCurrentScoreText.setPosition(GameConstants.CAMERA_WIDTH * 0.5F + 100,
				GameConstants.CAMERA_HEIGHT * 0.5F);

	}

	/**
	 * Initialize Enemy Planes.
	 */
	private void initEnemyPlanes() {
		// Each pool j gets health from HEALTH_ENEMY_PLANES_WRT_LEVEL[j] and a bullet type by
		// index. Pools 0–2 get type 0, 3–5 type 1, 6 type 2, 7 type 3, 8 type 4, 9–12 type 5,
		// 13–14 type 6, 15–16 type 7 and 17–18 type 8. The fire delay is 1 s, except pools 7 to 12
		// which use 2 s. Pools from 19 on take type 8 and keep their current delay. The health
		// array needs an entry for every pool index.
		final EnemyAirPoolzList instance = EnemyAirPoolzList.getInstance();
		final int enemyAirPoolLength = instance.enemyAirPools.length;
		EnemyAirPool pool = null;
		int enemyPlaneLength = 0;
		for (int j = 0; j < enemyAirPoolLength; j++) {

			pool = instance.enemyAirPools[j];

			enemyPlaneLength = pool.getPoolBuffer().size();

			for (int k = 0; k < enemyPlaneLength; k++) {
				EnemyPlanes enemyPlane = pool.getPoolBuffer().get(k);
				// A null or empty health array shows the fatal dialog and returns at the first
				// plane, so the texture cleanup below is skipped.
				if (GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL != null
						&& GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL.length > 0) {
					enemyPlane.setHealth(GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL[j]);
					if (j <= 2) {
						enemyPlane.setPlaneBullet(0);
						enemyPlane.setFireAfter(1F);
					} else if (j <= 5) {
						enemyPlane.setPlaneBullet(1);
						enemyPlane.setFireAfter(1F);
					} else if (j <= 6) {
						enemyPlane.setPlaneBullet(2);
						enemyPlane.setFireAfter(1F);
					} else if (j == 7) {
						enemyPlane.setPlaneBullet(3);
						enemyPlane.setFireAfter(2F);
					} else if (j == 8) {
						enemyPlane.setPlaneBullet(4);
						enemyPlane.setFireAfter(2F);
					} else if (j <= 12) {
						enemyPlane.setPlaneBullet(5);
						enemyPlane.setFireAfter(2F);
					} else if (j <= 14) {
						enemyPlane.setPlaneBullet(6);
						enemyPlane.setFireAfter(1F);
					} else if (j <= 16) {
						enemyPlane.setPlaneBullet(7);
						enemyPlane.setFireAfter(1F);
					} else if (j <= 18) {
						enemyPlane.setPlaneBullet(8);
						enemyPlane.setFireAfter(1F);
					} else {
						enemyPlane.setPlaneBullet(8);
					}
				} else {
					showErrorDialog("Health Array should be defined.");
					return;
				}
			}
		}
		// Once bullet types are assigned, the enemy bullet texture list is emptied and dropped,
		// and a garbage collection is requested. The list is null from here on.
		if (mCobraTextureManager.listTextureEnemyBullets != null) {
			mCobraTextureManager.listTextureEnemyBullets.clear();
			mCobraTextureManager.listTextureEnemyBullets = null;
			System.gc();
		}
	}

	/**
	 * Init bombs continuous.
	 */
	private void initBombContinuousUp() {
		// This array is empty when the weapon has no upward pool.
		for (int i = 0; i < GameConstants.gBombContinuousUpArray.length; i++) {
			Bullet bombCont = GameConstants.gBombContinuousUpArray[i];
			GameConstants.gSceneGlobal.getChild(12).attachChild(bombCont);
		}
	}

	/**
	 * Init bomb continuous down.
	 */
	private void initBombContinuousDwn() {
		for (int i = 0; i < GameConstants.gBombContinuousDwnArray.length; i++) {
			Bullet bombContDwn = GameConstants.gBombContinuousDwnArray[i];
			GameConstants.gSceneGlobal.getChild(12).attachChild(bombContDwn);
		}
	}

	/**
	 * Handles boss guns and bullets.
	 */
	private void initBossGunsBullets() {
		// Boss 1 uses four shot pools in layer 4, each shot with strike factor 20. The loop needs
		// all four arrays to be at least as long as gBulletBossFrontFront.
		for (int i = 0; i < GameConstants.gBulletBossFrontFront.length; i++) {

			GameConstants.gSceneGlobal.getChild(4).attachChild(
					GameConstants.gBulletBossFrontFront[i]);
			GameConstants.gBulletBossFrontFront[i].setStrikeFactor(20);

			GameConstants.gSceneGlobal.getChild(4).attachChild(
					GameConstants.gBulletBossFrontRear[i]);
			GameConstants.gBulletBossFrontRear[i].setStrikeFactor(20);

			GameConstants.gSceneGlobal.getChild(4).attachChild(
					GameConstants.gBulletBossBackRear[i]);
			GameConstants.gBulletBossBackRear[i].setStrikeFactor(20);

			GameConstants.gSceneGlobal.getChild(4).attachChild(
					GameConstants.gBulletBossBackFront[i]);
			GameConstants.gBulletBossBackFront[i].setStrikeFactor(20);
		}

	}

	/**
	 * Handles boss 3 guns and bullets.
	 */
	private void initBoss3GunsBullets() {

		// Boss 3 attaches only the two front pools, with strike factor 20.
		for (int i = 0; i < GameConstants.gBulletBossFrontFront.length; i++) {

			GameConstants.gSceneGlobal.getChild(4).attachChild(
					GameConstants.gBulletBossFrontFront[i]);
			GameConstants.gBulletBossFrontFront[i].setStrikeFactor(20);

			GameConstants.gSceneGlobal.getChild(4).attachChild(
					GameConstants.gBulletBossFrontRear[i]);
			GameConstants.gBulletBossFrontRear[i].setStrikeFactor(20);
		}

	}

	/**
	 * Handles boss rocket pods.
	 */
	private void initBossRockets() {

		// Every boss rocket goes into layer 4. In episode 3 the five extra rocket pools join, one
		// entry from each per index, so they must match gRocketBossArray in length.
		for (int i = 0; i < GameConstants.gRocketBossArray.length; i++) {
			GameConstants.gSceneGlobal.getChild(4).attachChild(GameConstants.gRocketBossArray[i]);

			if (GameConstants.GameLevels.CURRENT_EPISODE == 3) {
				GameConstants.gSceneGlobal.getChild(4).attachChild(
						GameConstants.gRocketBossArray2[i]);

				GameConstants.gSceneGlobal.getChild(4).attachChild(
						GameConstants.gRocketBossArray3[i]);

				GameConstants.gSceneGlobal.getChild(4).attachChild(
						GameConstants.gRocketBossArray4[i]);

				GameConstants.gSceneGlobal.getChild(4).attachChild(
						GameConstants.gRocketBossArray5[i]);

				GameConstants.gSceneGlobal.getChild(4).attachChild(
						GameConstants.gRocketBossArray6[i]);

			}

		}
	}

	/**
	 * Handles boss 2 bullets.
	 */
	private void initBoss2Bullets() {
		// All three boss 2 shot pools and the boss rocket pool are indexed up to
		// gBulletBossFrontFront.length, so each must be at least that long.
		for (int i = 0; i < GameConstants.gBulletBossFrontFront.length; i++) {
			GameConstants.gSceneGlobal.getChild(4)
					.attachChild(GameConstants.gBulletBoss2Front[i]);
			GameConstants.gSceneGlobal.getChild(4).attachChild(
					GameConstants.gBulletBoss2Center[i]);
			GameConstants.gSceneGlobal.getChild(4)
					.attachChild(GameConstants.gBulletBoss2Rear[i]);
			GameConstants.gSceneGlobal.getChild(4).attachChild(GameConstants.gRocketBossArray[i]);
		}

	}

	/**
	 * Handles boss 2 laser fire.
	 */
	private void initBoss2LaserFire() {
		// The beam is a full screen wide. Each frame it is placed so its right end meets hood
		// point (11, 88), with its top at the hood's top plus the hood height divided by 1.8.
		// While visible and overlapping the player, every frame calls setHealthCurrentRelative(1)
		// and the hit animation. Any exception in that per-frame work is swallowed.
		GameConstants.gBossLaserFire = new Sprite(-10, -10,
				mCobraTextureManager.mTRBossLaserFire) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				try {
					float y = GameConstants.gBossLaserHood.getY()
							+ GameConstants.gBossLaserHood.getHeight() / 1.8F;
					float[] laserFireSceneCoord = GameConstants.gBossLaserHood
							.convertLocalToSceneCoordinates(11, 88);
					setPosition(laserFireSceneCoord[0] - mWidth, y);
					if (this.isVisible()) {
						if (this.collidesWith(GameConstants.gPlayer)) {

							GameConstants.gPlayer.setHealthCurrentRelative(1);
							GameConstants.gPlayer.hitAnimate();

						}

					}
				} catch (Exception e) {
				}
			}

		};
		GameConstants.gBossLaserFire.setWidth(GameConstants.CAMERA_WIDTH);
		GameConstants.gSceneGlobal.getChild(4).attachChild(GameConstants.gBossLaserFire);
	}

	/**
	 * Initialize the shield. Reads totalheath shield points and converts into
	 * shield sprites.
	 */
	private void initShield() {

		// Shield points count in units of 100. The filler width is ((total - 1) mod 100) - 5, and
		// the counter shows the unit count rounded up. For example, 250 points give width 44 and
		// count 3, while 200 points give width 94 and count 2.
		if (GameConstants.TOTAL_HEALTH_SHIELD > 0) {
			GameConstants.isShield = true;
			GameConstants.gShield = new Shield(0, 0, mCobraTextureManager.mTRShield);

			GameConstants.gSceneGlobal.getChild(13).attachChild(GameConstants.gShield);

			// The shield bar sits 10 pixels under the health bar. Its filler is inset 6 and 7.5
			// pixels and is 10 shorter. The counter icon is 5 pixels right of the bar and raised
			// 5, with the count text beside it, all on the HUD.
			GameConstants.gShieldBar = new Sprite(mHealthBar.getX(), mHealthBar.getY()
					+ mHealthBar.getHeight() + 10, mCobraTextureManager.mTRShieldBar);
			GameConstants.gShieldFiller = new Sprite(GameConstants.gShieldBar.getX() + 5
					+ 1, GameConstants.gShieldBar.getY() + 7.5F,
					mCobraTextureManager.mTRShieldBarFiller);
			GameConstants.gShieldFiller.setHeight(GameConstants.gShieldBar.getHeight() - 10);
			GameConstants.gShieldFiller.setWidth(((GameConstants.TOTAL_HEALTH_SHIELD - 1) % 100) - 5);

			// Shield Counter sprite
			GameConstants.gShieldCounterSprite = new Sprite(
					GameConstants.gShieldBar.getX() + GameConstants.gShieldBar.getWidth() + 5,
					GameConstants.gShieldBar.getY() - 5,
					mCobraTextureManager.mTRShieldCounter);
			GameConstants.gShieldCounterSprite.setVisible(true);

			// Set count
			if (GameConstants.TOTAL_HEALTH_SHIELD % 100 > 0)
				GameConstants.gShieldCount = new ChangeableText(0, 0,
						mCCFontManager.mFont, (GameConstants.TOTAL_HEALTH_SHIELD / 100 + 1)
								+ "",
						"XXXXX".length());
			else
				GameConstants.gShieldCount = new ChangeableText(0, 0,
						mCCFontManager.mFont, GameConstants.TOTAL_HEALTH_SHIELD / 100 + "",
						"XXXXX".length());
			GameConstants.gShieldCount.setPosition(
					GameConstants.gShieldCounterSprite.getX()
							+ GameConstants.gShieldCounterSprite.getWidth() + 5,
					GameConstants.gShieldCounterSprite.getY());

			// Attach sprites to HUD
			mHud.attachChild(GameConstants.gShieldBar);
			mHud.attachChild(GameConstants.gShieldFiller);
			mHud.attachChild(GameConstants.gShieldCounterSprite);
			mHud.attachChild(GameConstants.gShieldCount);

		}
	}

	/**
	 * Initialize boss.
	 */
	private void initBoss() {

		// Boss 1 starts off-screen at the right edge, one screen height above the view.
		// assembleBossType1BossAndWeapons then gives it x velocity -50.
		GameConstants.gBossType1 = new BossType1(GameConstants.CAMERA_WIDTH,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTTRBoss);
		GameConstants.gBossType1.animate();
		GameConstants.gBossType1.setAppearOnScreen();
		GameConstants.gSceneGlobal.getChild(4).attachChild(GameConstants.gBossType1);
	}

	/**
	 * Init Laser hood.
	 */
	private void initLaserHood() {
		// Hood and beam are separate sprites that follow the boss by recomputing scene coordinates
		// every frame. The hood's bottom aligns with boss point (117, 30), and the beam's right
		// end with hood point (45, 11). gBossType1 must exist first; exceptions in these updates
		// are swallowed.
		GameConstants.gBossLaserHood = new LaserHood(
				-mCobraTextureManager.mTRBossLaser.getWidth(), 0,
				mCobraTextureManager.mTRBossLaser) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				try {

					float[] scene_points = GameConstants.gBossType1
							.convertLocalToSceneCoordinates(117, 30);
					setPosition(scene_points[0], scene_points[1] - mHeight);

				} catch (Exception e) {
				}
			}
		};
		GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBossLaserHood);

		GameConstants.gBossLaserFire = new Sprite(
				-mCobraTextureManager.mTRBossLaserFire.getWidth(), 0,
				mCobraTextureManager.mTRBossLaserFire) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				try {

					float[] laserFireSceneCoord = GameConstants.gBossLaserHood
							.convertLocalToSceneCoordinates(45, 11);
					setPosition(laserFireSceneCoord[0] - mWidth, laserFireSceneCoord[1]);
					if (this.isVisible()) {
						if (this.collidesWith(GameConstants.gPlayer)) {

							GameConstants.gPlayer.setHealthCurrentRelative(1);
							GameConstants.gPlayer.hitAnimate();

						}

					}

				} catch (Exception e) {
				}
			}

		};
		GameConstants.gBossLaserFire.setWidth(GameConstants.CAMERA_WIDTH);
		// The beam starts hidden, and it hurts the player only while visible.
		GameConstants.gBossLaserFire.setVisible(false);
		GameConstants.gSceneGlobal.getChild(4).attachChild(GameConstants.gBossLaserFire);
	}

	/**
	 * Init rocket pod.
	 */
	private void initRocketPod() {
		// The pod's top-left follows boss point (115, 30) each frame. There is no try here, so
		// gBossType1 must be set before this sprite updates.
		GameConstants.gBossRocketPod = new RocketPod(0, 0,
				mCobraTextureManager.mTRBossRocketPod) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType1
						.convertLocalToSceneCoordinates(115, 30);
				setPosition(scene_points[0], scene_points[1]);

			}
		};
		GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBossRocketPod);
	}

	/**
	 * Initialize Gun Front - Rear.
	 */
	private void initGunFrontRear() {
		// This gun is centred on boss point (76, 7), with its bottom on that point, and rotates
		// about pivot (34, 20). Its blast sprite in layer 8 follows the same point at double size,
		// hidden and outside updates until used.
		GameConstants.gBossGunFrontRear = new TankGun(0, 0,
				mCobraTextureManager.mTRBossGunFrontBack) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType1
						.convertLocalToSceneCoordinates(76, 7);
				setPosition(scene_points[0] - mWidth * 0.5F, scene_points[1] - mHeight);
			}
		};
		GameConstants.gBossGunFrontRear.setPivotPoints(34, 20);
		GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBossGunFrontRear);

		GameConstants.gBossGunFrontRear.blastSprite = new AnimatedSprite(0,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTTRBlastArtillery) {

			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				float[] scene_points = GameConstants.gBossType1
						.convertLocalToSceneCoordinates(76, 7);
				setPosition(scene_points[0], scene_points[1] - mHeight * 0.5F);
			}
		};

		GameConstants.gBossGunFrontRear.blastSprite.setScale(2);
		GameConstants.gBossGunFrontRear.blastSprite.setVisible(false);
		GameConstants.gBossGunFrontRear.blastSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(8).attachChild(GameConstants.gBossGunFrontRear.blastSprite);
	}

	/**
	 * Initialize gun frontFront.
	 */
	private void initGunFrontFront() {
		// The front gun follows boss point (60, 24) the same way, with pivot (35, 15).
		GameConstants.gBossGunFrontFront = new TankGun(0, 0,
				mCobraTextureManager.mTRBossGunFrontFront) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType1
						.convertLocalToSceneCoordinates(60, 24);
				setPosition(scene_points[0] - mWidth * 0.5F, scene_points[1] - mHeight);
			}
		};
		GameConstants.gBossGunFrontFront.setPivotPoints(35, 15);
		GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBossGunFrontFront);

		GameConstants.gBossGunFrontFront.blastSprite = new AnimatedSprite(0,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTTRBlastArtillery) {

			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType1
						.convertLocalToSceneCoordinates(60, 24);
				setPosition(scene_points[0], scene_points[1] - mHeight * 0.5F);
			}

		};

		GameConstants.gBossGunFrontFront.blastSprite.setScale(2);
		GameConstants.gBossGunFrontFront.blastSprite.setVisible(false);
		GameConstants.gBossGunFrontFront.blastSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(8).attachChild(GameConstants.gBossGunFrontFront.blastSprite);
	}

	/**
	 * Initializes boss gun back front.
	 */
	private void initGunBackFront() {
		// The back-front gun's right edge sits at boss point (293, 20). It is always hidden here
		// and has no pivot points set.
		GameConstants.gBossGunBackFront = new TankGun(0, 0,
				mCobraTextureManager.mTRBossGunRearFront) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType1
						.convertLocalToSceneCoordinates(293, 20);
				setPosition(scene_points[0] - mWidth, scene_points[1] - mHeight);
			}
		};
		GameConstants.gBossGunBackFront.setVisible(false);
		GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBossGunBackFront);

		GameConstants.gBossGunBackFront.blastSprite = new AnimatedSprite(0,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTTRBlastArtillery) {

			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType1
						.convertLocalToSceneCoordinates(293, 20);
				setPosition(scene_points[0], scene_points[1] - mHeight * 0.5F);
			}

		};

		GameConstants.gBossGunBackFront.blastSprite.setScale(2);
		GameConstants.gBossGunBackFront.blastSprite.setVisible(false);
		GameConstants.gBossGunBackFront.blastSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(8).attachChild(GameConstants.gBossGunBackFront.blastSprite);
	}

	/**
	 * Initialize gun backRear.
	 */
	private void initGunBackRear() {
		// The back-rear gun shares the anchor and texture of the back-front gun and uses pivot
		// (47, 16). It is hidden unless isBossBackGuns is set.
		GameConstants.gBossGunBackRear = new TankGun(0, 0,
				mCobraTextureManager.mTRBossGunRearFront) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType1
						.convertLocalToSceneCoordinates(293, 20);
				setPosition(scene_points[0] - mWidth, scene_points[1] - mHeight);
			}
		};
		GameConstants.gBossGunBackRear.setPivotPoints(47, 16);
		GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBossGunBackRear);

		GameConstants.gBossGunBackRear.blastSprite = new AnimatedSprite(0,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTTRBlastArtillery) {

			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType1
						.convertLocalToSceneCoordinates(293, 20);
				setPosition(scene_points[0], scene_points[1] - mHeight * 0.5F);
			}

		};

		GameConstants.gBossGunBackRear.blastSprite.setScale(2);
		GameConstants.gBossGunBackRear.blastSprite.setVisible(false);
		GameConstants.gBossGunBackRear.blastSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(8).attachChild(GameConstants.gBossGunBackRear.blastSprite);
		if (!GameConstants.isBossBackGuns)
			GameConstants.gBossGunBackRear.setVisible(false);
	}

	/**
	 * Called when a level is won. It computes the absolute level as level + (episode - 1) ×
	 * MAX_LEVEL, so episode 2, level 5 is 5 + MAX_LEVEL. If the stored unlock does not pass it,
	 * the next level is unlocked and the episode's completion helipoints are awarded, so replaying
	 * an older level gives no bonus. Three seconds later onGameOver(true) runs.
	 */
	public void onLevelFinished() {

		// Set first so that onGameOver chooses the level-cleared text and its duration.
		GameConstants.isLevelCleared = true;
		GameConstants.gPlayer.levelFinishedAnimation();

		Util.getEpisodeKey(GameConstants.GameLevels.CURRENT_EPISODE, this);
		try {
			int lastLevelInPreference = CCPreferenceManager
					.getInstance().getStorePreferences(this,
							"level_to_load");
			int currentLevel = GameConstants.GameLevels.CURRENT_LEVEL + (GameConstants.GameLevels.CURRENT_EPISODE - 1)
					* GameConstants.GameLevels.MAX_LEVEL;
			if (lastLevelInPreference <= currentLevel) {
				CCPreferenceManager.getInstance().setStorePreferences(this,
						"level_to_load", currentLevel + 1);
				// This guard keeps the bonus array index at 0 or above.
				if (GameConstants.GameLevels.CURRENT_EPISODE >= 1) {
					GameConstants.GameStat
							.setHelipoints(GameConstants.GameStat.LEVEL_COMPLET_BONUS[GameConstants.GameLevels.CURRENT_EPISODE - 1]);
					isGetHelipoints = true;
				}
			}

		} catch (Exception e) {
			Util.Logger.printStackTrace(e);
			// A failure shows a message and is reported, but the result screen still follows after
			// the delay.
			Util.showDialog(
					"Something went wrong while unlocking new level. Please restart game.",
					this, false);
			FlurryAgent
					.onError("LEVEL_INFO_HASHMAP null",
							"Something went wrong while unlocking new level. Please restart game.",
							"");
		}

		GameConstants.gSceneGlobal.registerEntityModifier(new DelayModifier(3.0F,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
						// runOnUpdateThread defers the teardown to the engine's update thread,
						// outside the modifier's own update.
						runOnUpdateThread(new Runnable() {
							public void run() {
								onGameOver(true);
							}
						});

					}
				}));
	}

	/**
	 * On game over.
	 * 
	 * @param isShowNextLevelButton
	 *            whether to show next level
	 */
	public void onGameOver(final boolean isShowNextLevelButton) {

		// Freezes play. It saves any remaining shield and drops touch areas, the pause overlay,
		// modifiers and update handlers, which ends enemy timers and collision checks. Touch areas
		// must be cleared before loadScoreTexts registers Back and Next.
		GameConstants.isGameOver = true;
		if (GameConstants.isShield) {
			GameConstants.gShield.saveRemainingShieldInPreferences();
		}
		GameConstants.gSceneGlobal.clearTouchAreas();
		GameConstants.gSceneGlobal.clearChildScene();
		GameConstants.gSceneGlobal.clearEntityModifiers();
		GameConstants.gSceneGlobal.clearUpdateHandlers();
		mBombLaunchSprite.setVisible(false);
		GameConstants.gBombCount.setVisible(false);

		mRocketLaunchSprite.setVisible(false);
		// Show score
		loadScoreTexts();

		// stop the music.
		mCCSoundManager.stopBGMusic();

		// Setting the change rate to 0 stops the background from scrolling.
		GameConstants.autoParallaxBG.setParallaxChangePerSecond(0);
		float showDuration = gameOverShowDuration;

		// set visible the texts.
		if (GameConstants.isLevelCleared) {
			showDuration = levelClearedShowDuration;
			// detachSelf is wrapped because the text may not be attached. Detaching first keeps
			// each text on one layer if this method runs again.
			try {
				mLevelClearedText.detachSelf();
			} catch (Exception e) {
			}
			GameConstants.gSceneGlobal.getChild(13).attachChild(mLevelClearedText);
		} else {
			try {
				mGameOverText.detachSelf();
			} catch (Exception e) {
			}
			GameConstants.gSceneGlobal.getChild(13).attachChild(mGameOverText);
		}

		try {
			mHighScoreHeading.detachSelf();
		} catch (Exception e) {
		}
		GameConstants.gSceneGlobal.getChild(13).attachChild(mHighScoreHeading);

		try {
			mHighScoreText.detachSelf();
		} catch (Exception e) {
		}
		GameConstants.gSceneGlobal.getChild(13).attachChild(mHighScoreText);

		try {
			mCurrentScoreHeading.detachSelf();
		} catch (Exception e) {
		}
		GameConstants.gSceneGlobal.getChild(13).attachChild(mCurrentScoreHeading);

		try {
			mCurrentScoreText.detachSelf();
		} catch (Exception e) {
		}
		GameConstants.gSceneGlobal.getChild(13).attachChild(mCurrentScoreText);

		try {
			mBackText.detachSelf();
		} catch (Exception e) {
		}
		GameConstants.gSceneGlobal.getChild(13).attachChild(mBackText);

		try {
			mRestartLevel.detachSelf();
		} catch (Exception e) {
		}
		GameConstants.gSceneGlobal.getChild(13).attachChild(mRestartLevel);

		// register delay to show text.
		GameConstants.gSceneGlobal.registerUpdateHandler(new TimerHandler(showDuration,
				false, new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						// Fires once, after showDuration, and is registered after the handler
						// clear so that it survives. It hides the big text. Survival mode then
						// offers score submission and shows the score texts and Back. Other modes
						// post the level-finished dialog to the main thread through mHandler.
						if (GameConstants.isLevelCleared) {
							mLevelClearedText.setVisible(false);
						} else {
							mGameOverText.setVisible(false);
						}
						mLevelClearedText.setVisible(false);
						if (GameConstants.CURRENT_GAME_MODE == GameConstants.GameMode.SURVIVAL) {
							shouldSubmitScores();
							mHighScoreHeading.setVisible(true);
							mHighScoreText.setVisible(true);
							mCurrentScoreHeading.setVisible(true);
							mCurrentScoreText.setVisible(true);
							mBackText.setVisible(true);
						} else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									// The dialog receives the score, the coins, whether to offer
									// the next level, and whether helipoints were awarded.
									LevelFinishedDialog mLevelFinishedDialog = new LevelFinishedDialog(
											StartGame.this,
											String.valueOf((int) GameConstants.gPlayer
													.getScore()),
											String.valueOf(GameConstants.gPlayer.getCoins()),
											"23", isShowNextLevelButton, isGetHelipoints);
									mLevelFinishedDialog.show();
								}
							});

						}
					}
				}));
	}

	/**
	 * Show error dialog.
	 */
	private void showErrorDialog() {
		// A null message selects the generic app_crashed string.
		showErrorDialog(null);
	}

	/**
	 * show error dialog.
	 * 
	 * @param msg
	 */
	private void showErrorDialog(final String msg) {
		// Built on the UI thread. It cannot be cancelled, and its only button ends the process, so
		// every error sent here ends the session.
		runOnUiThread(new Runnable() {
			public void run() {
				mDialog = new AlertDialog.Builder(StartGame.this).create();
				mDialog.setTitle(R.string.app_name);
				if (msg != null) {
					mDialog.setMessage(msg);
				} else {
					mDialog.setMessage(getString(R.string.app_crashed));
				}
				mDialog.setCancelable(false);
				mDialog.setButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Util.killProcess();
					}
				});

				// Shows the dialog only if it is not already on screen.
				if (mDialog != null && !mDialog.isShowing()) {
					mDialog.show();
				}
			}
		});
	}

	/**
	 * Submit the scores to server.
	 */
	private void submitScores() {
		// Sets isInProgressSubmitScore, which makes the back key show a toast instead of the exit
		// dialog.
		GameConstants.isInProgressSubmitScore = true;
		Util.submitScores(this, GameConstants.gPlayer.getScore());
	}

	/**
	 * Check is the scores should be posted to openfeint server by asking user.
	 */
	private void shouldSubmitScores() {
			// A saved "true", in any letter case, submits without asking. Otherwise the dialog
			// offers three choices: submit once, decline, or submit and remember the choice.
			// Scores are sent only when OpenFeint reports a logged-in user; otherwise a toast says
			// they went to the offline cache.
			if (Util.getPref(this, "autoSubmit").equalsIgnoreCase("true")) {
				submitScores();
			} else {
				// Show dialog to ask user whether to save scores or not.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						AlertDialog.Builder builder = new AlertDialog.Builder(StartGame.this);
						builder.setCancelable(false);// User must choose
						builder.setTitle(getString(R.string.app_name));
						builder.setMessage("Do you want to submit your scores?");
						builder.setPositiveButton("Yes please",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										if (OpenFeint.isUserLoggedIn()) {
											submitScores();
										}
										dialog.dismiss();
										if (!OpenFeintInternal.getInstance().isUserLoggedIn()) {
											Util.showToast(
													"Scores written to offline cache, please login to OpenFeint.",
													Toast.LENGTH_LONG, StartGame.this);
										}
									}
								});
						builder.setNeutralButton("I don't like fun",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.dismiss();
									}
								});
						builder.setNegativeButton("Yes Always",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										if (OpenFeint.isUserLoggedIn()) {
											submitScores();
										}
										Util.savePref(StartGame.this, "autoSubmit",
												"true");
										dialog.dismiss();
										if (!OpenFeintInternal.getInstance().isUserLoggedIn()) {
											Util.showToast(
													"Scores written to offline cache, please login to OpenFeint.",
													Toast.LENGTH_LONG, StartGame.this);
										}
									}
								});

						// Created and shown on the UI thread, because the timer callback that
						// leads here runs on the engine thread.
						AlertDialog alertDialog = builder.create();
						alertDialog.show();
					}
				});

			}
	}

	/**
	 * Load bombs to layer.
	 */
	private void loadBomb() {
		// Bombs go into layer 1.
		for (int i = 0; i < GameConstants.gBombArray.length; i++) {
			GameConstants.gSceneGlobal.getChild(1).attachChild(GameConstants.gBombArray[i]);
		}

	}

	/**
	 * Load rockets to layer.
	 */
	private void loadRocket() {
		// Rockets share layer 1 with bombs.
		for (int i = 0; i < GameConstants.gRocketArray.length; i++) {
			GameConstants.gSceneGlobal.getChild(1).attachChild(GameConstants.gRocketArray[i]);
		}

	}

	/**
	 * Add Bomb launch sprite to scene.
	 */
	private void addBombLaunchSprite() {

		// The bomb button sits near the bottom-left: x is 0.2 of its width, and its bottom is 0.2
		// of its height above the screen edge. A 100-pixel-high button on a 480 screen gives y
		// 360. The count text starts at two thirds of the button's width, with its top a quarter
		// of the text height above the button's middle.
		mBombLaunchSprite = new BombLaunchSprite(0, 0,
				mCobraTextureManager.mTRBombLaunch);

		// The count starts at the bomb pool length.
		GameConstants.gBombCount = new ChangeableText(0, 0, mCCFontManager.mFont,
				GameConstants.gBombArray.length + "");
		GameConstants.gBombCount.setScale(1.3F);
		mBombLaunchSprite.setPosition(
				mBombLaunchSprite.getWidth() * 0.2F,
				(float) (GameConstants.CAMERA_HEIGHT - (mBombLaunchSprite.getHeight() + (mBombLaunchSprite
						.getHeight() * 0.2))));
		GameConstants.gBombCount.setPosition(mBombLaunchSprite.getX()
				+ mBombLaunchSprite.getWidth() / 1.5F, mBombLaunchSprite.getY()
				+ mBombLaunchSprite.getHeight() / 2 - GameConstants.gBombCount.getHeight() / 4);

		// Without bombs, the button and count are never attached and stay hidden and idle.
		if (mBombLaunchSprite.hasBombs()) {
			GameConstants.gSceneGlobal.getChild(11).attachChild(mBombLaunchSprite);
			GameConstants.gSceneGlobal.getChild(11).attachChild(GameConstants.gBombCount);
		} else {
			mBombLaunchSprite.setVisible(false);
			mBombLaunchSprite.setIgnoreUpdate(true);
			GameConstants.gBombCount.setVisible(false);
		}

	}

	/**
	 * Add rocket launch sprite.
	 */
	private void addRocketLaunchSprite() {

		// The rocket button sits half its width from the left edge. Its bottom is half its height
		// above the bomb button, so mBombLaunchSprite must already be positioned.
		mRocketLaunchSprite = new RocketLaunchSprite(0, 0,
				mCobraTextureManager.mTRRocketLaunch);
		mRocketLaunchSprite
				.setPosition(
						mRocketLaunchSprite.getWidth() * 0.5F,
						(float) (mBombLaunchSprite.getY() - (mRocketLaunchSprite.getHeight() + (mRocketLaunchSprite
								.getHeight() * 0.5))));

		if (mRocketLaunchSprite.hasRockets()) {
			// Attached only when rockets are available. Otherwise it stays hidden and outside
			// updates.
			GameConstants.gSceneGlobal.getChild(11).attachChild(mRocketLaunchSprite);
		} else {
			mRocketLaunchSprite.setVisible(false);
			mRocketLaunchSprite.setIgnoreUpdate(true);
		}
	}

	/**
	 * Music and the engine stop while the question is open. Yes saves the remaining shield, stops
	 * music and ends the process. No resumes music and the engine only if the game was not already
	 * paused, so a paused game stays paused.
	 */
	private void showExitDialog() {
		if (mCCSoundManager != null) {
			mCCSoundManager.pauseBGMusic();
		}
		mEngine.stop();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you want to go back to Main Menu?")
				.setCancelable(false)
				.setTitle("Exit Game")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						FlurryAgent.onEvent("Exit to Main");
						if (GameConstants.isShield) {
							GameConstants.gShield.saveRemainingShieldInPreferences();
						}
						if (mCCSoundManager != null) {
							mCCSoundManager.stopBGMusic();
						}
						Util.killProcess();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						dialog.cancel();
						if (!isForcedPause && !isPaused) {

							if (mCCSoundManager != null && GameConstants.isMusicOn) {
								mCCSoundManager.resumeBGMusic();
							}

							mEngine.start();

						}
					}
				});
		AlertDialog alert = builder.create();
		alert.setIcon(R.drawable.icon_small);
		alert.show();
	}

	/**
	 * Update achievements.
	 */
	private void updateAcievements() {

	}

	/**
	 * Only episode 2 builds anything here: three mortar pools sharing one half-height buffer, plus
	 * the boss rockets. Rocket damage comes from BOSS_ROCKET_DAMAGES[episode - 1][level / 5 - 1].
	 * Level 10 gives column 1, so CURRENT_LEVEL must be at least 5.
	 */
	private void initBossWeaponsSprites(int pCurrentEpisode) {

		switch (pCurrentEpisode) {
		case 2:

			RectangleVertexBuffer bossMortarVBO = new RectangleVertexBuffer(
					GL11.GL_STATIC_DRAW, true);
			bossMortarVBO.update(
					mCobraTextureManager.mTRBossMortarFire.getWidth(),
					mCobraTextureManager.mTRBossMortarFire.getHeight() * 0.5F);

			for (int i = 0; i < GameConstants.gBulletBossFrontFront.length; i++) {
				GameConstants.gBulletBoss2Front[i] = new Bullet(
					0, 0, mCobraTextureManager.mTRBossMortarFire, bossMortarVBO);
				GameConstants.gBulletBoss2Front[i].setVisible(false);

				GameConstants.gBulletBoss2Center[i] = new Bullet(
					0, 0, mCobraTextureManager.mTRBossMortarFire, bossMortarVBO);
				GameConstants.gBulletBoss2Center[i].setVisible(false);

				GameConstants.gBulletBoss2Rear[i] = new Bullet(
					0, 0, mCobraTextureManager.mTRBossMortarFire, bossMortarVBO);
				GameConstants.gBulletBoss2Rear[i].setVisible(false);
			}

			RectangleVertexBuffer bossRocketVBO = new RectangleVertexBuffer(
					GL11.GL_STATIC_DRAW, true);
			bossRocketVBO.update(
					mCobraTextureManager.mTRBossRocketFire.getWidth(),
					mCobraTextureManager.mTRBossRocketFire.getHeight());
			for (int i = 0; i < GameConstants.gRocketBossArray.length; i++) {
				GameConstants.gRocketBossArray[i] = new Bullet(0, 0,
						mCobraTextureManager.mTRBossRocketFire);
				GameConstants.gRocketBossArray[i].setVisible(false);
				GameConstants.gRocketBossArray[i]
						.setStrikeFactor(GameConstants.BOSS_ROCKET_DAMAGES[pCurrentEpisode - 1][GameConstants.GameLevels.CURRENT_LEVEL
								/ 5 - 1]);
				GameConstants.gRocketBossArray[i].isRocket = true;

			}
			break;
		}

	}

	/**
	 * Load boss type 1 and its weapons.
	 */
	private void initBossType1WeaponsSprites() {
		// load guns first
		if (!GameConstants.isBossMortarFire) {
			// Boss 1 uses gun bullets, or mortar shells when isBossMortarFire is set. In both
			// cases the four pools share one buffer and start hidden. Its rockets have strike
			// factor 40.
			RectangleVertexBuffer bossSharedVertexBuffer = new RectangleVertexBuffer(
					GL11.GL_STATIC_DRAW, true);
			bossSharedVertexBuffer.update(
					mCobraTextureManager.mTRBossGunsBullet.getWidth(),
					mCobraTextureManager.mTRBossGunsBullet.getHeight());
			for (int i = 0; i < GameConstants.gBulletBossFrontFront.length; i++) {
				GameConstants.gBulletBossFrontFront[i] = new Bullet(
					0, 0, mCobraTextureManager.mTRBossGunsBullet,
					bossSharedVertexBuffer);
				GameConstants.gBulletBossFrontFront[i].setVisible(false);

				GameConstants.gBulletBossFrontRear[i] = new Bullet(
					0, 0, mCobraTextureManager.mTRBossGunsBullet,
					bossSharedVertexBuffer);
				GameConstants.gBulletBossFrontRear[i].setVisible(false);

				GameConstants.gBulletBossBackRear[i] = new Bullet(
					0, 0, mCobraTextureManager.mTRBossGunsBullet,
					bossSharedVertexBuffer);
				GameConstants.gBulletBossBackRear[i].setVisible(false);

				GameConstants.gBulletBossBackFront[i] = new Bullet(
					0, 0, mCobraTextureManager.mTRBossGunsBullet,
					bossSharedVertexBuffer);
				GameConstants.gBulletBossBackFront[i].setVisible(false);
			}
		} else {

			RectangleVertexBuffer bossMortarVBO = new RectangleVertexBuffer(
					GL11.GL_STATIC_DRAW, true);
			bossMortarVBO.update(
					mCobraTextureManager.mTRBossMortarFire.getWidth(),
					mCobraTextureManager.mTRBossMortarFire.getHeight() * 0.5F);

			for (int i = 0; i < GameConstants.gBulletBossFrontFront.length; i++) {
				GameConstants.gBulletBossFrontFront[i] = new Bullet(
					0, 0, mCobraTextureManager.mTRBossMortarFire, bossMortarVBO);
				GameConstants.gBulletBossFrontFront[i].setVisible(false);

				GameConstants.gBulletBossFrontRear[i] = new Bullet(
					0, 0, mCobraTextureManager.mTRBossMortarFire, bossMortarVBO);
				GameConstants.gBulletBossFrontRear[i].setVisible(false);

				GameConstants.gBulletBossBackRear[i] = new Bullet(
					0, 0, mCobraTextureManager.mTRBossMortarFire, bossMortarVBO);
				GameConstants.gBulletBossBackRear[i].setVisible(false);

				GameConstants.gBulletBossBackFront[i] = new Bullet(
					0, 0, mCobraTextureManager.mTRBossMortarFire, bossMortarVBO);
				GameConstants.gBulletBossBackFront[i].setVisible(false);
			}

		}
		RectangleVertexBuffer bossRocketVBO = new RectangleVertexBuffer(
				GL11.GL_STATIC_DRAW, true);
		bossRocketVBO.update(mCobraTextureManager.mTRBossRocketFire.getWidth(),
				mCobraTextureManager.mTRBossRocketFire.getHeight());
		for (int i = 0; i < GameConstants.gRocketBossArray.length; i++) {
			GameConstants.gRocketBossArray[i] = new Bullet(0, 0,
					mCobraTextureManager.mTRBossRocketFire);
			GameConstants.gRocketBossArray[i].setVisible(false);
			GameConstants.gRocketBossArray[i].setStrikeFactor(40);
			GameConstants.gRocketBossArray[i].isRocket = true;
		}
	}

	/**
	 * Boss 3 builds its two front pools from its gun bullet texture, using a half-height buffer.
	 */
	private void loadBossType3Bullets() {
		RectangleVertexBuffer bossMortarVBO = new RectangleVertexBuffer(
				GL11.GL_STATIC_DRAW, true);
		bossMortarVBO.update(
				mCobraTextureManager.mTRBoss3GunBullet.getWidth(),
				mCobraTextureManager.mTRBoss3GunBullet.getHeight() * 0.5F);

		for (int i = 0; i < GameConstants.gBulletBossFrontFront.length; i++) {
			GameConstants.gBulletBossFrontFront[i] = new Bullet(
				0, 0, mCobraTextureManager.mTRBoss3GunBullet, bossMortarVBO);
			GameConstants.gBulletBossFrontFront[i].setVisible(false);

			GameConstants.gBulletBossFrontRear[i] = new Bullet(
				0, 0, mCobraTextureManager.mTRBoss3GunBullet, bossMortarVBO);
			GameConstants.gBulletBossFrontRear[i].setVisible(false);
		}
	}

	/**
	 * Six rocket pools, each the length of gRocketBossArray, all with strike factor 40.
	 * initBossRockets attaches them in episode 3.
	 */
	private void loadBoss3Rockets() {
		RectangleVertexBuffer bossRocketVBO = new RectangleVertexBuffer(
				GL11.GL_STATIC_DRAW, true);
		bossRocketVBO.update(mCobraTextureManager.mTRBossRocketFire.getWidth(),
				mCobraTextureManager.mTRBossRocketFire.getHeight());
		for (int i = 0; i < GameConstants.gRocketBossArray.length; i++) {
			GameConstants.gRocketBossArray[i] = new Bullet(0, 0,
					mCobraTextureManager.mTRBossRocketFire);
			GameConstants.gRocketBossArray[i].setVisible(false);
			GameConstants.gRocketBossArray[i].setStrikeFactor(40);
			GameConstants.gRocketBossArray[i].isRocket = true;

			GameConstants.gRocketBossArray2[i] = new Bullet(0, 0,
					mCobraTextureManager.mTRBossRocketFire);
			GameConstants.gRocketBossArray2[i].setVisible(false);
			GameConstants.gRocketBossArray2[i].setStrikeFactor(40);
			GameConstants.gRocketBossArray2[i].isRocket = true;

			GameConstants.gRocketBossArray3[i] = new Bullet(0, 0,
					mCobraTextureManager.mTRBossRocketFire);
			GameConstants.gRocketBossArray3[i].setVisible(false);
			GameConstants.gRocketBossArray3[i].setStrikeFactor(40);
			GameConstants.gRocketBossArray3[i].isRocket = true;

			GameConstants.gRocketBossArray4[i] = new Bullet(0, 0,
					mCobraTextureManager.mTRBossRocketFire);
			GameConstants.gRocketBossArray4[i].setVisible(false);
			GameConstants.gRocketBossArray4[i].setStrikeFactor(40);
			GameConstants.gRocketBossArray4[i].isRocket = true;

			GameConstants.gRocketBossArray5[i] = new Bullet(0, 0,
					mCobraTextureManager.mTRBossRocketFire);
			GameConstants.gRocketBossArray5[i].setVisible(false);
			GameConstants.gRocketBossArray5[i].setStrikeFactor(40);
			GameConstants.gRocketBossArray5[i].isRocket = true;

			GameConstants.gRocketBossArray6[i] = new Bullet(0, 0,
					mCobraTextureManager.mTRBossRocketFire);
			GameConstants.gRocketBossArray6[i].setVisible(false);
			GameConstants.gRocketBossArray6[i].setStrikeFactor(40);
			GameConstants.gRocketBossArray6[i].isRocket = true;

		}
	}

	/**
	 * Order matters. The boss must exist before the parts that follow it each frame, and the shot
	 * and rocket pools built in onLoadResources are attached last.
	 */
	private void assembleBossType1BossAndWeapons() {

		// load boss and its weapons to scene
		// ============ TYPE 1 =========================================
		initBoss();
		// The boss moves left at 50.
		GameConstants.gBossType1.getPhyHandler().setVelocityX(-50);

		// Laser
		initLaserHood();

		// initialize rocket
		initRocketPod();

		// /Initialize gunFrontRear
		initGunFrontRear();

		// /Initialize gunFront
		initGunFrontFront();

		// initialize boss left front gun
		initGunBackFront();

		// initialize boss left rear gun
		initGunBackRear();

		// initialize boss gun bullets.
		initBossGunsBullets();

		// load boss rockets
		initBossRockets();
	}

	/**
	 * Same order for boss 3. initBossRockets attaches all six rocket pools because the episode is
	 * 3.
	 */
	private void assembleBossType3BossAndWeapons() {
		initBoss3();

		// initialize gun
		initBoss3GunFront();

		initBoss3GunFrontBack();

		initBoss3SubCoverFront();

		// load boss gun rockets and bullets
		initBoss3GunsBullets();
		initBoss3Rockets();

		// load boss rockets
		initBossRockets();
	}

	/**
	 * Boss 4 is created first because loadBoss4GunBack attaches its mLaser2 and all guns follow
	 * it.
	 */
	private void assembleBossType4BossAndWeapons() {

		initBoss4();

		// initialize gun
		loadBoss4FrontGun();

		// initialize gun back.
		loadBoss4GunBack();

		// load bullets
		loadBoss4BulletsToScene();
	}

	/**
	 * Creates boss 5, then attaches its four shot pools.
	 */
	private void assembleBossType5BossAndWeapons() {

		initBoss5();

		// init bullets
		loadBoss5BulletsToScene();
	}

	/**
	 * Boss 3 enters like boss 1: from off-screen at the top right, moving left at 50.
	 */
	private void initBoss3() {

		GameConstants.gBossType3 = new BossType3(GameConstants.CAMERA_WIDTH,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTTRBoss3);
		GameConstants.gBossType3.getPhyHandler().setVelocityX(-50);
		GameConstants.gBossType3.animate();
		GameConstants.gBossType3.setAppearOnScreen();
		GameConstants.gSceneGlobal.getChild(4).attachChild(GameConstants.gBossType3);
	}

	/**
	 * Each of the six pods follows boss point (70, 2) every frame. Only the first is attached to
	 * layer 5 here; the others are kept in GameConstants.
	 */
	private void initBoss3Rockets() {

		GameConstants.gBossRocketPod = new RocketPod(0, 0,
				mCobraTextureManager.mTRBossRocketPod) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType3
						.convertLocalToSceneCoordinates(70, 2);
				setPosition(scene_points[0], scene_points[1]);

			}
		};
		GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBossRocketPod);

		GameConstants.gBossRocketPod2 = new RocketPod(0, 0,
				mCobraTextureManager.mTRBossRocketPod) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType3
						.convertLocalToSceneCoordinates(70, 2);
				setPosition(scene_points[0], scene_points[1]);

			}
		};

		GameConstants.gBossRocketPod3 = new RocketPod(0, 0,
				mCobraTextureManager.mTRBossRocketPod) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType3
						.convertLocalToSceneCoordinates(70, 2);
				setPosition(scene_points[0], scene_points[1]);

			}
		};

		GameConstants.gBossRocketPod4 = new RocketPod(0, 0,
				mCobraTextureManager.mTRBossRocketPod) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType3
						.convertLocalToSceneCoordinates(70, 2);
				setPosition(scene_points[0], scene_points[1]);

			}
		};

		GameConstants.gBossRocketPod5 = new RocketPod(0, 0,
				mCobraTextureManager.mTRBossRocketPod) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType3
						.convertLocalToSceneCoordinates(70, 2);
				setPosition(scene_points[0], scene_points[1]);

			}
		};

		GameConstants.gBossRocketPod6 = new RocketPod(0, 0,
				mCobraTextureManager.mTRBossRocketPod) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				float[] scene_points = GameConstants.gBossType3
						.convertLocalToSceneCoordinates(70, 2);
				setPosition(scene_points[0], scene_points[1]);
			}
		};

	}

	/**
	 * The front gun is centred on boss point (80, 50) and rotates about pivot (81, 19). Its blast
	 * sprite in layer 8 starts hidden and outside updates.
	 */
	private void initBoss3GunFront() {

		GameConstants.gBossType3GunFront = new ChinokGunFront(0, 0,
				mCobraTextureManager.mTRBoss3GunFront) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType3
						.convertLocalToSceneCoordinates(80, 50);
				setPosition(scene_points[0] - mWidth * 0.5F, scene_points[1]);
			}
		};

		GameConstants.gBossType3GunFront.setPivotPoints(81, 19);
		GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBossType3GunFront);

		GameConstants.gBossType3GunFront.blastSprite = new AnimatedSprite(0,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTTRBlastArtillery) {

			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType3
						.convertLocalToSceneCoordinates(80, 50);
				setPosition(scene_points[0], scene_points[1] - mHeight * 0.5F);
			}
		};
		GameConstants.gBossType3GunFront.blastSprite.setScale(2);
		GameConstants.gBossType3GunFront.blastSprite.setVisible(false);
		GameConstants.gBossType3GunFront.blastSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(8).attachChild(GameConstants.gBossType3GunFront.blastSprite);
	}

	/**
	 * The second gun has the same texture and pivot, anchored at boss point (159, 50).
	 */
	private void initBoss3GunFrontBack() {

		GameConstants.gBossType3GunBack = new ChinokGunFront(0, 0,
				mCobraTextureManager.mTRBoss3GunFront) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType3
						.convertLocalToSceneCoordinates(159, 50);
				setPosition(scene_points[0] - mWidth * 0.5F, scene_points[1]);
			}
		};

		GameConstants.gBossType3GunBack.setPivotPoints(81, 19);
		GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBossType3GunBack);

		GameConstants.gBossType3GunBack.blastSprite = new AnimatedSprite(0,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTTRBlastArtillery) {

			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				float[] scene_points = GameConstants.gBossType3
						.convertLocalToSceneCoordinates(159, 50);
				setPosition(scene_points[0], scene_points[1] - mHeight * 0.5F);
			}
		};
		GameConstants.gBossType3GunBack.blastSprite.setScale(2);
		GameConstants.gBossType3GunBack.blastSprite.setVisible(false);
		GameConstants.gBossType3GunBack.blastSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(8).attachChild(GameConstants.gBossType3GunBack.blastSprite);
	}

	private void initBoss3SubCoverFront() {

	}

	private void initTopCover() {

	}

	/**
	 * Boss 4 starts off-screen at the top right, moving left at 50 and up at 25, since negative y
	 * points up.
	 */
	private void initBoss4() {
		GameConstants.gBossType4 = new BossType4(GameConstants.CAMERA_WIDTH,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTTRBoss4,
				mCobraTextureManager.mTTRBoss4Tail,
				mCobraTextureManager.mTRBoss4RocketLauncher,
				mCobraTextureManager.mTRBoss4Laser);
		GameConstants.gBossType4.getPhyHandler().setVelocityX(-50);
		GameConstants.gBossType4.getPhyHandler().setVelocityY(-25);
		GameConstants.gBossType4.setAppearOnScreen();
		GameConstants.gSceneGlobal.getChild(4).attachChild(GameConstants.gBossType4);
	}

	/**
	 * Boss 5 takes its fan, gun pod, front gun, wheel, laser point and laser textures, and enters
	 * moving left at 50.
	 */
	private void initBoss5() {
		GameConstants.gBossType5 = new BossType5(GameConstants.CAMERA_WIDTH,
				-GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTTRBoss5,
				mCobraTextureManager.mTTRBoss5Fan,
				mCobraTextureManager.mTRBoss5BackGunPod,
				mCobraTextureManager.mTRBoss5FrontGun,
				mCobraTextureManager.mTTRBoss5Tire,
				mCobraTextureManager.mTRBoss5LaserPoint,
				mCobraTextureManager.mTRBoss5Laser);
		GameConstants.gBossType5.getPhyHandler().setVelocityX(-50);
		GameConstants.gBossType5.setAppearOnScreen();
		GameConstants.gSceneGlobal.getChild(4).attachChild(GameConstants.gBossType5);
	}

	/**
	 * Boss 6 starts just below the bottom edge, centred horizontally and then shifted 60 pixels
	 * right. An 800-wide camera and a 480-wide boss give x 220. Its bullet and cannon pools are
	 * built before the guns and cannons are placed.
	 */
	private void initBoss6() {

		// Boss Type
		GameConstants.gBossType6 = new BossType6(
				(GameConstants.CAMERA_WIDTH - mCobraTextureManager.mTTRBoss6
						.getWidth()) * 0.5F + 60,
				GameConstants.CAMERA_HEIGHT, mCobraTextureManager.mTTRBoss6);
		GameConstants.gSceneGlobal.getChild(4).attachChild(GameConstants.gBossType6);

		initBoss6Bullets();
		initBoss6CannonBullets();

		
		// Gun positions relative to the boss.
		float gunsPositions[][] = { { 74, 62 }, { 104, 62 }, { 134, 62 },
				{ 164, 62 }, { 310, 62 }, { 342, 62 }, { 374, 62 }, { 406, 62 } };
		
		// Cannon positions relative to the boss.
		float cannonPositions[][] = { {388, 25 }, { 67, 25  } };

		// Eight guns at y 62, four on each side, and two cannons at y 25, all in boss-local
		// coordinates.
		GameConstants.gBossType6.attachGuns(gunsPositions);
		GameConstants.gBossType6.attachCannons(cannonPositions);
	}

	/**
	 * Three front guns on boss 4 follow boss points (43, 52), (66, 48) and (87, 42) every frame.
	 */
	private void loadBoss4FrontGun() {

		GameConstants.gBossType4FrontGun1 = new BossType4GunFront(0, 0,
				mCobraTextureManager.mTRBoss4GunBase,
				mCobraTextureManager.mTRBoss4GunBarrel,
				mCobraTextureManager.mTTRBoss4GunFrontFlash) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				float[] cords = GameConstants.gBossType4
						.convertLocalToSceneCoordinates(43, 52);
				setPosition(cords[0], cords[1]);
			}
		};
		GameConstants.gSceneGlobal.getChild(4).attachChild(GameConstants.gBossType4FrontGun1);

		GameConstants.gBossType4FrontGun2 = new BossType4GunFront(0, 0,
				mCobraTextureManager.mTRBoss4GunBase,
				mCobraTextureManager.mTRBoss4GunBarrel,
				mCobraTextureManager.mTTRBoss4GunFrontFlash) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				float[] cords = GameConstants.gBossType4
						.convertLocalToSceneCoordinates(66, 48);
				setPosition(cords[0], cords[1]);
			}
		};
		GameConstants.gSceneGlobal.getChild(4).attachChild(GameConstants.gBossType4FrontGun2);

		GameConstants.gBossType4FrontGun3 = new BossType4GunFront(0, 0,
				mCobraTextureManager.mTRBoss4GunBase,
				mCobraTextureManager.mTRBoss4GunBarrel,
				mCobraTextureManager.mTTRBoss4GunFrontFlash) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				float[] cords = GameConstants.gBossType4
						.convertLocalToSceneCoordinates(87, 42);
				setPosition(cords[0], cords[1]);
			}
		};
		GameConstants.gSceneGlobal.getChild(4).attachChild(GameConstants.gBossType4FrontGun3);

	}

	private void loadBoss4GunBack() {

		// The boss 4 laser goes into layer 9, so it draws above the boss in layer 4.
		GameConstants.gSceneGlobal.getChild(9).attachChild(GameConstants.gBossType4.mLaser2);
		// Two back guns follow boss points (143, 58) and (152, 53) every frame.
		GameConstants.gBossType4BackGun1 = new BossType4GunBack(0, 0,
				mCobraTextureManager.mTRBoss4GunBase,
				mCobraTextureManager.mTTRBoss4GunBack,
				mCobraTextureManager.mTTRBoss4GunFrontFlash) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				float[] cords = GameConstants.gBossType4
						.convertLocalToSceneCoordinates(143, 58);
				setPosition(cords[0], cords[1]);
			}
		};
		GameConstants.gSceneGlobal.getChild(4).attachChild(GameConstants.gBossType4BackGun1);

		GameConstants.gBossType4BackGun2 = new BossType4GunBack(0, 0,
				mCobraTextureManager.mTRBoss4GunBase,
				mCobraTextureManager.mTTRBoss4GunBack,
				mCobraTextureManager.mTTRBoss4GunFrontFlash) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				float[] cords_laser_gun = GameConstants.gBossType4
						.convertLocalToSceneCoordinates(152, 53);
				setPosition(cords_laser_gun[0], cords_laser_gun[1]);
			}
		};
		GameConstants.gSceneGlobal.getChild(4).attachChild(GameConstants.gBossType4BackGun2);

	}

	/**
	 * Three hidden pools with strike factor 20 share one half-height buffer.
	 * loadBoss4BulletsToScene attaches them later.
	 */
	private void initBoss4Bullets() {
		RectangleVertexBuffer bossMortarVBO = new RectangleVertexBuffer(
				GL11.GL_STATIC_DRAW, true);
		bossMortarVBO.update(
				mCobraTextureManager.mTRBoss4GunBullet.getWidth(),
				mCobraTextureManager.mTRBoss4GunBullet.getHeight() * 0.5F);

		for (int i = 0; i < GameConstants.gBulletBoss4BulletArray1.length; i++) {
			GameConstants.gBulletBoss4BulletArray1[i] = new Bullet(
				0, 0, mCobraTextureManager.mTRBoss4GunBullet, bossMortarVBO);
			GameConstants.gBulletBoss4BulletArray1[i].setStrikeFactor(20);
			GameConstants.gBulletBoss4BulletArray1[i].setVisible(false);

			GameConstants.gBulletBoss4BulletArray2[i] = new Bullet(
				0, 0, mCobraTextureManager.mTRBoss4GunBullet, bossMortarVBO);
			GameConstants.gBulletBoss4BulletArray2[i].setStrikeFactor(20);
			GameConstants.gBulletBoss4BulletArray2[i].setVisible(false);

			GameConstants.gBulletBoss4BulletArray3[i] = new Bullet(
				0, 0, mCobraTextureManager.mTRBoss4GunBullet, bossMortarVBO);
			GameConstants.gBulletBoss4BulletArray3[i].setStrikeFactor(20);
			GameConstants.gBulletBoss4BulletArray3[i].setVisible(false);

		}
	}

	/**
	 * Two cannon pools on a full-size shared buffer, strike factor 20. They are attached to layer
	 * 5 as they are built, so this needs the scene layers.
	 */
	private void initBoss6CannonBullets() {
		RectangleVertexBuffer bossMortarVBO = new RectangleVertexBuffer(
				GL11.GL_STATIC_DRAW, true);
		bossMortarVBO.update(
				mCobraTextureManager.mTTRBoss6CannonBullets.getWidth(),
				mCobraTextureManager.mTTRBoss6CannonBullets
						.getHeight());

		for (int i = 0; i < GameConstants.gBulletBoss6BulletArray9.length; i++) {
			GameConstants.gBulletBoss6BulletArray9[i] = new Bullet(
				0, 0,
					mCobraTextureManager.mTTRBoss6CannonBullets, bossMortarVBO);
			GameConstants.gBulletBoss6BulletArray9[i].setStrikeFactor(20);
			GameConstants.gBulletBoss6BulletArray9[i].setVisible(false);

			GameConstants.gBulletBoss6BulletArray10[i] = new Bullet(
				0, 0,
					mCobraTextureManager.mTTRBoss6CannonBullets, bossMortarVBO);
			GameConstants.gBulletBoss6BulletArray10[i].setStrikeFactor(20);
			GameConstants.gBulletBoss6BulletArray10[i].setVisible(false);

			// Attach bullets to layer.
			GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBulletBoss6BulletArray9[i]);
			GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBulletBoss6BulletArray10[i]);

		}
	}

	/**
	 * Eight shot pools with strike factor 20, matching the eight gun positions in initBoss6. They
	 * are attached to layer 5 as they are built.
	 */
	private void initBoss6Bullets() {
		RectangleVertexBuffer bossMortarVBO = new RectangleVertexBuffer(
				GL11.GL_STATIC_DRAW, true);
		bossMortarVBO.update(
				mCobraTextureManager.mTTRBoss6Bullets.getWidth(),
				mCobraTextureManager.mTTRBoss6Bullets
						.getHeight());

		for (int i = 0; i < GameConstants.gBulletBoss6BulletArray1.length; i++) {
			GameConstants.gBulletBoss6BulletArray1[i] = new Bullet(
				0, 0,
					mCobraTextureManager.mTTRBoss6Bullets, bossMortarVBO);
			GameConstants.gBulletBoss6BulletArray1[i].setStrikeFactor(20);
			GameConstants.gBulletBoss6BulletArray1[i].setVisible(false);

			GameConstants.gBulletBoss6BulletArray2[i] = new Bullet(
				0, 0,
					mCobraTextureManager.mTTRBoss6Bullets, bossMortarVBO);
			GameConstants.gBulletBoss6BulletArray2[i].setStrikeFactor(20);
			GameConstants.gBulletBoss6BulletArray2[i].setVisible(false);

			GameConstants.gBulletBoss6BulletArray3[i] = new Bullet(
				0, 0,
					mCobraTextureManager.mTTRBoss6Bullets, bossMortarVBO);
			GameConstants.gBulletBoss6BulletArray3[i].setStrikeFactor(20);
			GameConstants.gBulletBoss6BulletArray3[i].setVisible(false);

			GameConstants.gBulletBoss6BulletArray4[i] = new Bullet(
				0, 0,
					mCobraTextureManager.mTTRBoss6Bullets, bossMortarVBO);
			GameConstants.gBulletBoss6BulletArray4[i].setStrikeFactor(20);
			GameConstants.gBulletBoss6BulletArray4[i].setVisible(false);

			GameConstants.gBulletBoss6BulletArray5[i] = new Bullet(
				0, 0,
					mCobraTextureManager.mTTRBoss6Bullets, bossMortarVBO);
			GameConstants.gBulletBoss6BulletArray5[i].setStrikeFactor(20);
			GameConstants.gBulletBoss6BulletArray5[i].setVisible(false);

			GameConstants.gBulletBoss6BulletArray6[i] = new Bullet(
				0, 0,
					mCobraTextureManager.mTTRBoss6Bullets, bossMortarVBO);
			GameConstants.gBulletBoss6BulletArray6[i].setStrikeFactor(20);
			GameConstants.gBulletBoss6BulletArray6[i].setVisible(false);

			GameConstants.gBulletBoss6BulletArray7[i] = new Bullet(
				0, 0,
					mCobraTextureManager.mTTRBoss6Bullets, bossMortarVBO);
			GameConstants.gBulletBoss6BulletArray7[i].setStrikeFactor(20);
			GameConstants.gBulletBoss6BulletArray7[i].setVisible(false);

			GameConstants.gBulletBoss6BulletArray8[i] = new Bullet(
				0, 0,
					mCobraTextureManager.mTTRBoss6Bullets, bossMortarVBO);
			GameConstants.gBulletBoss6BulletArray8[i].setStrikeFactor(20);
			GameConstants.gBulletBoss6BulletArray8[i].setVisible(false);

			// Attach bullets to layer.
			GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBulletBoss6BulletArray1[i]);
			GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBulletBoss6BulletArray2[i]);
			GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBulletBoss6BulletArray3[i]);
			GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBulletBoss6BulletArray4[i]);

			GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBulletBoss6BulletArray5[i]);
			GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBulletBoss6BulletArray6[i]);
			GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBulletBoss6BulletArray7[i]);

			GameConstants.gSceneGlobal.getChild(5).attachChild(GameConstants.gBulletBoss6BulletArray8[i]);

		}
	}

	private void loadBoss4BulletsToScene() {

		for (int i = 0; i < GameConstants.gBulletBoss4BulletArray1.length; i++) {
			// Attaches the three boss 4 shot pools to layer 4.
			GameConstants.gSceneGlobal.getChild(4).attachChild(
					GameConstants.gBulletBoss4BulletArray1[i]);

			GameConstants.gSceneGlobal.getChild(4).attachChild(
					GameConstants.gBulletBoss4BulletArray2[i]);

			GameConstants.gSceneGlobal.getChild(4).attachChild(
					GameConstants.gBulletBoss4BulletArray3[i]);

		}
	}

	/**
	 * Boss 4 rocket damage uses the same BOSS_ROCKET_DAMAGES indexing, so CURRENT_LEVEL must be at
	 * least 5.
	 */
	private void initBoss4Rockets() {
		RectangleVertexBuffer bossMortarVBO = new RectangleVertexBuffer(
				GL11.GL_STATIC_DRAW, true);
		bossMortarVBO.update(mCobraTextureManager.mTTRBoss4GunRocket.getWidth(),
				mCobraTextureManager.mTTRBoss4GunRocket.getHeight());

		for (int i = 0; i < GameConstants.gBulletBoss4Rocket.length; i++) {
			GameConstants.gBulletBoss4Rocket[i] = new Bullet(
				0, 0, mCobraTextureManager.mTTRBoss4GunRocket, bossMortarVBO);
			GameConstants.gBulletBoss4Rocket[i]
					.setStrikeFactor(GameConstants.BOSS_ROCKET_DAMAGES[GameConstants.GameLevels.CURRENT_EPISODE - 1][GameConstants.GameLevels.CURRENT_LEVEL
							/ 5 - 1]);
			GameConstants.gBulletBoss4Rocket[i].setVisible(false);
		}

	}

	/**
	 * Boss 6 rockets use the same damage table and are attached to layer 3 at once.
	 */
	private void initBoss6Rockets() {
		RectangleVertexBuffer bossMortarVBO = new RectangleVertexBuffer(
				GL11.GL_STATIC_DRAW, true);
		bossMortarVBO.update(mCobraTextureManager.mTTRBoss6Rockets.getWidth(),
				mCobraTextureManager.mTTRBoss6Rockets.getHeight());

		for (int i = 0; i < GameConstants.gBulletBoss6Rocket.length; i++) {
			GameConstants.gBulletBoss6Rocket[i] = new Bullet(
				0, 0,
					mCobraTextureManager.mTTRBoss6Rockets, bossMortarVBO);
			GameConstants.gBulletBoss6Rocket[i]
					.setStrikeFactor(GameConstants.BOSS_ROCKET_DAMAGES[GameConstants.GameLevels.CURRENT_EPISODE - 1][GameConstants.GameLevels.CURRENT_LEVEL
							/ 5 - 1]);
			GameConstants.gBulletBoss6Rocket[i].setVisible(false);
			GameConstants.gSceneGlobal.getChild(3).attachChild(GameConstants.gBulletBoss6Rocket[i]);
		}

	}

	private void loadBoss4RocketsToScene() {
		for (int i = 0; i < GameConstants.gBulletBoss4Rocket.length; i++) {
			// Boss 4 rockets go into layer 3, below the boss.
			GameConstants.gSceneGlobal.getChild(3).attachChild(GameConstants.gBulletBoss4Rocket[i]);
		}
	}

	/**
	 * Four hidden boss 5 pools share a half-height buffer made from the cannon flash texture. No
	 * strike factor is set here.
	 */
	private void initBoss5Bullets() {
		RectangleVertexBuffer bossMortarVBO = new RectangleVertexBuffer(
				GL11.GL_STATIC_DRAW, true);
		bossMortarVBO.update(
				mCobraTextureManager.mTTRBoss5CannonFlash.getWidth(),
				mCobraTextureManager.mTTRBoss5CannonFlash.getHeight() * 0.5F);

		for (int i = 0; i < GameConstants.gBulletBoss5BulletArray1.length; i++) {
			GameConstants.gBulletBoss5BulletArray1[i] = new Bullet(
				0, 0,
					mCobraTextureManager.mTTRBoss5CannonFlash, bossMortarVBO);
			GameConstants.gBulletBoss5BulletArray1[i].setVisible(false);

			GameConstants.gBulletBoss5BulletArray2[i] = new Bullet(
				0, 0,
					mCobraTextureManager.mTTRBoss5CannonFlash, bossMortarVBO);
			GameConstants.gBulletBoss5BulletArray2[i].setVisible(false);

			GameConstants.gBulletBoss5BulletArray3[i] = new Bullet(
				0, 0,
					mCobraTextureManager.mTTRBoss5CannonFlash, bossMortarVBO);
			GameConstants.gBulletBoss5BulletArray3[i].setVisible(false);

			GameConstants.gBulletBoss5BulletArray4[i] = new Bullet(
				0, 0,
					mCobraTextureManager.mTTRBoss5CannonFlash, bossMortarVBO);
			GameConstants.gBulletBoss5BulletArray4[i].setVisible(false);

		}

	}

	private void loadBoss5BulletsToScene() {
		// Attaches the four boss 5 pools to layer 4.
		for (int i = 0; i < GameConstants.gBulletBoss5BulletArray1.length; i++) {
			GameConstants.gSceneGlobal.getChild(4).attachChild(
					GameConstants.gBulletBoss5BulletArray1[i]);

			GameConstants.gSceneGlobal.getChild(4).attachChild(
					GameConstants.gBulletBoss5BulletArray2[i]);

			GameConstants.gSceneGlobal.getChild(4).attachChild(
					GameConstants.gBulletBoss5BulletArray3[i]);

			GameConstants.gSceneGlobal.getChild(4).attachChild(
					GameConstants.gBulletBoss5BulletArray4[i]);
		}
	}

	private void setBossType1CollisionHandler() {
		// Registering the singleton on the scene makes it run on every scene update. onGameOver's
		// clearUpdateHandlers removes it again.
		GameConstants.gSceneGlobal.registerUpdateHandler(BossType1CollisionHandler.getInstance());
	}

	private void setBossType2CollisionHandler() {
		GameConstants.gSceneGlobal.registerUpdateHandler(BossType2CollisionHandler.getInstance());
	}

	private void setBossType3CollisionHandler() {
		GameConstants.gSceneGlobal.registerUpdateHandler(BossType3CollisionHandler.getInstance());
	}

	private void setBossType4CollisionHandler() {
		GameConstants.gSceneGlobal.registerUpdateHandler(BossType4CollisionHandler.getInstance());
	}

	/**
	 * Set collision handler for boss 5, its part health restored for the new fight.
	 */
	private void setBossType5CollisionHandler() {
		// The reset is needed because the same singleton instance serves every boss 5 fight in the
		// process.
		BossType5CollisionHandler.getInstance().reset();
		GameConstants.gSceneGlobal.registerUpdateHandler(BossType5CollisionHandler.getInstance());
	}

	private void setBossType6CollisionHandler() {
		GameConstants.gSceneGlobal.registerUpdateHandler(BossType6CollisionHandler.getInstance());
	}

	/**
	 * Returns the play ad view. All ad methods null-check it, so the setter may also clear it.
	 */
	public AdView getPlayAdView() {
		return playAdView;
	}

	public void setPlayAdView(AdView playAdView) {
		this.playAdView = playAdView;
	}
}
