/*
 * Builds and uploads every texture the game draws through AndEngine, and keeps the resulting
 * atlases and regions in public fields of one shared instance obtained from getInstance. init
 * reads the copter, weapon, game-mode and episode selections from GameConstants. For each image it
 * creates an atlas, cuts regions from it with BitmapTextureAtlasTextureRegionFactory, and hands
 * the atlases to the engine's texture manager. The boss loaders and the enemy plane and bullet
 * loaders do the same later for their own art. Every asset lookup goes through the factory's
 * static asset base path, so each loader sets that path before creating regions, and some loaders
 * depend on the path an earlier call left behind. Enemy plane and bullet atlases are sized from
 * the image bounds read from the asset, rounded up to powers of two.
 */
package com.zenlenix.hg.game.managers;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.util.AlphanumericSorting;
import com.zenlenix.hg.game.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

/**
 * @Description: Manages all the textures in the game general objects.
 */
public class CCTextureManager {

	/**
	 * The single shared instance. Only getInstance assigns it, and only while it is null, so
	 * regions loaded through one caller are the ones every other caller reads.
	 */
	private static CCTextureManager textureManager = null;

	//Texture regions

	public BitmapTextureAtlas mTexture;
	/**
	 * Player copter frames. init cuts them from mTexture as 1 column by 4 rows, which gives four
	 * frames in the 256x512 atlas.
	 */
	public TiledTextureRegion mTTRHelicopter;

	public BitmapTextureAtlas mTextureMissile;
	/**
	 * Tiled with a single 1x1 tile, so it holds one frame while still being a TiledTextureRegion.
	 */
	public TiledTextureRegion mTRMissile;

	public BitmapTextureAtlas mTextureLaserFrontUp;
	public TiledTextureRegion mTRLaserFronUp;

	public BitmapTextureAtlas mTextureLaserFrontDwn;
	public TiledTextureRegion mTRLaserFrontDwn;

	// BG for survival
	public BitmapTextureAtlas mTextureParallax;
	/**
	 * Survival-mode layers. All three are cut from the shared mTextureParallax atlas at different
	 * y offsets in loadGameModeParallax.
	 */
	public TextureRegion mTRparallaxLayerBack;
	public TextureRegion mTRparallaxLayerFront;
	public TextureRegion mTRparallaxLayerMid;

	// Episode BG
	public TextureRegion mTRLayer1;
	/**
	 * Episode layers also live in mTextureParallax. Which of them get filled depends on the
	 * episode case in loadGameModeParallax, and only EPISODE1 assigns mTRLayer3.
	 */
	public TextureRegion mTRLayer2;
	public TextureRegion mTRLayer3;
	public TextureRegion mTRBG;

	public BitmapTextureAtlas mTextureEnemySoldier;
	/**
	 * Four-frame enemy soldier. init uses the boat image in EPISODE4 and the plain soldier image
	 * in every other mode.
	 */
	public TiledTextureRegion mTTREnemySoldier;

	public BitmapTextureAtlas mTextureBonusHealth;
	public TextureRegion mTRbonusHealth;

	public BitmapTextureAtlas mTextureBonusDoubleBullet;
	public TextureRegion mTRbonusDoubleBullet;

	public BitmapTextureAtlas mTextureBonusLaser;
	public TextureRegion mTRbonusLaser;

	public BitmapTextureAtlas mTextureGamePaused;
	public TextureRegion mTRgamePaused;

	public BitmapTextureAtlas mTextureHealthBar;
	public TextureRegion mTRhealthBar;
	/**
	 * The filler regions are cut from their own atlases, mTextureHealthFilterBar and
	 * mTextureShieldFilterBar, not from the bar atlases.
	 */
	public TextureRegion mTRhealthBarFiller;

	public BitmapTextureAtlas mTextureShieldBar;
	public TextureRegion mTRShieldBar;
	public TextureRegion mTRShieldBarFiller;

	public BitmapTextureAtlas mTextureHealthFilterBar;
	public BitmapTextureAtlas mTextureShieldFilterBar;

	public BitmapTextureAtlas mTextureEnemyTank;
	/**
	 * init reads this from gfx/enemy_artillery/. Its image and tiling depend on the game mode: a
	 * single tile in EPISODE4 and EPISODE5, and 1 column by 4 rows otherwise.
	 */
	public TiledTextureRegion mTTREnemyTank;

	public BitmapTextureAtlas mTextureTankMissile;
	public TiledTextureRegion mTREnemyTankMissile;

	public BitmapTextureAtlas mTextureBarall;
	/**
	 * init assigns this in EPISODE4 and in the default branch. The EPISODE5 branch leaves it as it
	 * was.
	 */
	public TextureRegion mTRBarall;

	public BitmapTextureAtlas mTextureBlastTiled;
	public TiledTextureRegion mTTRBlastTiled;

	public BitmapTextureAtlas mTextureBlastArtillery;
	/**
	 * Each of these replaces this field and its atlas with new objects: init,
	 * loadBossType1WeaponTextures, loadBossType2WeaponTextures for episode 2, and
	 * loadBossType3WeaponTextures. Readers therefore get whichever load ran last.
	 */
	public TiledTextureRegion mTTRBlastArtillery;

	public BitmapTextureAtlas mTextureHit;
	public TextureRegion mTRHit;

	public BitmapTextureAtlas mTextureBomb;
	public TiledTextureRegion mTTRBomb;

	public BitmapTextureAtlas mTextureRocket;
	public TiledTextureRegion mTTRocket;

	public BitmapTextureAtlas mTextureBombLaunch;
	public TextureRegion mTRBombLaunch;

	public BitmapTextureAtlas mTextureRocketLaunch;
	public TextureRegion mTRRocketLaunch;

	public BitmapTextureAtlas mTextureShield;
	public TextureRegion mTRShield;
	
	public BitmapTextureAtlas mTextureShieldCounter;
	public TextureRegion mTRShieldCounter;

	public BitmapTextureAtlas mTextureLaserBack;
	public TextureRegion mTRLaserBack;

	public BitmapTextureAtlas mTextureBombContinuousUp;
	public BitmapTextureAtlas mTextureBombContinuousDwn;
	public TiledTextureRegion mTTRBombContinuousUp;
	/**
	 * The player's continuous-fire regions. Their atlas sizes and tile layout depend on
	 * GameConstants.SELECTED_WEAPON, as chosen in loadCurrentWeapon.
	 */
	public TiledTextureRegion mTTRBombContinuousDwn;

	public BitmapTextureAtlas mTextureEnemyArtillary;
	public TiledTextureRegion mEnemyArtillaryTextureRegion;

	public ConcurrentHashMap<Integer, Integer> planeArrayRefMap = new ConcurrentHashMap<Integer, Integer>();

	public BitmapTextureAtlas mTextureBoss;
	/**
	 * Boss body as 3 columns by 1 row. Each call to loadBossType1 or loadBossType2 replaces both
	 * the atlas and the region.
	 */
	public TiledTextureRegion mTTRBoss;

	public BitmapTextureAtlas mTextureBossGunFront;
	public BitmapTextureAtlas mTextureBossGunBack;
	public TextureRegion mTRBossGunFrontFront;
	/**
	 * Boss 1 front-gun pair. For episode 2, loadBossType2WeaponTextures sets only
	 * mTRBossGunFrontFront, from gun.png.
	 */
	public TextureRegion mTRBossGunFrontBack;

	public BitmapTextureAtlas mTextureBossGunRearFront;
	public BitmapTextureAtlas mTextureBossGunRearBack;
	public TextureRegion mTRBossGunRearFront;
	public TextureRegion mTRBossGunRearBack;

	public BitmapTextureAtlas mTextureBossLaser;
	public TextureRegion mTRBossLaser;

	public BitmapTextureAtlas mTextureBossMortarFire;
	public TiledTextureRegion mTRBossMortarFire;

	public BitmapTextureAtlas mTextureBossLaserFire;
	public TextureRegion mTRBossLaserFire;

	public BitmapTextureAtlas mTextureBossRocketPod;
	public TextureRegion mTRBossRocketPod;

	public BitmapTextureAtlas mTextureBossGunsFire;
	public TiledTextureRegion mTRBossGunsBullet;

	public BitmapTextureAtlas mTextureBossBullet;

	public BitmapTextureAtlas mTextureBossRocketFire;
	/**
	 * Set by the boss 1 and episode 2 weapon loaders, and also by loadBossType3WeaponTextures from
	 * its own local rocket atlas.
	 */
	public TiledTextureRegion mTRBossRocketFire;

	// Boss 3 textures
	public BitmapTextureAtlas mTextureBoss3;
	/**
	 * Boss 3 body as three frames side by side, loaded by loadBossType3.
	 */
	public TiledTextureRegion mTTRBoss3;
	public BitmapTextureAtlas mTextureBoss3TopCover;
	public TextureRegion mTRBoss3TopCover;

	public BitmapTextureAtlas mTextureBoss3SubCoverFront;
	public TextureRegion mTRBoss3SubCoverFront;

	public BitmapTextureAtlas mTextureBoss3GunFront;
	public TextureRegion mTRBoss3GunFront;
	public TiledTextureRegion mTRBoss3GunBullet;

	//Boss 4 Textures
	public TiledTextureRegion mTTRBoss4;

	/**
	 * Boss 4 regions are filled by loadBossType4 and its weapon helpers. Their atlases are locals,
	 * so only the regions are kept in fields.
	 */
	public TiledTextureRegion mTTRBoss4Tail;

	public TiledTextureRegion mTTRBoss4GunBack;

	public TiledTextureRegion mTTRBoss4GunFrontFlash;

	public TiledTextureRegion mTTRBoss4Window;

	public TextureRegion mTRBoss4GunBase;

	public TiledTextureRegion mTRBoss4GunBullet;

	public TiledTextureRegion mTTRBoss4GunRocket;

	public TextureRegion mTRBoss4GunBarrel;

	public TextureRegion mTRBoss4RocketLauncher;

	public TextureRegion mTRBoss4Laser;

	//Boss 5 Textures
	public TiledTextureRegion mTTRBoss5;

	public TiledTextureRegion mTTRBoss5Fan;

	public TextureRegion mTRBoss5BackGunPod;

	public TextureRegion mTRBoss5FrontGun;

	/**
	 * Assigned twice: by init from its local tire atlas when the mode is EPISODE5, and again by
	 * loadBossType5. The last call wins.
	 */
	public TiledTextureRegion mTTRBoss5Tire;

	public TiledTextureRegion mTTRBoss5CannonFlash;

	public TextureRegion mTRBoss5LaserPoint;

	public TextureRegion mTRBoss5Laser;
	
	// Boss 6 specific textures
	public TiledTextureRegion mTTRBoss6;
	
	public TextureRegion mTRBoss6CannonRight;
	
	public TextureRegion mTRBoss6CannonLeft;
	
	/**
	 * Cut from the same canon_flash.png as the left flash, then mirrored horizontally in
	 * loadBossType6.
	 */
	public TiledTextureRegion mTTRBoss6CannonFlashRight;
	
	public TiledTextureRegion mTTRBoss6CannonFlashLeft;
	
	public TextureRegion mTRBoss6GunBarrel;
	
	public TextureRegion mTRBoss6GunBase;
	
	public TextureRegion mTRBoss6Rocket;
	
	public TextureRegion mTRBoss6RocketLauncher;
	
	public TiledTextureRegion mTTRBoss6GunFlash;
	
	public TiledTextureRegion mTTRBoss6Bullets;
	
	public TiledTextureRegion mTTRBoss6CannonBullets;
	
	public TiledTextureRegion mTTRBoss6Rockets;
	
	public TiledTextureRegion mTTRBoss6RocketsLauncher;
	
	/**
	 * loadGameModeParallax fills this for EPISODE6 from the parallax atlas. loadBossType6 does not
	 * set it.
	 */
	public TextureRegion mTRBoss6Fog;
	
	// Weapons specific textures
	public BitmapTextureAtlas mWeaponTextureAtlas;
	public TiledTextureRegion mWeaponTextureRegion;

	// options used to read image bounds of asset files
	private BitmapFactory.Options opt = new BitmapFactory.Options();

	// initialize Lists for the texture table
	public List<TextureRegion> listTextureEnemyPlanes = new ArrayList<TextureRegion>();
	/**
	 * Bullet regions in the sorted order of the asset file names. loadEnemyBullets only appends to
	 * it, so a second call adds a second set after the first.
	 */
	public List<TiledTextureRegion> listTextureEnemyBullets = new ArrayList<TiledTextureRegion>();

	// initialize HashMaps for planes and bullets

	public ConcurrentHashMap<Integer, TextureRegion> textureRefMap
	= new ConcurrentHashMap<Integer, TextureRegion>();;

	// Array of folder path for enemy planes in gfx
	private String[] enemyPlanesFolderPath = { new String(
	"gfx/enemy_planes/") };

	// Array of folder path for enemy bullets in gfx
	private String[] enemyBulletsFolderPath = { new String(
	"gfx/enemy_bullets/") };

	// list of image file names
	private String[] fileNames;

	/**
	 * Private constructor for the singleton.
	 */
	private CCTextureManager() {
	}

	/**
	 * Singleton for this class
	 * 
	 * @return CCTextureManager class object
	 */
	public static CCTextureManager getInstance() {
		// The first call creates the instance, and every later call returns that same object.
		if (textureManager == null) {
			textureManager = new CCTextureManager();
		}
		return textureManager;
	}

	/**
	 * Initialize all the texture and load them to the texture manager.
	 */
	public void init(Context context, Engine pEngine) {
		// Defaults kept when SELECTED_COPTER matches no case. Cases 0 and 1 both choose the type-1
		// copter and shield_1.png, while 2 and 3 each choose their own copter and shield files.
		String mHeliopterFileName = "helicopter_tiled.png";
		String mShieldFileName = "shield_1.png";

		switch (GameConstants.SELECTED_COPTER) {
		case 0:
			mHeliopterFileName = "coptery_type1.png";
			mShieldFileName = "shield_1.png";
			break;
		case 1:
			mHeliopterFileName = "coptery_type1.png";
			mShieldFileName = "shield_1.png";
			break;
		case 2:
			mHeliopterFileName = "coptery_type2.png";
			mShieldFileName = "shield_2.png";
			break;
		case 3:
			mHeliopterFileName = "coptery_type3.png";
			mShieldFileName = "shield_3.png";
			break;
		default:
			break;

		}

		// General art resolves under gfx/. Every asset name below is relative to this path until
		// the next setAssetBasePath call, so the order of these calls decides which folder each
		// file is read from.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Atlases start out empty. Regions are placed into them below, and they are handed to the
		// engine only in the loadTextures call at the end of init.
		mWeaponTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTexture = new BitmapTextureAtlas(256, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureMissile = new BitmapTextureAtlas(32, 16,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 1024x1024 atlas with TextureOptions.DEFAULT, unlike the bilinear premultiplied-alpha
		// option used for the other atlases. loadGameModeParallax stacks up to four layer images
		// in it by y offset.
		mTextureParallax = new BitmapTextureAtlas(1024, 1024,
		TextureOptions.DEFAULT);
		mTextureEnemySoldier = new BitmapTextureAtlas(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureBonusHealth = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureBonusDoubleBullet = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureBonusLaser = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureGamePaused = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureHealthBar = new BitmapTextureAtlas(256, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureShieldBar = new BitmapTextureAtlas(128, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureHealthFilterBar = new BitmapTextureAtlas(256, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureShieldFilterBar = new BitmapTextureAtlas(128, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureEnemyTank = new BitmapTextureAtlas(256, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureTankMissile = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureBarall = new BitmapTextureAtlas(16, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureLaserFrontUp = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureLaserFrontDwn = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureBlastTiled = new BitmapTextureAtlas(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureBlastArtillery = new BitmapTextureAtlas(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureHit = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureBomb = new BitmapTextureAtlas(256, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureRocket = new BitmapTextureAtlas(256, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureBombLaunch = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureRocketLaunch = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureShield = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		mTextureShieldCounter = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureLaserBack = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// A local tire atlas. Only the EPISODE5 branch below places an image in it, but it is
		// loaded into the engine in every mode.
		BitmapTextureAtlas mEnemyTireRegion = new BitmapTextureAtlas(256, 32,
		TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Must run after mTextureParallax is created. It switches the base path per episode and
		// resets it to gfx/ before returning, and the bonus and HUD lookups that follow rely on
		// that reset.
		loadGameModeParallax(GameConstants.CURRENT_GAME_MODE, context);

		mTRbonusHealth = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureBonusHealth, context,
				"bonus_health.png", 0, 0);

		mTRbonusDoubleBullet = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureBonusDoubleBullet, context,
				"bonus_double_bullet.png", 0, 0);

		mTRbonusLaser = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureBonusLaser, context,
				"bonus_laser.png", 0, 0);

		mTRgamePaused = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureGamePaused, context, "paused.png", 0, 0);

		mTRhealthBar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureHealthBar, context, "health_bar.png", 0, 0);
		// The filler sits at x 126 in a 256-wide atlas, so the filler image can be at most 130
		// pixels wide.
		mTRhealthBarFiller = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureHealthFilterBar, context,
				"health_filler.png", 126, 0);

		mTRShieldBar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureShieldBar, context, "shield_health_bar.png", 0, 0);
		// At x 101 in a 128-wide atlas, which leaves 27 pixels of width for the shield filler
		// image.
		mTRShieldBarFiller = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureShieldFilterBar, context,
				"shield_health_filler.png", 101, 0);

		mTRMissile = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureMissile, context,
				"missile_player.png", 0, 0, 1, 1);

		mTRLaserFronUp = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureLaserFrontUp, context,
				"frnt_laser_up.png", 0, 0, 1, 1);

		mTRLaserFrontDwn = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureLaserFrontDwn, context,
				"frnt_laser_down.png", 0, 0, 1, 1);

		mTRHit = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureHit, context, "hit.png", 0, 0);

		mTRBombLaunch = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureBombLaunch, context, "bomb_onscreen.png", 0, 0);

		mTRRocketLaunch = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureRocketLaunch, context,
				"rocket_onscreen.png", 0, 0);

		// Creates mTextureBombContinuousUp and mTextureBombContinuousDwn and the laser-back
		// region. It must run before the loadTextures call at the end of init, which passes those
		// two atlas fields.
		loadCurrentWeapon(context);

		// Uses the shield file chosen by the SELECTED_COPTER switch, so the shield art matches the
		// copter type.
		mTRShield = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureShield, context, mShieldFileName, 0, 0);
		
		mTRShieldCounter = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureShieldCounter, context, "shield_onscreen.png", 0, 0);

		// 1 column by 4 rows, so the copter image is split vertically into four animation frames.
		mTTRHelicopter = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTexture, context, mHeliopterFileName, 0,
				0, 1, 4);

		// Same atlas and four-frame layout in both cases. Only the source image changes for
		// EPISODE4.
		if (GameConstants.CURRENT_GAME_MODE == GameConstants.GameMode.EPISODE4) {
			mTTREnemySoldier = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mTextureEnemySoldier, context,
					"soldier_boat.png", 0, 0, 1, 4);
		} else {
			mTTREnemySoldier = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mTextureEnemySoldier, context,
					"soldier.png", 0, 0, 1, 4);
		}

		// The blast image is split into 3 rows here, and the artillery blast below into 5 rows,
		// one frame per row.
		mTTRBlastTiled = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureBlastTiled, context,
				"blast_tiled.png", 0, 0, 1, 3);

		
		mTTRBlastArtillery = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureBlastArtillery, context,
				"blast_artillery.png", 0, 0, 1, 5);

		// 2 columns by 1 row, so bomb.png holds two frames side by side in the 256x32 atlas.
		// rocket.png below uses the same layout.
		mTTRBomb = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureBomb, context, "bomb.png", 0,
				0, 2, 1);

		mTTRocket = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureRocket, context, "rocket.png",
				0, 0, 2, 1);

		// Enemy ground-unit art below resolves under gfx/enemy_artillery/. init returns with the
		// path still set here, so any later load of gfx/-relative names must set the path again
		// first.
		BitmapTextureAtlasTextureRegionFactory
		.setAssetBasePath("gfx/enemy_artillery/");

		// Mode picks the ground enemy. EPISODE4 uses a boat and barrel. EPISODE5 uses a tank plus
		// the tire frames. Every other mode uses 1.png in four rows plus barall.png.
		if (GameConstants.CURRENT_GAME_MODE == GameConstants.GameMode.EPISODE4){
			mTTREnemyTank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
					mTextureEnemyTank, context, "boat.png", 0, 0, 1, 1);

			mTRBarall = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					mTextureBarall, context, "barrel_boat.png", 0, 0);
		}else if (GameConstants.CURRENT_GAME_MODE == GameConstants.GameMode.EPISODE5){
			mTTREnemyTank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
					mTextureEnemyTank, context, "tank_enemy.png", 0, 0, 1, 1);

			// Five tire frames side by side, placed in the local tire atlas created earlier in
			// init.
			mTTRBoss5Tire = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mEnemyTireRegion, context,
					"tire.png", 0, 0, 5, 1);

		} else {
			mTTREnemyTank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
					mTextureEnemyTank, context, "1.png", 0, 0, 1, 4);

			mTRBarall = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					mTextureBarall, context, "barall.png", 0, 0);
		}

		// Shared by all modes, and read from gfx/enemy_artillery/ because of the base path set
		// above.
		mTREnemyTankMissile = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureTankMissile, context,
				"missile.png", 0, 0, 1, 1);

		// Loaded separately from the list below. In modes other than EPISODE5 this atlas holds no
		// image.
		pEngine.getTextureManager().loadTexture(mEnemyTireRegion);

		// Hands every atlas built in init to the engine in one call. An atlas added to init needs
		// an entry here, or through a separate load call as for the tire atlas, to be uploaded.
		pEngine.getTextureManager().loadTextures(
				mTexture,
				mWeaponTextureAtlas,
				mTextureParallax,
				mTextureMissile,
				mTextureEnemySoldier, 
				mTextureBonusHealth, 
				mTextureGamePaused,
				mTextureHealthBar, 
				mTextureEnemyTank,
				mTextureTankMissile,
				mTextureBarall, 
				mTextureLaserFrontUp,
				mTextureLaserFrontDwn,
				mTextureBonusDoubleBullet,
				mTextureBonusLaser,
				mTextureBlastTiled, 
				mTextureBlastArtillery,
				mTextureHit, 
				mTextureBomb, 
				mTextureRocket, 
				mTextureBombLaunch,
				mTextureRocketLaunch, 
				mTextureBombContinuousUp, 
				mTextureBombContinuousDwn,
				mTextureShield,
				mTextureLaserBack,
				mTextureShieldCounter, 
				mTextureShieldBar,
				mTextureHealthFilterBar, 
				mTextureShieldFilterBar);
	}

	/**
	 * Makes two passes over GameConstants.SELECTED_WEAPON. The first picks the continuous-fire
	 * image, sizes both continuous atlases and, for the laser weapons, picks the back image. The
	 * second picks the tile layout. Both directions always use the same file name. A weapon that
	 * matches no case keeps bomb_continuous.png in 128x16 atlases.
	 */
	private void loadCurrentWeapon(Context context){


		String tTRBombContinousUpPNGFileName = "bomb_continuous.png";
		String tTRBombContinousDwnPNGFileName = "bomb_continuous.png";
		// laser_back1.png is used unless the weapon is LASER. mTRLaserBack is created from this
		// name for every weapon, not just the laser weapons.
		String leserFire = "laser_back1.png";
		
		if ( GameConstants.SELECTED_WEAPON == GameConstants.Weapons.APACHE_MISSILES){

			tTRBombContinousUpPNGFileName = "bomb_continuous.png";
			tTRBombContinousDwnPNGFileName = "bomb_continuous.png";
			mTextureBombContinuousUp = new BitmapTextureAtlas(128, 16,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mTextureBombContinuousDwn = new BitmapTextureAtlas(128, 16,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		} else if ( GameConstants.SELECTED_WEAPON == GameConstants.Weapons.PLASMA_CANNON){

			tTRBombContinousUpPNGFileName = "bomb_continuous_plasma_canon.png";
			tTRBombContinousDwnPNGFileName = "bomb_continuous_plasma_canon.png";

			mTextureBombContinuousUp = new BitmapTextureAtlas(64, 256,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mTextureBombContinuousDwn = new BitmapTextureAtlas(64, 256,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		}else if ( GameConstants.SELECTED_WEAPON == GameConstants.Weapons.AGM_BANSHEE){

			tTRBombContinousUpPNGFileName = "bomb_continuous_agm.png";
			tTRBombContinousDwnPNGFileName = "bomb_continuous_agm.png";

			mTextureBombContinuousUp = new BitmapTextureAtlas(128, 32,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mTextureBombContinuousDwn = new BitmapTextureAtlas(128, 32,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		}else if ( GameConstants.SELECTED_WEAPON == GameConstants.Weapons.MICRO_MISSILES){

			tTRBombContinousUpPNGFileName = "bomb_continuous_micro.png";
			tTRBombContinousDwnPNGFileName = "bomb_continuous_micro.png";

			mTextureBombContinuousUp = new BitmapTextureAtlas(128, 32,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mTextureBombContinuousDwn = new BitmapTextureAtlas(128, 32,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		}else if ( GameConstants.SELECTED_WEAPON == GameConstants.Weapons.DISRUPTER ){

			tTRBombContinousUpPNGFileName = "bomb_continuous_disrupter.png";
			tTRBombContinousDwnPNGFileName = "bomb_continuous_disrupter.png";

			mTextureBombContinuousUp = new BitmapTextureAtlas(64, 32,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mTextureBombContinuousDwn = new BitmapTextureAtlas(64, 32,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		}else if ( GameConstants.SELECTED_WEAPON == GameConstants.Weapons.PULSE_CANNON ){

			tTRBombContinousUpPNGFileName = "bomb_continuous_pulse_canon.png";
			tTRBombContinousDwnPNGFileName = "bomb_continuous_pulse_canon.png";

			mTextureBombContinuousUp = new BitmapTextureAtlas(256, 64,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mTextureBombContinuousDwn = new BitmapTextureAtlas(256, 64,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		}else if ( GameConstants.SELECTED_WEAPON == GameConstants.Weapons.PLASMA_ARRAY ){

			tTRBombContinousUpPNGFileName = "bomb_continuous_plasma_array.png";
			tTRBombContinousDwnPNGFileName = "bomb_continuous_plasma_array.png";

			mTextureBombContinuousUp = new BitmapTextureAtlas(128, 128,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mTextureBombContinuousDwn = new BitmapTextureAtlas(128, 128,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		}else if ( GameConstants.SELECTED_WEAPON == GameConstants.Weapons.DEATH_RAY ){

			tTRBombContinousUpPNGFileName = "laser_fire1.png";
			tTRBombContinousDwnPNGFileName = "laser_fire1.png";

			leserFire = "laser_back1.png";
			
			mTextureBombContinuousUp = new BitmapTextureAtlas(256, 64,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mTextureBombContinuousDwn = new BitmapTextureAtlas(256, 64,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		}else if ( GameConstants.SELECTED_WEAPON == GameConstants.Weapons.LASER ){

			tTRBombContinousUpPNGFileName = "laser_fire2.png";
			tTRBombContinousDwnPNGFileName = "laser_fire2.png";

			leserFire = "laser_back2.png";
			
			mTextureBombContinuousUp = new BitmapTextureAtlas(256, 64,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mTextureBombContinuousDwn = new BitmapTextureAtlas(256, 64,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		}else{
			mTextureBombContinuousUp = new BitmapTextureAtlas(128, 16,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mTextureBombContinuousDwn = new BitmapTextureAtlas(128, 16,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		}



		// Missile-type weapons use 2 columns by 1 row. For example, APACHE_MISSILES places
		// bomb_continuous.png in a 128x16 atlas as two frames side by side.
		if ( GameConstants.SELECTED_WEAPON == GameConstants.Weapons.APACHE_MISSILES ||
				GameConstants.SELECTED_WEAPON == GameConstants.Weapons.AGM_BANSHEE || 
				GameConstants.SELECTED_WEAPON == GameConstants.Weapons.MICRO_MISSILES){

			mTTRBombContinuousUp = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mTextureBombContinuousUp, context,
					tTRBombContinousUpPNGFileName, 0, 0, 2, 1);

			mTTRBombContinuousDwn = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mTextureBombContinuousDwn, context,
					tTRBombContinousDwnPNGFileName, 0, 0, 2, 1);

		} else if ( GameConstants.SELECTED_WEAPON >= GameConstants.Weapons.DEATH_RAY ){

			// Reached for any SELECTED_WEAPON at or above DEATH_RAY, which relies on the numeric
			// order of the Weapons constants. DEATH_RAY and LASER get 1 column by 3 rows in their
			// 256x64 atlases. Because this test comes first, PULSE_CANNON reaches the next branch
			// only if its value is below DEATH_RAY.
			mTTRBombContinuousUp = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mTextureBombContinuousUp, context,
					tTRBombContinousUpPNGFileName, 0, 0, 1, 3);

			mTTRBombContinuousDwn = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mTextureBombContinuousDwn, context,
					tTRBombContinousDwnPNGFileName, 0, 0, 1, 3);


		}else if ( GameConstants.SELECTED_WEAPON == GameConstants.Weapons.PULSE_CANNON){

			// Pulse cannon uses 3 columns by 1 row in a 256x64 atlas.
			mTTRBombContinuousUp = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mTextureBombContinuousUp, context,
					tTRBombContinousUpPNGFileName, 0, 0, 3, 1);

			mTTRBombContinuousDwn = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mTextureBombContinuousDwn, context,
					tTRBombContinousDwnPNGFileName, 0, 0, 3, 1);

		} else {

			// Weapons not caught above, such as PLASMA_CANNON, DISRUPTER and PLASMA_ARRAY when
			// their values are below DEATH_RAY, use one 1x1 tile.
			mTTRBombContinuousUp = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mTextureBombContinuousUp, context,
					tTRBombContinousUpPNGFileName, 0, 0, 1, 1);

			mTTRBombContinuousDwn = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mTextureBombContinuousUp, context,
					tTRBombContinousDwnPNGFileName, 0, 0, 1, 1);
		}
		
		// Read from gfx/, the base path init set before calling this method.
		mTRLaserBack = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureLaserBack, context, leserFire, 0,
							0);
	}
	/**
	 * Load boss textures for episode 1.
	 * 
	 * @param context
	 * @param pEngine
	 */
	public void loadBossType1(Context context, Engine pEngine) {

		// A new 1024x128 atlas replaces mTextureBoss on each call. boss_earth.png from gfx/boss1/
		// becomes three frames side by side. The base path is left at gfx/boss1/.
		mTextureBoss = new BitmapTextureAtlas(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/boss1/");

		mTTRBoss = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureBoss, context, "boss_earth.png",
				0, 0, 3, 1);

		pEngine.getTextureManager().loadTextures(mTextureBoss);
	}

	/**
	 * Load boss body textures for the given episode.
	 * 
	 * @param context
	 * @param pEngine
	 * @param pEpisode
	 */
	public void loadBossType2(Context context, Engine pEngine, int pEpisode) {

		// Shares the layout of loadBossType1 but reads boss_body.png from a per-episode folder.
		mTextureBoss = new BitmapTextureAtlas(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Folder is built from the episode number. For example, pEpisode 3 gives gfx/boss3/. The
		// path stays set after the method returns.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/boss"
				+ pEpisode + "/");

		mTTRBoss = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureBoss, context, "boss_body.png",
				0, 0, 3, 1);

		pEngine.getTextureManager().loadTextures(mTextureBoss);
	}


	/**
	 * Load the boss 1 weapon textures
	 * 
	 * @param context
	 * @param pEngine
	 */
	public void loadBossType1WeaponTextures(Context context, Engine pEngine) {

		// Sets its own base path, so it does not depend on loadBossType1 running first. It leaves
		// the path at gfx/boss1/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/boss1/");

		mTextureBossGunFront = new BitmapTextureAtlas(64, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureBossGunBack = new BitmapTextureAtlas(64, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureBossGunRearFront = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureBossGunRearBack = new BitmapTextureAtlas(64, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureBossLaser = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureBossRocketPod = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureBossLaserFire = new BitmapTextureAtlas(256, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureBossGunsFire = new BitmapTextureAtlas(32, 8,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureBossRocketFire = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureBossMortarFire = new BitmapTextureAtlas(32, 16,
		TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// A fresh artillery blast atlas and region replace those from init, and
		// blast_artillery.png is now looked up under gfx/boss1/ instead of gfx/.
		mTextureBlastArtillery = new BitmapTextureAtlas(128, 512,
		TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTRBossGunFrontFront = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureBossGunFront, context,
				"guns_front_front.png", 0, 0);
		mTRBossGunFrontBack = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureBossGunBack, context,
				"guns_front_back.png", 0, 0);

		mTRBossGunRearFront = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureBossGunRearFront, context,
				"guns_back.png", 0, 0);
		mTRBossGunRearBack = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureBossGunRearBack, context,
				"guns_front_rear.png", 0, 0);

		mTRBossLaser = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureBossLaser, context, "laser.png", 0, 0);

		mTRBossRocketPod = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureBossRocketPod, context,
				"rocket_pod.png", 0, 0);
		mTRBossLaserFire = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureBossLaserFire, context,
				"laser_fire.png", 0, 0);

		mTRBossGunsBullet = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureBossGunsFire, context,
				"bullet_guns_boss.png", 0, 0, 1, 1);

		mTRBossRocketFire = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureBossRocketFire, context,
				"boss_rocket_fire.png", 0, 0, 1, 1);

		mTRBossMortarFire = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureBossMortarFire, context,
				"mortar_fire.png", 0, 0, 1, 1);

		mTTRBlastArtillery = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureBlastArtillery, context,
				"blast_artillery.png", 0, 0, 1, 5);

		// Uploads only the atlases built in this method. The boss body atlas is uploaded by
		// loadBossType1.
		pEngine.getTextureManager().loadTextures(mTextureBossGunFront,
				mTextureBossGunBack, mTextureBossGunRearFront,
				mTextureBossGunRearBack, mTextureBossLaser,
				mTextureBossRocketPod, mTextureBossLaserFire,
				mTextureBossGunsFire, mTextureBossRocketFire,
				mTextureBossMortarFire, mTextureBlastArtillery);
	}

	/**
	 * Load the boss 2 weapon textures
	 * 
	 * @param context
	 * @param pEngine
	 * @param pCurrentEpisode
	 */
	public void loadBossType2WeaponTextures(Context context, Engine pEngine,
			int pCurrentEpisode) {

		// Folder comes from pCurrentEpisode, but only episode 2 loads anything. Any other value
		// prints a message and leaves every boss weapon field as it was.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/boss"
				+ pCurrentEpisode + "/");

		if (pCurrentEpisode == 2) {
			mTextureBossGunFront = new BitmapTextureAtlas(128, 64,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			mTextureBossLaser = new BitmapTextureAtlas(128, 64,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mTextureBossRocketPod = new BitmapTextureAtlas(32, 32,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mTextureBossLaserFire = new BitmapTextureAtlas(256, 32,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			mTextureBossGunsFire = new BitmapTextureAtlas(32, 8,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mTextureBossRocketFire = new BitmapTextureAtlas(32, 32,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mTextureBossMortarFire = new BitmapTextureAtlas(32, 16,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			mTextureBlastArtillery = new BitmapTextureAtlas(128, 512,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			// Episode 2 has a single gun image. It fills only mTRBossGunFrontFront, and the other
			// three gun regions keep their earlier values.
			mTRBossGunFrontFront = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureBossGunFront, context,
					"gun.png", 0, 0);

			mTRBossLaser = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureBossLaser, context,
					"laser.png", 0, 0);

			mTRBossRocketPod = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureBossRocketPod, context,
					"rocket_pod.png", 0, 0);
			mTRBossLaserFire = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureBossLaserFire, context,
					"laser_fire.png", 0, 0);

			mTRBossGunsBullet = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mTextureBossGunsFire, context,
					"bullet_guns_boss.png", 0, 0, 1, 1);

			mTRBossRocketFire = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mTextureBossRocketFire, context,
					"boss_rocket_fire.png", 0, 0, 1, 1);

			mTRBossMortarFire = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mTextureBossMortarFire, context,
					"mortar_fire.png", 0, 0, 1, 1);

			mTTRBlastArtillery = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(mTextureBlastArtillery, context,
					"blast_artillery.png", 0, 0, 1, 5);

			pEngine.getTextureManager().loadTextures(mTextureBossGunFront,
					mTextureBossLaser, mTextureBossRocketPod,
					mTextureBossLaserFire, mTextureBossGunsFire,
					mTextureBossRocketFire, mTextureBossMortarFire,
					mTextureBlastArtillery);

		} else {
			System.out.println("Invalid level input!");
		}
	}

	/**
	 * Load boss 3 textures
	 * 
	 * @param context
	 * @param pEngine
	 */
	public void loadBossType3(Context context, Engine pEngine) {

		// A 1024x256 atlas for boss3.png from gfx/boss3/, cut into three frames side by side. The
		// base path is left at gfx/boss3/.
		mTextureBoss3 = new BitmapTextureAtlas(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/boss3/");

		mTTRBoss3 = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureBoss3, context, "boss3.png", 0,
				0, 3, 1);

		pEngine.getTextureManager().loadTextures(mTextureBoss3);
	}

	/**
	 * Load boss 3 weapon textures
	 * 
	 * @param context
	 * @param pEngine
	 */
	public void loadBossType3WeaponTextures(Context context, Engine pEngine) {

		// No base path is set here, so every file name resolves under the path current at the
		// call. Calling loadBossType3 first leaves that path at gfx/boss3/.
		mTextureBoss3TopCover = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureBoss3SubCoverFront = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureBoss3GunFront = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureBlastArtillery = new BitmapTextureAtlas(128, 512,
		TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas mTextureBulletFrontGun = new BitmapTextureAtlas(32,
				16, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// This local mTextureRocket hides the field of the same name, so the player's rocket atlas
		// from init is untouched.
		BitmapTextureAtlas mTextureRocket = new BitmapTextureAtlas(32, 32,
		TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureBossRocketPod = new BitmapTextureAtlas(128, 64,
		TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTRBossRocketPod = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureBossRocketPod, context,
				"sub_cover_front.png", 0, 0);

		mTTRBlastArtillery = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureBlastArtillery, context,
				"blast_artillery.png", 0, 0, 1, 5);

		mTRBoss3TopCover = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureBoss3TopCover, context,
				"top_cover.png", 0, 0);

		mTRBoss3SubCoverFront = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureBoss3SubCoverFront, context,
				"sub_cover_front.png", 0, 0);

		mTRBoss3GunFront = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureBoss3GunFront, context, "gun_front.png",
				0, 0);

		mTRBoss3GunBullet = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureBulletFrontGun, context,
				"bullet_guns_boss.png", 0, 0, 1, 1);

		// Overwrites mTRBossRocketFire, which the boss 1 and episode 2 weapon loaders also set.
		mTRBossRocketFire = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureRocket, context, "rocket.png", 0, 0,
				1, 1);

		pEngine.getTextureManager().loadTextures(mTextureBoss3TopCover,
				mTextureBoss3SubCoverFront, mTextureBoss3GunFront,
				mTextureBulletFrontGun, mTextureBlastArtillery, mTextureRocket,
				mTextureBossRocketPod);
	}

	/**
	 * Loads the boss 4 body as one frame, and the tail from boss_tail.png as 6 columns by 1 row,
	 * both from gfx/boss4/. That base path stays current for loadBossType4WeaponTextures. The
	 * local mTexture hides the field of the same name.
	 */
	public void loadBossType4(Context context, Engine pEngine) {

		BitmapTextureAtlas mTexture = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas mTextureTail = new BitmapTextureAtlas(512, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/boss4/");

		mTTRBoss4 = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTexture, context, "boss4.png", 0, 0, 1,
				1);

		mTTRBoss4Tail = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureTail, context, "boss_tail.png",
				0, 0, 6, 1);

		pEngine.getTextureManager().loadTextures(mTexture, mTextureTail);
	}


	/**
	 * Builds eight local atlases from gfx/boss5/, cuts the body, two-frame fan, five-frame tire,
	 * two-frame cannon flash and single-image gun pod, front gun, laser point and laser regions,
	 * and uploads them all together. It reassigns mTTRBoss5Tire even if init already set it for
	 * EPISODE5.
	 */
	public void loadBossType5(Context context, Engine pEngine) {

		BitmapTextureAtlas mTexture = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas mTextureFan = new BitmapTextureAtlas(256, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas mTextureGunBackPod = new BitmapTextureAtlas(128,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas mTextureFrontGun = new BitmapTextureAtlas(32, 16,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas mTextureTire = new BitmapTextureAtlas(256, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas mTextureLaserPoint = new BitmapTextureAtlas(32, 16,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas mTextureLaser = new BitmapTextureAtlas(128, 4,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas mTextureCannonFlash = new BitmapTextureAtlas(32, 16,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/boss5/");

		mTTRBoss5 = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTexture, context, "boss5.png", 0, 0, 1,
				1);

		mTTRBoss5Fan = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureFan, context, "fan.png", 0, 0, 2,
				1);

		mTRBoss5BackGunPod = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureGunBackPod, context,
				"back_gun_pod.png", 0, 0);

		mTRBoss5FrontGun = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureFrontGun, context, "front_gun.png", 0,
				0);

		mTTRBoss5Tire = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureTire, context, "tire.png", 0, 0,
				5, 1);

		mTRBoss5LaserPoint = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(mTextureLaserPoint, context,
				"laser_point.png", 0, 0);

		mTRBoss5Laser = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureLaser, context, "laser.png", 0, 0);

		mTTRBoss5CannonFlash = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(mTextureCannonFlash, context,
				"cannon_flash.png", 0, 0, 2, 1);

		pEngine.getTextureManager().loadTextures(mTexture, mTextureFan,
				mTextureGunBackPod, mTextureFrontGun, mTextureTire,
				mTextureCannonFlash, mTextureLaserPoint, mTextureLaser);
	}

	/**
	 * Runs the five boss 4 weapon loaders in turn, and each uploads its own atlases. None of them
	 * sets a base path, so they read from the path current on entry, which is gfx/boss4/ after
	 * loadBossType4.
	 */
	public void loadBossType4WeaponTextures(Context context, Engine pEngine) {

		loadBossType4Gun(context, pEngine);
		loadBossType4GunBullets(context, pEngine);
		loadBossType4RocketLauncher(context, pEngine);
		loadBossType4Rockets(context, pEngine);
		loadBossType4Laser(context, pEngine);

	}

	/**
	 * Creates the gun barrel, gun base, two-frame front flash, four-frame gun back and single-tile
	 * window regions, each in its own local atlas, and uploads all five atlases together.
	 */
	private void loadBossType4Gun(Context context, Engine pEngine) {
		BitmapTextureAtlas mTextureGunBase = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas mTextureGunBarrel = new BitmapTextureAtlas(32, 16,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas mTextureGunFlash = new BitmapTextureAtlas(32, 16,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas mTextureGunback = new BitmapTextureAtlas(512, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas mTexturewindow = new BitmapTextureAtlas(128, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTRBoss4GunBarrel = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTextureGunBarrel, context,
						"gun_barrel.png", 0, 0);

		mTRBoss4GunBase = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTextureGunBase, context, "gun_base.png", 0, 0);

		mTTRBoss4GunFrontFlash = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mTextureGunFlash, context,
						"front_gun_flash.png", 0, 0, 2, 1);

		mTTRBoss4GunBack = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mTextureGunback, context, "gun_back.png",
						0, 0, 4, 1);

		mTTRBoss4Window = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mTexturewindow, context, "windows.png", 0,
				0, 1, 1);

		pEngine.getTextureManager().loadTextures(mTextureGunBase,
				mTextureGunBarrel, mTextureGunFlash, mTextureGunback,
				mTexturewindow);
	}

	/**
	 * A single-tile boss 4 bullet region from bullet_guns_boss.png in a 32x16 atlas.
	 */
	private void loadBossType4GunBullets(Context context, Engine pEngine) {

		BitmapTextureAtlas mTextureBullet = new BitmapTextureAtlas(32, 16,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTRBoss4GunBullet = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mTextureBullet, context,
						"bullet_guns_boss.png", 0, 0, 1, 1);

		pEngine.getTextureManager().loadTextures(mTextureBullet);
	}

	/**
	 * rocket.png becomes 2 columns by 1 row, two frames side by side in a 128x16 atlas.
	 */
	private void loadBossType4Rockets(Context context, Engine pEngine) {

		BitmapTextureAtlas mTextureBullet = new BitmapTextureAtlas(128, 16,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTTRBoss4GunRocket = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mTextureBullet, context, "rocket.png", 0,
						0, 2, 1);

		pEngine.getTextureManager().loadTextures(mTextureBullet);

	}

	/**
	 * A single rocket launcher image. The local mTexture hides the field of the same name.
	 */
	private void loadBossType4RocketLauncher(Context context, Engine pEngine) {

		BitmapTextureAtlas mTexture = new BitmapTextureAtlas(128, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTRBoss4RocketLauncher = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, context, "rocket_launcher.png", 0,
						0);

		pEngine.getTextureManager().loadTextures(mTexture);

	}

	/**
	 * A single laser image in a 128x32 atlas, uploaded on its own.
	 */
	private void loadBossType4Laser(Context context, Engine pEngine) {

		BitmapTextureAtlas mTextureLaser = new BitmapTextureAtlas(128, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTRBoss4Laser = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureLaser, context, "laser.png", 0, 0);

		pEngine.getTextureManager().loadTexture(mTextureLaser);

	}

	/**
	 * Loads all the art for the boss 6
	 * 
	 * @param pContext
	 * @param pEngine
	 */
	public void loadBossType6(Context pContext, Engine pEngine) {
		// Sets gfx/boss6/ and leaves it current. Each image gets its own local atlas, and only the
		// regions are kept in fields.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/boss6/");
		
		BitmapTextureAtlas mTextureRightCannon = new BitmapTextureAtlas(64, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas mTextureLeftCannon = new BitmapTextureAtlas(64, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas mTextureBoss6 = new BitmapTextureAtlas(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas mTextureGunBarrel = new BitmapTextureAtlas(64, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas mTextureGunBase = new BitmapTextureAtlas(32, 16,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas mTextureRocket = new BitmapTextureAtlas(32, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas mTextureRocketLauncher = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas mTextureCannonFlashRight = new BitmapTextureAtlas(64, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas mTextureCannonFlashLeft = new BitmapTextureAtlas(64, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas mTextureGunFlash = new BitmapTextureAtlas(32, 16,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas mTextureBullets = new BitmapTextureAtlas(32, 16,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas mTextureCannonBullets = new BitmapTextureAtlas(32, 16,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas mTextureRockets = new BitmapTextureAtlas(32, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas mTextureLauncherRockets = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		
		mTRBoss6CannonRight = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureRightCannon, pContext, "cannon.png", 0, 0);
		
		// Same cannon.png as the right cannon, loaded again as a separate region so it can be
		// mirrored without affecting the right one.
		mTRBoss6CannonLeft = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureLeftCannon, pContext, "cannon.png", 0, 0);
		
		// Mirrors only this region horizontally. mTRBoss6CannonRight keeps the original
		// orientation.
		mTRBoss6CannonLeft.setFlippedHorizontal(true);
		
		mTRBoss6GunBarrel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureGunBarrel, pContext, "gun_barrel.png", 0, 0);
		
		mTRBoss6GunBase = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureGunBase, pContext, "gun_base.png", 0, 0);
		
		mTRBoss6Rocket = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureRocket, pContext, "rocket.png", 0, 0);
		
		mTRBoss6RocketLauncher = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureRocketLauncher, pContext, "rocket_launcher.png", 0, 0);
		
		mTTRBoss6 = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mTextureBoss6, pContext, "boss6.png", 0,
						0, 1, 1);
		
		// Both flash regions come from canon_flash.png as two frames side by side. The right one
		// is mirrored below, and the left one is not.
		mTTRBoss6CannonFlashLeft = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mTextureCannonFlashRight, pContext, 
						"canon_flash.png", 0,0,2,1);
		
		mTTRBoss6CannonFlashRight = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mTextureCannonFlashRight, pContext, 
						"canon_flash.png", 0,0,2,1);
		
		mTTRBoss6CannonFlashRight.setFlippedHorizontal(true);
		
		mTTRBoss6GunFlash = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mTextureGunFlash, pContext,
						"gun_flash.png", 0, 0, 2, 1);
		
		mTTRBoss6Bullets = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mTextureBullets, pContext,
						"bullet_guns_boss.png", 0, 0, 1, 1);
		
		mTTRBoss6CannonBullets = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mTextureCannonBullets, pContext,
						"cannon_fire.png", 0, 0, 1, 1);
		
		mTTRBoss6Rockets = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mTextureRockets, pContext,
						"rocket.png", 0, 0, 1, 1);
		
		mTTRBoss6RocketsLauncher = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mTextureLauncherRockets, pContext,
						"rocket_launcher.png", 0, 0, 1, 1);
		
		
		
		// Uploads all fourteen local atlases created in this method.
		pEngine.getTextureManager().loadTextures(
				mTextureCannonBullets,
				mTextureLauncherRockets,
				mTextureRockets,
				mTextureGunFlash,
				mTextureCannonFlashRight,
				mTextureRocketLauncher,
				mTextureRocket,
				mTextureGunBase,
				mTextureGunBarrel,
				mTextureBoss6, 
				mTextureRightCannon,
				mTextureBullets,
				mTextureCannonFlashLeft,
				mTextureLeftCannon
				);
	}

	/**
	 * Load the background parallax layer according to mode of game play.
	 */
	private void loadGameModeParallax(GameConstants.GameMode gameMod, Context pContext){
		
		// Each case places its images in mTextureParallax at x 0 and distinct y offsets. In
		// EPISODE1, layer1 starts at y 0, layer2 at 78, layer3 at 260 and bg at 460, so layer1 can
		// be at most 78 pixels tall and layer2 at most 182.
		switch (gameMod) {
		// SURVIVAL sets no base path and relies on gfx/ having been set by init before this call.
		case SURVIVAL:
			mTRparallaxLayerFront = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"parallax_background_layer_front.png", 0, 0);
			
			mTRparallaxLayerBack = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"parallax_background_layer_back_day.png", 0, 73);
			
			mTRparallaxLayerMid = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"parallax_background_layer_mid.png", 0, 553);
			
			break;

		case EPISODE1:
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/theme1/");
			
			mTRLayer1 = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"layer1.png", 0, 0);
			
			mTRLayer2 = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"layer2.png", 0, 78);
			
			mTRLayer3 = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"layer3.png", 0, 260);
			
			mTRBG = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"bg.png", 0, 460);
			
			break;
		case EPISODE2:
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/theme2/");
			
			mTRLayer1 = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"layer1.png", 0, 0);
			
			mTRLayer2 = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"layer2.png", 0, 179);
			
			// EPISODE2 switches to gfx/theme1/ for its background, reusing the episode 1 bg.png
			// rather than a theme2 file.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/theme1/");
			
			mTRBG = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"bg.png", 0, 357);
			
			break;
			
		case EPISODE3:
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/theme3/");
			
			mTRLayer1 = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"layer1.png", 0, 0);
			
			mTRLayer2 = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"layer2.png", 0, 71);
			
			mTRBG = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"bg.png", 0, 191);
			
			break;
			
		case EPISODE4:
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/theme4/");
			
			mTRLayer1 = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"layer1.png", 0, 0);
			
			mTRLayer2 = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"layer2.png", 0, 131);
			
			mTRBG = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"bg.png", 0, 252);
			
			break;
		case EPISODE5:
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/theme5/");
			
			mTRLayer1 = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"layer1.png", 0, 0);
			
			mTRLayer2 = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"layer2.png", 0, 166);
			
			mTRBG = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"bg.png", 0, 446);
			
			break;
			
		case EPISODE6:
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/theme6/");
			
			// EPISODE6 places bg first at y 0 and the layers below it. The fog image at y 725
			// fills mTRBoss6Fog.
			mTRBG = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"bg.png", 0, 0);
			
			mTRLayer1 = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"layer1.png", 0, 481);
			
			mTRLayer2 = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"layer2.png", 0, 530);
			
			this.mTRBoss6Fog = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mTextureParallax, pContext,
					"fog.png", 0, 725);
			break;

		// Any other mode creates no regions and leaves the layer fields as they were.
		default:
			break;
		}
		
		// Reset so callers that continue with gfx/-relative names, as init does, find their files.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	}
	
	/**
	 * Load all the enemies specific to the current level being played.
	 */
	public void loadCurrentLevelEnemies(Context context, Engine pEngine)
	throws Exception 
	{
		// Builds the set of enemy plane images from the first column of Util.gamePattern, one file
		// named value.png per distinct value. Each image gets an atlas sized from its own bounds
		// and one region. Survival mode appends the regions to listTextureEnemyPlanes in sorted
		// file order. Every other mode keys them in textureRefMap by the number in the file name.
		ArrayList<BitmapTextureAtlas> texturelistEnemies = new ArrayList<BitmapTextureAtlas>();

		for (int i = 0; i < enemyPlanesFolderPath.length; i++) {

			BitmapTextureAtlasTextureRegionFactory
			.setAssetBasePath(enemyPlanesFolderPath[i]);

			List<String> filesToLoad = new ArrayList<String>();

			for (int k = 0; k < Util.gamePattern.length; k++) {

				// For example, a row whose first entry is 7 yields 7.png. A value already in the
				// list is skipped, so each plane image gets exactly one atlas and region.
				String objectToAdd = String.valueOf(Util.gamePattern[k][0])
				.concat(".png");

				if (filesToLoad.contains(objectToAdd)) {
					continue;
				} else {
					filesToLoad.add(objectToAdd);
				}
			}

			// Sorted with AlphanumericSorting, so the region order in listTextureEnemyPlanes
			// follows that comparator rather than the order of rows in the pattern.
			Collections.sort(filesToLoad, new AlphanumericSorting());

			fileNames = new String[filesToLoad.size()];

			filesToLoad.toArray(fileNames);

			for (int j = 0; j < fileNames.length; j++) {

				// The full path is needed to read the image bounds straight from the AssetManager.
				// createFromAsset below takes only the file name because the base path already
				// points to the same folder.
				String rscPath = enemyPlanesFolderPath[i].concat(fileNames[j]);
				texturelistEnemies.add(getTextureAtlasFromFile(rscPath, context));
				if (GameConstants.CURRENT_GAME_MODE == GameConstants.GameMode.SURVIVAL) {

					// With the single folder path, index j is the atlas added on this iteration.
					listTextureEnemyPlanes.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
									texturelistEnemies.get(j), context, fileNames[j],0, 0));
				} else {

					// Strips the extension and parses the rest, so 12.png becomes key 12. A name
					// that is not an integer throws NumberFormatException, which leaves the method
					// through its throws clause.
					int planeName = Integer.valueOf(fileNames[j].substring(0,
							fileNames[j].lastIndexOf(".")));

					textureRefMap.put(planeName, BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(texturelistEnemies.get(j),context, fileNames[j], 0, 0));

				}
			}
		}

		// Atlases are handed to the engine only after every region has been created, walking the
		// list from last to first.
		for (int i = texturelistEnemies.size() - 1; i >= 0; i--) {

			pEngine.getTextureManager().loadTexture(texturelistEnemies.get(i));
		}
	}

	/**
	 * Load enemy bullets from the enemy_bullets folder.
	 * 
	 * @param context
	 * @param pEngine
	 * @throws Exception
	 */
	public void loadEnemyBullets(Context context, Engine pEngine)
	throws Exception 
	{
		// Unlike the planes, the bullet list comes from the asset folder itself. Every file in
		// gfx/enemy_bullets is listed, sorted, given an atlas sized to its bounds, and turned into
		// a single-tile region appended to listTextureEnemyBullets.
		int i;
		// fileNames is shared with loadCurrentLevelEnemies and is overwritten here.
		fileNames = null;
		ArrayList<BitmapTextureAtlas> texturelistEnemyBullets = new ArrayList<BitmapTextureAtlas>();

		for (i = 0; i < enemyBulletsFolderPath.length; i++) {

			BitmapTextureAtlasTextureRegionFactory
			.setAssetBasePath(enemyBulletsFolderPath[i]);

			// AssetManager.list needs the folder without its trailing slash. lastIndexOf("/") in
			// gfx/enemy_bullets/ is 17, so the substring is gfx/enemy_bullets. An empty listing
			// produces no regions and no atlases.
			fileNames = context.getResources().getAssets()
			.list(enemyBulletsFolderPath[i].substring(0,
					enemyBulletsFolderPath[i].lastIndexOf("/")));
			// Sorting fixes the order of regions in listTextureEnemyBullets independently of the
			// order the asset listing returns.
			Arrays.sort(fileNames, new AlphanumericSorting());

			for (int j = 0; j < fileNames.length; j++) {
				String rscPath = enemyBulletsFolderPath[i].concat(fileNames[j]);
				texturelistEnemyBullets.add(getTextureAtlasFromFile(rscPath, context));

				// Each file becomes a 1x1 tiled region. As with the planes, index j matches the
				// atlas just added because there is a single folder path.
				listTextureEnemyBullets
				.add(BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(texturelistEnemyBullets
								.get(j), context, fileNames[j],
								0, 0, 1, 1));
			}
		}

		// As with the planes, the atlases are handed to the engine after all regions exist, from
		// last to first.
		for (i = texturelistEnemyBullets.size() - 1; i >= 0; i--) {

			pEngine.getTextureManager().loadTexture(
					texturelistEnemyBullets.get(i));
		}
	}

	/**
	 * Creates a texture atlas sized to the power-of-two bounds of the image
	 * at the given asset path.
	 * 
	 * @param filePath
	 * @param context
	 * @return the texture atlas for the image
	 * @throws IOException
	 */
	private BitmapTextureAtlas getTextureAtlasFromFile(String filePath, Context context) 
	throws IOException 
	{

		// Only the image header is read. With inJustDecodeBounds set, decodeStream fills outWidth
		// and outHeight without allocating pixels. opt is a shared field, so the flag is set again
		// on each call.
		opt.inJustDecodeBounds = true;

		// filePath is a full asset path, not one relative to the factory's base path.
		InputStream in = context.getResources().getAssets().open(filePath);
		BitmapFactory.decodeStream(in, null, opt);
		in.close();

		// determine the closest bigger power of 2
		int width = opt.outWidth;
		int height = opt.outHeight;

		// Width and height are rounded up separately to the next power of two. A 100x40 image
		// gives a 128x64 atlas, while a 64x32 image keeps 64x32.
		if (!MathUtils.isPowerOfTwo(width)) {
			width = MathUtils.nextPowerOfTwo(opt.outWidth);
		}

		if (!MathUtils.isPowerOfTwo(height)) {
			height = MathUtils.nextPowerOfTwo(opt.outHeight);
		}

		// The atlas is just large enough for one image placed at 0,0, which is how both enemy
		// loaders use it.
		return new BitmapTextureAtlas(width, height,
		TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	}
}
