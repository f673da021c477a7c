/*
 * Holds the game's shared state as static fields and nested static tables: configuration values,
 * run-time flags, references to the engine, camera, player and HUD, fixed-size sprite pools, and
 * the store, balance and level data. Classes read and write these fields directly. For example,
 * the two collision handlers read isLevelCleared, gCamera, gPlayer and the bomb, laser, soldier
 * and vehicle arrays on every frame. Reference fields start null and pool arrays start with null
 * elements, so they must be filled before any handler that reads them is registered. GameStat
 * keeps the player's cash and helipoints, and it writes them through CCPreferenceManager once load
 * has stored a context. GameLevels pairs each wave table with a health table whose entries line up
 * row by row.
 */
package com.zenlenix.hg.game.constants;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;

import com.openfeint.api.resource.Leaderboard;
import com.zenlenix.hg.game.StartGame;
import com.zenlenix.hg.game.animatedSprites.Bomb;
import com.zenlenix.hg.game.animatedSprites.Bonus;
import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.animatedSprites.EnemyArtillery;
import com.zenlenix.hg.game.animatedSprites.Helicopter;
import com.zenlenix.hg.game.animatedSprites.Rocket;
import com.zenlenix.hg.game.animatedSprites.Soldier;
import com.zenlenix.hg.game.boss.BossType1;
import com.zenlenix.hg.game.boss.BossType3;
import com.zenlenix.hg.game.boss.BossType4;
import com.zenlenix.hg.game.boss.BossType5;
import com.zenlenix.hg.game.boss.BossType6;
import com.zenlenix.hg.game.boss.SpecialBoss;
import com.zenlenix.hg.game.boss.weapon.BossType4GunBack;
import com.zenlenix.hg.game.boss.weapon.BossType4GunFront;
import com.zenlenix.hg.game.boss.weapon.ChinokGunFront;
import com.zenlenix.hg.game.boss.weapon.LaserHood;
import com.zenlenix.hg.game.boss.weapon.RocketPod;
import com.zenlenix.hg.game.boss.weapon.TankGun;
import com.zenlenix.hg.game.gameobjects.Shield;
import com.zenlenix.hg.game.managers.CCPreferenceManager;
import com.zenlenix.hg.game.menu.BuyHeliPoints;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;

/**
 * Shared state and tables of the game. Everything is static: the process is killed after every
 * game, so each game starts from these values again.
 */
public class GameConstants {

	// ===========================================================
	// Configuration
	// ===========================================================

	public static final boolean IS_DEBUG_MODE = false;
	/**
	 * This flag is not final, unlike IS_DEBUG_MODE, so it can be changed at run time.
	 * IS_DEBUG_MODE is a final boolean with a constant value, so it is a compile-time constant,
	 * and changing it needs the classes that read it to be rebuilt.
	 */
	public static boolean IS_GOOGLE_ADS_ENABLED = true;

	/** Set from the camera in StartGame.onLoadEngine. */
	public static float CAMERA_WIDTH = 800;
	/**
	 * Any code that reads these defaults before StartGame overwrites them sees an 800 by 480 view.
	 */
	public static float CAMERA_HEIGHT = 480;
	/** Display height divided by display width, set by Util.CameraFactory. */
	public static float aspectRation = 0;

	public static GameMode CURRENT_GAME_MODE = GameMode.SURVIVAL;
	/**
	 * Starts false. In the level tables, boss levels 5, 10 and 15 have empty wave and health
	 * arrays, so they hold no rows of regular planes.
	 */
	public static boolean IS_BOSS_LEVEL = false;

	/**
	 * Like the other final ints here that have constant values, this value is copied into each
	 * class that reads it when that class is compiled.
	 */
	public static final int FB_LIKE_HELIPOINTS = 10;
	public static final int FONT_COLOR_SCORE = Color.WHITE;
	public static final Leaderboard LEADERBOARD = new Leaderboard("YOUR_LEADERBOARD_ID");
	/** Debug mode only: the real market item id while the test item is bought. */
	public static String TEMP_MARKET_ITEM_ID = null;

	/** 0 = none chosen (copter 1), else copter 1..3. */
	public static int SELECTED_COPTER = 0;
	/** 0 = no weapon, else one of {@link Weapons}. */
	public static int SELECTED_WEAPON = 0;

	public static int TOTAL_ENEMY_PLANE_POOL_SIZE = 0;
	public static final int TOTAL_HEALTH_PLAYER_PLANE = 100;
	public static final int BONUS_HEALTH_INCREASE = 20;
	/** Shield points (100 a shield) the player takes into the game. */
	public static int TOTAL_HEALTH_SHIELD = 0;
	public static int TOTAL_ROCKET_COUNT = 0;

	// ===========================================================
	// Health tables
	// ===========================================================

	/** Health of each enemy pool in the current level (row index of the level table). */
	public static int[] HEALTH_ENEMY_PLANES_WRT_LEVEL = null;
	/** Tank health; the first five are for a score up to 200. */
	public static final int[] TOTAL_HEALTH_ARTILLERY = { 40, 50, 60, 70, 80, 90, 100, 120 };
	/** [episode - 1][level / 5 - 1]: health of the boss and of each boss weapon. */
	public static final int[][] BOSS_HEALTH = { { 300, 400, 500 }, { 400, 500, 600 }, { 500, 600, 700 },
			{ 600, 700, 800 }, { 700, 800, 900 }, { 800, 900, 1000 } };
	/** [episode - 1][level / 5 - 1]: damage of a boss rocket (episodes 2, 4 and 6). */
	public static final int[][] BOSS_ROCKET_DAMAGES = { { 20, 25, 30 }, { 20, 25, 30 }, { 25, 30, 35 },
			{ 25, 30, 35 }, { 30, 35, 40 }, { 30, 35, 40 } };

	// ===========================================================
	// Flags
	// ===========================================================

	public static boolean isGameOver = false;
	/**
	 * Both collision handlers read this flag on every frame. While it is true, they test no
	 * bullets: visible planes get destoryAnimate(false), and soldiers and vehicles are hidden, all
	 * with no score.
	 */
	public static boolean isLevelCleared = false;
	public static boolean isShield = false;
	/**
	 * Sound, music and vibration start switched on. Nothing in this class saves these flags,
	 * unlike the balances in GameStat.
	 */
	public static boolean isMusicOn = true;
	public static boolean isSoundsOn = true;
	public static boolean isVibOn = true;
	public static boolean isMarketBillingAvailable = false;
	public static boolean isInProgressSubmitScore = false;
	public static boolean isOnScreenClick = false;
	public static boolean isBombLaunched = false;
	public static boolean isRocketLaunched = false;
	/** Boss weapons are on unless Util.setUpCurrentLevelBossWeapons turns them off. */
	public static boolean isBossBackGuns = true;
	/**
	 * Front guns and rockets are final true, so they cannot be switched off at run time. Back guns
	 * and laser are plain fields that can be changed.
	 */
	public static final boolean isBossFrontGuns = true;
	public static boolean isBossLaser = true;
	public static final boolean isBossRocket = true;
	/**
	 * This is the only boss weapon flag that starts switched off.
	 */
	public static boolean isBossMortarFire = false;

	// ===========================================================
	// Engine, scene, player and HUD
	// ===========================================================

	public static StartGame gStartGame;
	/**
	 * Each reference below stays null until game setup assigns it, and calling a method on it
	 * before then throws a NullPointerException.
	 */
	public static Engine gEngine;
	/**
	 * Both collision handlers call isRectangularShapeVisible on this camera for each visible enemy
	 * they test. A bullet can therefore hit only an enemy that this camera currently shows, and
	 * this field must be set before those handlers run.
	 */
	public static Util.ShakeCamera gCamera;
	public static Scene gSceneGlobal;
	public static AutoParallaxBackground autoParallaxBG;
	public static Vibrator gVibrator;
	public static BuyHeliPoints gBuyHeliPoints;
	/**
	 * Kills are scored through setScore on this object. In both collision handlers, a plane gives
	 * 10, a soldier 5 and a vehicle 20.
	 */
	public static Helicopter gPlayer;
	public static Shield gShield;
	public static Sprite gLaserBack;
	public static Sprite gHealthFiller;
	public static Sprite gShieldBar;
	public static Sprite gShieldFiller;
	public static Sprite gShieldCounterSprite;
	public static ChangeableText gShieldCount;
	public static ChangeableText gBombCount;
	public static ChangeableText gChangeableTextScore;
	public static AnimatedSprite gSBBlastSprite;

	// ===========================================================
	// Bosses
	// ===========================================================

	public static BossType1 gBossType1;
	public static BossType3 gBossType3;
	public static BossType4 gBossType4;
	public static BossType5 gBossType5;
	public static BossType6 gBossType6;
	public static SpecialBoss gSpecialBoss;
	public static Sprite gBossLaserFire;
	public static LaserHood gBossLaserHood;
	public static RocketPod gBossRocketPod;
	public static RocketPod gBossRocketPod2;
	public static RocketPod gBossRocketPod3;
	public static RocketPod gBossRocketPod4;
	public static RocketPod gBossRocketPod5;
	public static RocketPod gBossRocketPod6;
	public static TankGun gBossGunFrontRear;
	public static TankGun gBossGunFrontFront;
	public static TankGun gBossGunBackFront;
	public static TankGun gBossGunBackRear;
	public static ChinokGunFront gBossType3GunFront;
	public static ChinokGunFront gBossType3GunBack;
	public static BossType4GunFront gBossType4FrontGun1;
	public static BossType4GunFront gBossType4FrontGun2;
	public static BossType4GunFront gBossType4FrontGun3;
	public static BossType4GunBack gBossType4BackGun1;
	public static BossType4GunBack gBossType4BackGun2;

	// ===========================================================
	// Object pools (StartGame fills them; their lengths are read before that)
	// ===========================================================

	public static final Bullet[] gBulletArray = new Bullet[10];
	/**
	 * These final arrays keep the same object and length for the whole run; only their elements
	 * are assigned. A loop can therefore cache their length safely.
	 */
	public static final Bullet[] gBulletSecondaryArray = new Bullet[10];
	public static final Bullet[] gBulletTripleArray = new Bullet[10];
	public static final Bullet[] gBulletTetraArray = new Bullet[10];
	public static final Bullet[] gBulletLaserFrontUP = new Bullet[5];
	public static final Bullet[] gBulletLaserRearUP = new Bullet[5];
	public static final Bullet[] gBulletLaserFrontDWN = new Bullet[5];
	/**
	 * On each frame, the rear-down laser handler tests each visible bullet here against each
	 * visible, on-screen enemy. A bullet that hits is hidden, so later isVisible tests in the same
	 * frame skip it.
	 */
	public static final Bullet[] gBulletLaserRearDWN = new Bullet[5];
	/** Replaced by empty arrays when the selected weapon does not use them. */
	public static Bullet[] gBombContinuousUpArray = new Bullet[10];
	/**
	 * The bomb collision handler caches this length and that of gBombContinuousUpArray when it is
	 * first built. Any replacement of these arrays must therefore happen before its first
	 * getInstence call, even though it reads the elements through these fields on each frame.
	 */
	public static Bullet[] gBombContinuousDwnArray = new Bullet[10];
	/** Sized before each game from the bombs and rockets the player has. */
	public static Bomb[] gBombArray = new Bomb[0];
	/**
	 * With zero length, any loop over this array does nothing until the array is replaced with a
	 * sized one.
	 */
	public static Rocket[] gRocketArray = new Rocket[0];
	/** One per BonusTypeEnum kind, indexed 0..7. */
	public static final Bonus[] gBonuses = new Bonus[8];
	/**
	 * Both handlers visit all three slots on each frame and call isVisible on each, so every slot
	 * must hold an object before they run. A vehicle dies when healthCurrentLocal reaches 0 or
	 * below; for example, a vehicle at 40 takes four hits with strike factor 10.
	 */
	public static final EnemyArtillery[] gEnemyVehicles = new EnemyArtillery[3];
	/**
	 * A hit on a soldier lowers its health field, and the soldier is hidden with 5 points once
	 * that field reaches 0. Neither handler plays a hit animation for soldiers.
	 */
	public static final Soldier[] gSoldier = new Soldier[10];
	public static final Bullet[] gTankBulletArray = new Bullet[1];

	/**
	 * Boss guns fire pairs and wrap on gBulletBossFrontFront.length, so it is even; the other gun
	 * and rocket pools are filled and attached up to that length, so they are as long.
	 */
	public static final Bullet[] gBulletBossFrontFront = new Bullet[10];
	public static final Bullet[] gBulletBossFrontRear = new Bullet[10];
	public static final Bullet[] gBulletBossBackFront = new Bullet[10];
	public static final Bullet[] gBulletBossBackRear = new Bullet[10];
	public static final Bullet[] gBulletBoss2Front = new Bullet[10];
	public static final Bullet[] gBulletBoss2Center = new Bullet[10];
	public static final Bullet[] gBulletBoss2Rear = new Bullet[10];
	public static final Bullet[] gRocketBossArray = new Bullet[10];
	public static final Bullet[] gRocketBossArray2 = new Bullet[10];
	public static final Bullet[] gRocketBossArray3 = new Bullet[10];
	public static final Bullet[] gRocketBossArray4 = new Bullet[10];
	public static final Bullet[] gRocketBossArray5 = new Bullet[10];
	public static final Bullet[] gRocketBossArray6 = new Bullet[10];
	/** Arrays 2 and 3 are filled up to the length of array 1. */
	public static final Bullet[] gBulletBoss4BulletArray1 = new Bullet[10];
	public static final Bullet[] gBulletBoss4BulletArray2 = new Bullet[10];
	public static final Bullet[] gBulletBoss4BulletArray3 = new Bullet[10];
	public static final Bullet[] gBulletBoss4Rocket = new Bullet[6];
	/** Arrays 2 to 4 are filled up to the length of array 1. */
	public static final Bullet[] gBulletBoss5BulletArray1 = new Bullet[10];
	public static final Bullet[] gBulletBoss5BulletArray2 = new Bullet[10];
	public static final Bullet[] gBulletBoss5BulletArray3 = new Bullet[10];
	public static final Bullet[] gBulletBoss5BulletArray4 = new Bullet[10];
	/** Arrays 2 to 8 follow the length of array 1, array 10 that of array 9. */
	public static final Bullet[] gBulletBoss6BulletArray1 = new Bullet[10];
	public static final Bullet[] gBulletBoss6BulletArray2 = new Bullet[10];
	public static final Bullet[] gBulletBoss6BulletArray3 = new Bullet[10];
	public static final Bullet[] gBulletBoss6BulletArray4 = new Bullet[10];
	public static final Bullet[] gBulletBoss6BulletArray5 = new Bullet[10];
	public static final Bullet[] gBulletBoss6BulletArray6 = new Bullet[10];
	public static final Bullet[] gBulletBoss6BulletArray7 = new Bullet[10];
	public static final Bullet[] gBulletBoss6BulletArray8 = new Bullet[10];
	public static final Bullet[] gBulletBoss6BulletArray9 = new Bullet[10];
	public static final Bullet[] gBulletBoss6BulletArray10 = new Bullet[10];
	public static final Bullet[] gBulletBoss6Rocket = new Bullet[6];

	// ===========================================================
	// Nested types
	// ===========================================================

	public enum GameMode {
		/**
		 * Ordinals run from 0 for SURVIVAL to 6 for EPISODE6, so ordinal() equals the episode
		 * number for EPISODE1 to EPISODE6.
		 */
		SURVIVAL, EPISODE1, EPISODE2, EPISODE3, EPISODE4, EPISODE5, EPISODE6
	}

	/** Weapon ids in the store's order; the store item "AA_WEAPON30n" selects weapon n. */
	public static class Weapons {
		/**
		 * Ids start at 1 so that 0 in SELECTED_WEAPON can mean no weapon. GameStore looks up
		 * WEAPON_NAMES and WEAPON_ATTACK at index id - 1.
		 */
		public static final int APACHE_MISSILES = 1;
		public static final int PLASMA_CANNON = 2;
		public static final int AGM_BANSHEE = 3;
		public static final int MICRO_MISSILES = 4;
		public static final int DISRUPTER = 5;
		public static final int PULSE_CANNON = 6;
		public static final int PLASMA_ARRAY = 7;
		public static final int DEATH_RAY = 8;
		/**
		 * LASER is the last id, and it maps to WEAPON_NAMES[8] = "Laser" and WEAPON_ATTACK[8] =
		 * 40.
		 */
		public static final int LASER = 9;
	}

	/**
	 * The player's balances. They are kept in the preferences and saved the moment they change,
	 * since the process is killed after every game; {@link #load(Context)} reads them again.
	 */
	public static class GameStat {
		/**
		 * Both balances stay 0 until load reads them from the preferences.
		 */
		public static int CASH_IN_HAND = 0;
		public static int HELIPOINTS_IN_HAND = 0;
		/** Helipoints for clearing the furthest level, by episode. */
		public static final int[] LEVEL_COMPLET_BONUS = { 2, 3, 4, 5, 6, 8 };

		/**
		 * This context stays null until load runs. setCash and setHelipoints check it, so before
		 * load they change only the balance in memory and save nothing.
		 */
		private static Context mContext;

		/** Loads both balances and keeps the application context for saving them. */
		public static void load(Context pContext) {
			// Storing the application context rather than the context passed in keeps this static
			// field from holding on to an Activity.
			mContext = pContext.getApplicationContext();
			// These keys must match the ones that setCash and setHelipoints write; otherwise saved
			// balances would not be read back.
			CASH_IN_HAND = CCPreferenceManager.getInstance().getStorePreferences(mContext, "cash");
			HELIPOINTS_IN_HAND = CCPreferenceManager.getInstance().getStorePreferences(mContext, "helipoints");
		}

		/** Adds pCash (negative to spend) and saves the new balance. */
		public static void setCash(int pCash) {
			// The amount is added with no range check, so the caller must make sure a purchase
			// does not exceed the balance. For example, 500 plus -200 gives 300, which is then
			// saved.
			CASH_IN_HAND += pCash;
			if (mContext != null)
				CCPreferenceManager.getInstance().setStorePreferences(mContext, "cash", CASH_IN_HAND);
		}

		/** Adds pHelipoints (negative to spend) and saves the new balance. */
		public static void setHelipoints(int pHelipoints) {
			// Works like setCash but uses the key "helipoints". For example, a balance of 12 plus
			// LEVEL_COMPLET_BONUS[2] = 4 gives 16.
			HELIPOINTS_IN_HAND += pHelipoints;
			if (mContext != null)
				CCPreferenceManager.getInstance().setStorePreferences(mContext, "helipoints", HELIPOINTS_IN_HAND);
		}
	}

	/** Names and values of the store's items; ids and packs are 1-based. */
	public static class GameStore {
		/**
		 * The index is copter id - 1, so copter 2 is "Gunship". SELECTED_COPTER's 0 must be mapped
		 * to copter 1 before indexing, because 0 - 1 is out of range.
		 */
		public static final String[] COPTER_NAMES = { "Scout", "Gunship", "Heavy Gunship" };
		/**
		 * The nine names follow the Weapons id order, so WEAPON_NAMES[id - 1] names a weapon; for
		 * example, id 5 gives "Disrupter".
		 */
		public static final String[] WEAPON_NAMES = { "Apache Missiles", "Plasma Cannon", "AGM Banshee",
				"Micro Missiles", "Disrupter", "Pulse Cannon", "Plasma Array", "Death Ray", "Laser" };

		/**
		 * Holds one damage value per weapon id, rising from 10 for APACHE_MISSILES to 40 for
		 * LASER.
		 */
		private static final int[] WEAPON_ATTACK = { 10, 12, 15, 18, 20, 25, 30, 35, 40 };
		/**
		 * Holds the sizes of packs 1 to 5; for example, pack 4 gives 50 bombs.
		 */
		private static final int[] BOMB_COUNT = { 5, 10, 20, 50, 100 };

		/** Damage of one hit of the weapon with the given id. */
		public static int getWeaponAttack(int pWeapon) {
			// Only ids 1 to 9 are valid. Id 0, meaning no weapon, gives index -1 and throws
			// ArrayIndexOutOfBoundsException. For example, DEATH_RAY (8) reads WEAPON_ATTACK[7] =
			// 35.
			return WEAPON_ATTACK[pWeapon - 1];
		}

		/** Bombs in pack 1..5. */
		public static int getBombCount(int pPack) {
			// Pack 0 or pack 6 is out of range and throws. Pack 3 reads BOMB_COUNT[2] = 20.
			return BOMB_COUNT[pPack - 1];
		}

		/** Shield points of pack 1..5, 100 a shield. */
		public static int getShieldHealth(int pPack) {
			// The value is computed rather than looked up, so any pack number is accepted: pack 2
			// gives 200, and pack 0 gives 0.
			return pPack * 100;
		}

		/** Bombs copter 1..3 carries into a game. */
		public static int getCopterCapacityBomb(int pCopter) {
			// The value is also computed: copter 3 carries 30 bombs, and 0 gives 0 bombs. Callers
			// should therefore pass the copter number, not SELECTED_COPTER's 0.
			return pCopter * 10;
		}
	}

	/**
	 * Levels. A wave table has one row per 3-second wave: { plane, count } or { plane, count,
	 * move }. The plane number names gfx/enemy_planes/&lt;plane&gt;.png, count is the planes of the
	 * wave and move is passed to Util.setRespectiveMove (here the plane's own move). The row index
	 * is the plane's pool: it picks the health in the matching HEALTH_ table and the enemy bullet.
	 * Planes are distinct within a level. Boss levels (5, 10, 15) have no waves.
	 */
	public static class GameLevels {
		/**
		 * Both start at 0. BOSS_HEALTH and BOSS_ROCKET_DAMAGES are indexed by episode - 1, so
		 * looking them up with episode 0 gives index -1 and throws.
		 */
		public static int CURRENT_EPISODE = 0;
		public static int CURRENT_LEVEL = 0;
		/**
		 * Fifteen levels per episode, matching the LEVEL1 to LEVEL15 tables of each episode.
		 */
		public static final int MAX_LEVEL = 15;
		/**
		 * Six episodes of MAX_LEVEL 15 each give 6 × 15 = 90.
		 */
		public static final int TOTAL_MAX_LEVEL = 90;
		/**
		 * For these levels, level / 5 - 1 yields columns 0, 1 and 2 of the boss tables. For
		 * example, episode 3, level 10 reads BOSS_HEALTH[2][1] = 600 and BOSS_ROCKET_DAMAGES[2][1]
		 * = 30.
		 */
		public static final int[] BOSSES_LEVELS = { 5, 10, 15 };

		/**
		 * No row has a move value. The counts go 1 and 1, then 2 for four waves, then 3 for the
		 * last thirteen, which gives 49 planes over 19 waves. Plane n sits in pool n - 1, so plane
		 * 19 gets health 110.
		 */
		public static final int[][] SURVIVAL_MODE = { { 1, 1 }, { 2, 1 }, { 3, 2 }, { 4, 2 }, { 5, 2 }, { 6, 2 },
				{ 7, 3 }, { 8, 3 }, { 9, 3 }, { 10, 3 }, { 11, 3 }, { 12, 3 }, { 13, 3 }, { 14, 3 }, { 15, 3 },
				{ 16, 3 }, { 17, 3 }, { 18, 3 }, { 19, 3 } };
		/** By pool, i.e. by plane number in ascending order. */
		public static final int[] HEALTH_SURVIVAL_ENEMY_PLANES = { 20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90,
				95, 100, 105, 110 };

		/**
		 * Fourteen rows hold 23 planes. From row 1 on, every second row repeats its plane number
		 * as the move. HEALTH_EP1_LEVEL1 has the same 14 entries, so row 5, { 6, 2, 6 }, gets
		 * health 45.
		 */
		public static final int[][] EP1_LEVEL1 = { { 1, 1 }, { 2, 1, 2 }, { 3, 1 }, { 4, 1, 4 }, { 5, 1 }, { 6, 2, 6 }, { 7, 2 }, { 8, 2, 8 }, { 9, 2 }, { 10, 2, 10 }, { 11, 2 }, { 12, 2, 12 }, { 13, 2 }, { 14, 2, 14 } };
		public static final int[][] EP1_LEVEL2 = { { 2, 1 }, { 3, 1, 3 }, { 4, 1 }, { 5, 1, 5 }, { 6, 2 }, { 7, 2, 7 }, { 8, 2 }, { 9, 2, 9 }, { 10, 2 }, { 11, 2, 11 }, { 12, 2 }, { 13, 2, 13 }, { 14, 2 }, { 15, 2, 15 } };
		public static final int[][] EP1_LEVEL3 = { { 3, 1 }, { 4, 1, 4 }, { 5, 1 }, { 6, 2, 6 }, { 7, 2 }, { 8, 2, 8 }, { 9, 2 }, { 10, 2, 10 }, { 11, 2 }, { 12, 2, 12 }, { 13, 2 }, { 14, 2, 14 }, { 15, 2 }, { 16, 2, 16 } };
		public static final int[][] EP1_LEVEL4 = { { 4, 1 }, { 5, 1, 5 }, { 6, 2 }, { 7, 2, 7 }, { 8, 2 }, { 9, 2, 9 }, { 10, 2 }, { 11, 2, 11 }, { 12, 2 }, { 13, 2, 13 }, { 14, 2 }, { 15, 2, 15 }, { 16, 2 }, { 17, 2, 17 }, { 18, 2 } };
		/**
		 * This is a boss level. With an empty table, any loop over its rows does nothing and
		 * reading row 0 throws. HEALTH_EP1_LEVEL5 is empty to match.
		 */
		public static final int[][] EP1_LEVEL5 = {};
		public static final int[][] EP1_LEVEL6 = { { 6, 2 }, { 7, 2, 7 }, { 8, 2 }, { 9, 2, 9 }, { 10, 2 }, { 11, 2, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 } };
		/**
		 * Plane numbers wrap from 20 back to 1, so the last two rows use planes 1 and 2. The 16
		 * rows pair with the 16 entries of HEALTH_EP1_LEVEL7, so plane 2 gets 105.
		 */
		public static final int[][] EP1_LEVEL7 = { { 7, 2 }, { 8, 2, 8 }, { 9, 2 }, { 10, 2, 10 }, { 11, 2 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 }, { 1, 3 }, { 2, 3, 2 } };
		public static final int[][] EP1_LEVEL8 = { { 8, 2 }, { 9, 2, 9 }, { 10, 2 }, { 11, 2, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 }, { 1, 3, 1 }, { 2, 3 }, { 3, 3, 3 } };
		public static final int[][] EP1_LEVEL9 = { { 9, 2 }, { 10, 2, 10 }, { 11, 2 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 }, { 1, 3 }, { 2, 3, 2 }, { 3, 3 }, { 4, 3, 4 } };
		public static final int[][] EP1_LEVEL10 = {};
		public static final int[][] EP1_LEVEL11 = { { 11, 2 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 }, { 1, 3 }, { 2, 3, 2 }, { 3, 3 }, { 4, 3, 4 }, { 5, 3 }, { 6, 3, 6 }, { 7, 3 } };
		public static final int[][] EP1_LEVEL12 = { { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 }, { 1, 3, 1 }, { 2, 3 }, { 3, 3, 3 }, { 4, 3 }, { 5, 3, 5 }, { 6, 3 }, { 7, 3, 7 }, { 8, 3 } };
		/**
		 * Starts again from plane 1 and runs to plane 18 with three planes per wave, which gives
		 * 18 × 3 = 54 planes.
		 */
		public static final int[][] EP1_LEVEL13 = { { 1, 3 }, { 2, 3, 2 }, { 3, 3 }, { 4, 3, 4 }, { 5, 3 }, { 6, 3, 6 }, { 7, 3 }, { 8, 3, 8 }, { 9, 3 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 } };
		public static final int[][] EP1_LEVEL14 = { { 2, 3 }, { 3, 3, 3 }, { 4, 3 }, { 5, 3, 5 }, { 6, 3 }, { 7, 3, 7 }, { 8, 3 }, { 9, 3, 9 }, { 10, 3 }, { 11, 3, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 } };
		public static final int[][] EP1_LEVEL15 = {};
		/**
		 * Entry i is 20 + 5 × i for levels 1 to 3, so the last pool, plane 14, has 85.
		 */
		public static final int[] HEALTH_EP1_LEVEL1 = { 20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85 };
		public static final int[] HEALTH_EP1_LEVEL2 = { 20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85 };
		public static final int[] HEALTH_EP1_LEVEL3 = { 20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85 };
		/**
		 * Compared with levels 1 to 3, levels 4 and 6 start 5 higher, levels 7 to 9 start 10
		 * higher, levels 11 and 12 start 15 higher, and levels 13 and 14 start 20 higher.
		 */
		public static final int[] HEALTH_EP1_LEVEL4 = { 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95 };
		public static final int[] HEALTH_EP1_LEVEL5 = {};
		public static final int[] HEALTH_EP1_LEVEL6 = { 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95 };
		public static final int[] HEALTH_EP1_LEVEL7 = { 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105 };
		public static final int[] HEALTH_EP1_LEVEL8 = { 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105 };
		public static final int[] HEALTH_EP1_LEVEL9 = { 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105 };
		public static final int[] HEALTH_EP1_LEVEL10 = {};
		public static final int[] HEALTH_EP1_LEVEL11 = { 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115 };
		public static final int[] HEALTH_EP1_LEVEL12 = { 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115 };
		public static final int[] HEALTH_EP1_LEVEL13 = { 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125 };
		public static final int[] HEALTH_EP1_LEVEL14 = { 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125 };
		public static final int[] HEALTH_EP1_LEVEL15 = {};

		/**
		 * Level 1 of episode 2 starts two plane numbers later than level 1 of episode 1, at plane
		 * 3 instead of 1. Each later episode's level 1 shifts by two again: 5, 7, 9 and 11.
		 */
		public static final int[][] EP2_LEVEL1 = { { 3, 1 }, { 4, 1, 4 }, { 5, 1 }, { 6, 1, 6 }, { 7, 1 }, { 8, 2, 8 }, { 9, 2 }, { 10, 2, 10 }, { 11, 2 }, { 12, 2, 12 }, { 13, 2 }, { 14, 2, 14 }, { 15, 2 }, { 16, 2, 16 } };
		public static final int[][] EP2_LEVEL2 = { { 4, 1 }, { 5, 1, 5 }, { 6, 1 }, { 7, 1, 7 }, { 8, 2 }, { 9, 2, 9 }, { 10, 2 }, { 11, 2, 11 }, { 12, 2 }, { 13, 2, 13 }, { 14, 2 }, { 15, 2, 15 }, { 16, 2 }, { 17, 2, 17 } };
		public static final int[][] EP2_LEVEL3 = { { 5, 1 }, { 6, 1, 6 }, { 7, 1 }, { 8, 2, 8 }, { 9, 2 }, { 10, 2, 10 }, { 11, 2 }, { 12, 2, 12 }, { 13, 2 }, { 14, 2, 14 }, { 15, 2 }, { 16, 2, 16 }, { 17, 2 }, { 18, 2, 18 } };
		/**
		 * Level 4 has 15 rows, one more than levels 1 to 3, and ends on plane 20 with a single
		 * wave of two.
		 */
		public static final int[][] EP2_LEVEL4 = { { 6, 1 }, { 7, 1, 7 }, { 8, 2 }, { 9, 2, 9 }, { 10, 2 }, { 11, 2, 11 }, { 12, 2 }, { 13, 2, 13 }, { 14, 2 }, { 15, 2, 15 }, { 16, 2 }, { 17, 2, 17 }, { 18, 2 }, { 19, 2, 19 }, { 20, 2 } };
		public static final int[][] EP2_LEVEL5 = {};
		public static final int[][] EP2_LEVEL6 = { { 8, 2 }, { 9, 2, 9 }, { 10, 2 }, { 11, 2, 11 }, { 12, 2 }, { 13, 2, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 }, { 1, 3, 1 }, { 2, 3 } };
		public static final int[][] EP2_LEVEL7 = { { 9, 2 }, { 10, 2, 10 }, { 11, 2 }, { 12, 2, 12 }, { 13, 2 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 }, { 1, 3 }, { 2, 3, 2 }, { 3, 3 }, { 4, 3, 4 } };
		public static final int[][] EP2_LEVEL8 = { { 10, 2 }, { 11, 2, 11 }, { 12, 2 }, { 13, 2, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 }, { 1, 3, 1 }, { 2, 3 }, { 3, 3, 3 }, { 4, 3 }, { 5, 3, 5 } };
		public static final int[][] EP2_LEVEL9 = { { 11, 2 }, { 12, 2, 12 }, { 13, 2 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 }, { 1, 3 }, { 2, 3, 2 }, { 3, 3 }, { 4, 3, 4 }, { 5, 3 }, { 6, 3, 6 } };
		public static final int[][] EP2_LEVEL10 = {};
		/**
		 * Level 11 starts at plane 1 with two planes, then has three per wave. Its 17 rows line up
		 * with the 17 entries of HEALTH_EP2_LEVEL11, from 45 to 125.
		 */
		public static final int[][] EP2_LEVEL11 = { { 1, 2 }, { 2, 3, 2 }, { 3, 3 }, { 4, 3, 4 }, { 5, 3 }, { 6, 3, 6 }, { 7, 3 }, { 8, 3, 8 }, { 9, 3 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 } };
		public static final int[][] EP2_LEVEL12 = { { 2, 3 }, { 3, 3, 3 }, { 4, 3 }, { 5, 3, 5 }, { 6, 3 }, { 7, 3, 7 }, { 8, 3 }, { 9, 3, 9 }, { 10, 3 }, { 11, 3, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 } };
		public static final int[][] EP2_LEVEL13 = { { 3, 3 }, { 4, 3, 4 }, { 5, 3 }, { 6, 3, 6 }, { 7, 3 }, { 8, 3, 8 }, { 9, 3 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 } };
		public static final int[][] EP2_LEVEL14 = { { 4, 3 }, { 5, 3, 5 }, { 6, 3 }, { 7, 3, 7 }, { 8, 3 }, { 9, 3, 9 }, { 10, 3 }, { 11, 3, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 }, { 1, 3, 1 } };
		public static final int[][] EP2_LEVEL15 = {};
		/**
		 * Each episode 2 health table is its episode 1 counterpart plus 10; for example, pool 0 of
		 * level 1 has 30 instead of 20.
		 */
		public static final int[] HEALTH_EP2_LEVEL1 = { 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95 };
		public static final int[] HEALTH_EP2_LEVEL2 = { 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95 };
		public static final int[] HEALTH_EP2_LEVEL3 = { 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95 };
		public static final int[] HEALTH_EP2_LEVEL4 = { 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105 };
		public static final int[] HEALTH_EP2_LEVEL5 = {};
		public static final int[] HEALTH_EP2_LEVEL6 = { 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105 };
		public static final int[] HEALTH_EP2_LEVEL7 = { 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115 };
		public static final int[] HEALTH_EP2_LEVEL8 = { 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115 };
		public static final int[] HEALTH_EP2_LEVEL9 = { 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115 };
		public static final int[] HEALTH_EP2_LEVEL10 = {};
		public static final int[] HEALTH_EP2_LEVEL11 = { 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125 };
		public static final int[] HEALTH_EP2_LEVEL12 = { 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125 };
		public static final int[] HEALTH_EP2_LEVEL13 = { 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135 };
		public static final int[] HEALTH_EP2_LEVEL14 = { 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135 };
		public static final int[] HEALTH_EP2_LEVEL15 = {};

		public static final int[][] EP3_LEVEL1 = { { 5, 1 }, { 6, 1, 6 }, { 7, 1 }, { 8, 1, 8 }, { 9, 1 }, { 10, 2, 10 }, { 11, 2 }, { 12, 2, 12 }, { 13, 2 }, { 14, 2, 14 }, { 15, 2 }, { 16, 2, 16 }, { 17, 2 }, { 18, 2, 18 } };
		public static final int[][] EP3_LEVEL2 = { { 6, 1 }, { 7, 1, 7 }, { 8, 1 }, { 9, 1, 9 }, { 10, 2 }, { 11, 2, 11 }, { 12, 2 }, { 13, 2, 13 }, { 14, 2 }, { 15, 2, 15 }, { 16, 2 }, { 17, 2, 17 }, { 18, 2 }, { 19, 2, 19 } };
		public static final int[][] EP3_LEVEL3 = { { 7, 1 }, { 8, 1, 8 }, { 9, 1 }, { 10, 2, 10 }, { 11, 2 }, { 12, 2, 12 }, { 13, 2 }, { 14, 2, 14 }, { 15, 2 }, { 16, 2, 16 }, { 17, 2 }, { 18, 2, 18 }, { 19, 2 }, { 20, 2, 20 } };
		public static final int[][] EP3_LEVEL4 = { { 8, 1 }, { 9, 1, 9 }, { 10, 2 }, { 11, 2, 11 }, { 12, 2 }, { 13, 2, 13 }, { 14, 2 }, { 15, 2, 15 }, { 16, 2 }, { 17, 2, 17 }, { 18, 2 }, { 19, 2, 19 }, { 20, 2 }, { 1, 2, 1 }, { 2, 2 } };
		public static final int[][] EP3_LEVEL5 = {};
		public static final int[][] EP3_LEVEL6 = { { 10, 2 }, { 11, 2, 11 }, { 12, 2 }, { 13, 2, 13 }, { 14, 2 }, { 15, 2, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 }, { 1, 3, 1 }, { 2, 3 }, { 3, 3, 3 }, { 4, 3 } };
		public static final int[][] EP3_LEVEL7 = { { 11, 2 }, { 12, 2, 12 }, { 13, 2 }, { 14, 2, 14 }, { 15, 2 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 }, { 1, 3 }, { 2, 3, 2 }, { 3, 3 }, { 4, 3, 4 }, { 5, 3 }, { 6, 3, 6 } };
		public static final int[][] EP3_LEVEL8 = { { 12, 2 }, { 13, 2, 13 }, { 14, 2 }, { 15, 2, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 }, { 1, 3, 1 }, { 2, 3 }, { 3, 3, 3 }, { 4, 3 }, { 5, 3, 5 }, { 6, 3 }, { 7, 3, 7 } };
		/**
		 * Level 9 starts from plane 1 rather than continuing the rise of levels 6 to 8, which
		 * start at 10, 11 and 12.
		 */
		public static final int[][] EP3_LEVEL9 = { { 1, 2 }, { 2, 2, 2 }, { 3, 2 }, { 4, 3, 4 }, { 5, 3 }, { 6, 3, 6 }, { 7, 3 }, { 8, 3, 8 }, { 9, 3 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 } };
		public static final int[][] EP3_LEVEL10 = {};
		public static final int[][] EP3_LEVEL11 = { { 3, 2 }, { 4, 3, 4 }, { 5, 3 }, { 6, 3, 6 }, { 7, 3 }, { 8, 3, 8 }, { 9, 3 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 } };
		public static final int[][] EP3_LEVEL12 = { { 4, 3 }, { 5, 3, 5 }, { 6, 3 }, { 7, 3, 7 }, { 8, 3 }, { 9, 3, 9 }, { 10, 3 }, { 11, 3, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 } };
		public static final int[][] EP3_LEVEL13 = { { 5, 3 }, { 6, 3, 6 }, { 7, 3 }, { 8, 3, 8 }, { 9, 3 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 }, { 1, 3 }, { 2, 3, 2 } };
		public static final int[][] EP3_LEVEL14 = { { 6, 3 }, { 7, 3, 7 }, { 8, 3 }, { 9, 3, 9 }, { 10, 3 }, { 11, 3, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 }, { 1, 3, 1 }, { 2, 3 }, { 3, 3, 3 } };
		public static final int[][] EP3_LEVEL15 = {};
		/**
		 * Episode 3 adds another 10, so pool 0 of level 1 has 40 and the last pool of level 14 has
		 * 145.
		 */
		public static final int[] HEALTH_EP3_LEVEL1 = { 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105 };
		public static final int[] HEALTH_EP3_LEVEL2 = { 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105 };
		public static final int[] HEALTH_EP3_LEVEL3 = { 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105 };
		public static final int[] HEALTH_EP3_LEVEL4 = { 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115 };
		public static final int[] HEALTH_EP3_LEVEL5 = {};
		public static final int[] HEALTH_EP3_LEVEL6 = { 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115 };
		public static final int[] HEALTH_EP3_LEVEL7 = { 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125 };
		public static final int[] HEALTH_EP3_LEVEL8 = { 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125 };
		public static final int[] HEALTH_EP3_LEVEL9 = { 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125 };
		public static final int[] HEALTH_EP3_LEVEL10 = {};
		public static final int[] HEALTH_EP3_LEVEL11 = { 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135 };
		public static final int[] HEALTH_EP3_LEVEL12 = { 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135 };
		public static final int[] HEALTH_EP3_LEVEL13 = { 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145 };
		public static final int[] HEALTH_EP3_LEVEL14 = { 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145 };
		public static final int[] HEALTH_EP3_LEVEL15 = {};

		/**
		 * Episodes 4 to 6 sit in nested classes, so their tables are reached as
		 * GameLevels.Episode4.EP4_LEVEL1 and so on, unlike the tables of episodes 1 to 3.
		 */
		public static class Episode4 {
			public static final int[][] EP4_LEVEL1 = { { 7, 1 }, { 8, 1, 8 }, { 9, 1 }, { 10, 1, 10 }, { 11, 1 }, { 12, 2, 12 }, { 13, 2 }, { 14, 2, 14 }, { 15, 2 }, { 16, 2, 16 }, { 17, 2 }, { 18, 2, 18 }, { 19, 2 }, { 20, 2, 20 } };
			public static final int[][] EP4_LEVEL2 = { { 8, 1 }, { 9, 1, 9 }, { 10, 1 }, { 11, 1, 11 }, { 12, 2 }, { 13, 2, 13 }, { 14, 2 }, { 15, 2, 15 }, { 16, 2 }, { 17, 2, 17 }, { 18, 2 }, { 19, 2, 19 }, { 20, 2 }, { 1, 2, 1 } };
			public static final int[][] EP4_LEVEL3 = { { 9, 1 }, { 10, 1, 10 }, { 11, 1 }, { 12, 2, 12 }, { 13, 2 }, { 14, 2, 14 }, { 15, 2 }, { 16, 2, 16 }, { 17, 2 }, { 18, 2, 18 }, { 19, 2 }, { 20, 2, 20 }, { 1, 2 }, { 2, 2, 2 } };
			public static final int[][] EP4_LEVEL4 = { { 10, 1 }, { 11, 1, 11 }, { 12, 2 }, { 13, 2, 13 }, { 14, 2 }, { 15, 2, 15 }, { 16, 2 }, { 17, 2, 17 }, { 18, 2 }, { 19, 2, 19 }, { 20, 2 }, { 1, 2, 1 }, { 2, 2 }, { 3, 2, 3 }, { 4, 2 } };
			public static final int[][] EP4_LEVEL5 = {};
			public static final int[][] EP4_LEVEL6 = { { 12, 2 }, { 13, 2, 13 }, { 14, 2 }, { 15, 2, 15 }, { 16, 2 }, { 17, 2, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 }, { 1, 3, 1 }, { 2, 3 }, { 3, 3, 3 }, { 4, 3 }, { 5, 3, 5 }, { 6, 3 } };
			/**
			 * Level 7 starts at plane 1 while level 6 starts at 12, so its 16 rows run from plane
			 * 1 to 16 with health 60 to 135.
			 */
			public static final int[][] EP4_LEVEL7 = { { 1, 2 }, { 2, 2, 2 }, { 3, 2 }, { 4, 2, 4 }, { 5, 2 }, { 6, 3, 6 }, { 7, 3 }, { 8, 3, 8 }, { 9, 3 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 } };
			public static final int[][] EP4_LEVEL8 = { { 2, 2 }, { 3, 2, 3 }, { 4, 2 }, { 5, 2, 5 }, { 6, 3 }, { 7, 3, 7 }, { 8, 3 }, { 9, 3, 9 }, { 10, 3 }, { 11, 3, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 } };
			public static final int[][] EP4_LEVEL9 = { { 3, 2 }, { 4, 2, 4 }, { 5, 2 }, { 6, 3, 6 }, { 7, 3 }, { 8, 3, 8 }, { 9, 3 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 } };
			public static final int[][] EP4_LEVEL10 = {};
			/**
			 * Its 17 rows run from plane 5 up to 20 and then wrap to plane 1; the first wave has
			 * two planes and every other wave has three.
			 */
			public static final int[][] EP4_LEVEL11 = { { 5, 2 }, { 6, 3, 6 }, { 7, 3 }, { 8, 3, 8 }, { 9, 3 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 }, { 1, 3 } };
			public static final int[][] EP4_LEVEL12 = { { 6, 3 }, { 7, 3, 7 }, { 8, 3 }, { 9, 3, 9 }, { 10, 3 }, { 11, 3, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 }, { 1, 3, 1 }, { 2, 3 } };
			public static final int[][] EP4_LEVEL13 = { { 7, 3 }, { 8, 3, 8 }, { 9, 3 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 }, { 1, 3 }, { 2, 3, 2 }, { 3, 3 }, { 4, 3, 4 } };
			public static final int[][] EP4_LEVEL14 = { { 8, 3 }, { 9, 3, 9 }, { 10, 3 }, { 11, 3, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 }, { 1, 3, 1 }, { 2, 3 }, { 3, 3, 3 }, { 4, 3 }, { 5, 3, 5 } };
			public static final int[][] EP4_LEVEL15 = {};
			/**
			 * Pool 0 of level 1 rises by 10 per episode: 20, 30 and 40 before, 50 here, then 60
			 * and 70 in episodes 5 and 6.
			 */
			public static final int[] HEALTH_EP4_LEVEL1 = { 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115 };
			public static final int[] HEALTH_EP4_LEVEL2 = { 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115 };
			public static final int[] HEALTH_EP4_LEVEL3 = { 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115 };
			public static final int[] HEALTH_EP4_LEVEL4 = { 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125 };
			public static final int[] HEALTH_EP4_LEVEL5 = {};
			public static final int[] HEALTH_EP4_LEVEL6 = { 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125 };
			public static final int[] HEALTH_EP4_LEVEL7 = { 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135 };
			public static final int[] HEALTH_EP4_LEVEL8 = { 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135 };
			public static final int[] HEALTH_EP4_LEVEL9 = { 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135 };
			public static final int[] HEALTH_EP4_LEVEL10 = {};
			public static final int[] HEALTH_EP4_LEVEL11 = { 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145 };
			public static final int[] HEALTH_EP4_LEVEL12 = { 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145 };
			public static final int[] HEALTH_EP4_LEVEL13 = { 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145, 150, 155 };
			public static final int[] HEALTH_EP4_LEVEL14 = { 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145, 150, 155 };
			public static final int[] HEALTH_EP4_LEVEL15 = {};
		}

		public static class Episode5 {
			public static final int[][] EP5_LEVEL1 = { { 9, 1 }, { 10, 1, 10 }, { 11, 1 }, { 12, 1, 12 }, { 13, 1 }, { 14, 2, 14 }, { 15, 2 }, { 16, 2, 16 }, { 17, 2 }, { 18, 2, 18 }, { 19, 2 }, { 20, 2, 20 }, { 1, 2 }, { 2, 2, 2 } };
			public static final int[][] EP5_LEVEL2 = { { 10, 1 }, { 11, 1, 11 }, { 12, 1 }, { 13, 1, 13 }, { 14, 2 }, { 15, 2, 15 }, { 16, 2 }, { 17, 2, 17 }, { 18, 2 }, { 19, 2, 19 }, { 20, 2 }, { 1, 2, 1 }, { 2, 2 }, { 3, 2, 3 } };
			public static final int[][] EP5_LEVEL3 = { { 11, 1 }, { 12, 1, 12 }, { 13, 1 }, { 14, 2, 14 }, { 15, 2 }, { 16, 2, 16 }, { 17, 2 }, { 18, 2, 18 }, { 19, 2 }, { 20, 2, 20 }, { 1, 2 }, { 2, 2, 2 }, { 3, 2 }, { 4, 2, 4 } };
			public static final int[][] EP5_LEVEL4 = { { 12, 1 }, { 13, 1, 13 }, { 14, 2 }, { 15, 2, 15 }, { 16, 2 }, { 17, 2, 17 }, { 18, 2 }, { 19, 2, 19 }, { 20, 2 }, { 1, 2, 1 }, { 2, 2 }, { 3, 2, 3 }, { 4, 2 }, { 5, 2, 5 }, { 6, 2 } };
			public static final int[][] EP5_LEVEL5 = {};
			/**
			 * Level 6 starts at plane 2 and has 15 rows, matching the 15 entries of
			 * HEALTH_EP5_LEVEL6 from 65 to 135.
			 */
			public static final int[][] EP5_LEVEL6 = { { 2, 2 }, { 3, 2, 3 }, { 4, 2 }, { 5, 2, 5 }, { 6, 2 }, { 7, 2, 7 }, { 8, 3 }, { 9, 3, 9 }, { 10, 3 }, { 11, 3, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 } };
			public static final int[][] EP5_LEVEL7 = { { 3, 2 }, { 4, 2, 4 }, { 5, 2 }, { 6, 2, 6 }, { 7, 2 }, { 8, 3, 8 }, { 9, 3 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 } };
			public static final int[][] EP5_LEVEL8 = { { 4, 2 }, { 5, 2, 5 }, { 6, 2 }, { 7, 2, 7 }, { 8, 3 }, { 9, 3, 9 }, { 10, 3 }, { 11, 3, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 } };
			public static final int[][] EP5_LEVEL9 = { { 5, 2 }, { 6, 2, 6 }, { 7, 2 }, { 8, 3, 8 }, { 9, 3 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 } };
			public static final int[][] EP5_LEVEL10 = {};
			public static final int[][] EP5_LEVEL11 = { { 7, 2 }, { 8, 3, 8 }, { 9, 3 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 }, { 1, 3 }, { 2, 3, 2 }, { 3, 3 } };
			public static final int[][] EP5_LEVEL12 = { { 8, 3 }, { 9, 3, 9 }, { 10, 3 }, { 11, 3, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 }, { 1, 3, 1 }, { 2, 3 }, { 3, 3, 3 }, { 4, 3 } };
			public static final int[][] EP5_LEVEL13 = { { 9, 3 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 }, { 1, 3 }, { 2, 3, 2 }, { 3, 3 }, { 4, 3, 4 }, { 5, 3 }, { 6, 3, 6 } };
			public static final int[][] EP5_LEVEL14 = { { 10, 3 }, { 11, 3, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 }, { 1, 3, 1 }, { 2, 3 }, { 3, 3, 3 }, { 4, 3 }, { 5, 3, 5 }, { 6, 3 }, { 7, 3, 7 } };
			public static final int[][] EP5_LEVEL15 = {};
			public static final int[] HEALTH_EP5_LEVEL1 = { 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125 };
			public static final int[] HEALTH_EP5_LEVEL2 = { 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125 };
			public static final int[] HEALTH_EP5_LEVEL3 = { 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125 };
			public static final int[] HEALTH_EP5_LEVEL4 = { 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135 };
			public static final int[] HEALTH_EP5_LEVEL5 = {};
			public static final int[] HEALTH_EP5_LEVEL6 = { 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135 };
			public static final int[] HEALTH_EP5_LEVEL7 = { 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145 };
			public static final int[] HEALTH_EP5_LEVEL8 = { 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145 };
			public static final int[] HEALTH_EP5_LEVEL9 = { 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145 };
			public static final int[] HEALTH_EP5_LEVEL10 = {};
			public static final int[] HEALTH_EP5_LEVEL11 = { 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145, 150, 155 };
			public static final int[] HEALTH_EP5_LEVEL12 = { 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145, 150, 155 };
			public static final int[] HEALTH_EP5_LEVEL13 = { 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145, 150, 155, 160, 165 };
			public static final int[] HEALTH_EP5_LEVEL14 = { 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145, 150, 155, 160, 165 };
			public static final int[] HEALTH_EP5_LEVEL15 = {};
		}

		public static class Episode6 {
			public static final int[][] EP6_LEVEL1 = { { 11, 1 }, { 12, 1, 12 }, { 13, 1 }, { 14, 1, 14 }, { 15, 1 }, { 16, 2, 16 }, { 17, 2 }, { 18, 2, 18 }, { 19, 2 }, { 20, 2, 20 }, { 1, 2 }, { 2, 2, 2 }, { 3, 2 }, { 4, 2, 4 } };
			public static final int[][] EP6_LEVEL2 = { { 12, 1 }, { 13, 1, 13 }, { 14, 1 }, { 15, 1, 15 }, { 16, 2 }, { 17, 2, 17 }, { 18, 2 }, { 19, 2, 19 }, { 20, 2 }, { 1, 2, 1 }, { 2, 2 }, { 3, 2, 3 }, { 4, 2 }, { 5, 2, 5 } };
			/**
			 * Level 3 starts at plane 1, while levels 1 and 2 start at 11 and 12. Its 14 rows pair
			 * with health 70 to 135.
			 */
			public static final int[][] EP6_LEVEL3 = { { 1, 1 }, { 2, 1, 2 }, { 3, 1 }, { 4, 2, 4 }, { 5, 2 }, { 6, 2, 6 }, { 7, 2 }, { 8, 2, 8 }, { 9, 2 }, { 10, 2, 10 }, { 11, 2 }, { 12, 2, 12 }, { 13, 2 }, { 14, 2, 14 } };
			public static final int[][] EP6_LEVEL4 = { { 2, 1 }, { 3, 1, 3 }, { 4, 2 }, { 5, 2, 5 }, { 6, 2 }, { 7, 2, 7 }, { 8, 2 }, { 9, 2, 9 }, { 10, 2 }, { 11, 2, 11 }, { 12, 2 }, { 13, 2, 13 }, { 14, 2 }, { 15, 2, 15 }, { 16, 2 } };
			public static final int[][] EP6_LEVEL5 = {};
			public static final int[][] EP6_LEVEL6 = { { 4, 2 }, { 5, 2, 5 }, { 6, 2 }, { 7, 2, 7 }, { 8, 2 }, { 9, 2, 9 }, { 10, 3 }, { 11, 3, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 } };
			public static final int[][] EP6_LEVEL7 = { { 5, 2 }, { 6, 2, 6 }, { 7, 2 }, { 8, 2, 8 }, { 9, 2 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 } };
			public static final int[][] EP6_LEVEL8 = { { 6, 2 }, { 7, 2, 7 }, { 8, 2 }, { 9, 2, 9 }, { 10, 3 }, { 11, 3, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 }, { 1, 3, 1 } };
			public static final int[][] EP6_LEVEL9 = { { 7, 2 }, { 8, 2, 8 }, { 9, 2 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 }, { 1, 3 }, { 2, 3, 2 } };
			public static final int[][] EP6_LEVEL10 = {};
			/**
			 * The 17 rows end on plane 5. HEALTH_EP6_LEVEL11 runs from 85 to 165 in 17 steps of 5.
			 */
			public static final int[][] EP6_LEVEL11 = { { 9, 2 }, { 10, 3, 10 }, { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 }, { 1, 3 }, { 2, 3, 2 }, { 3, 3 }, { 4, 3, 4 }, { 5, 3 } };
			public static final int[][] EP6_LEVEL12 = { { 10, 3 }, { 11, 3, 11 }, { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 }, { 1, 3, 1 }, { 2, 3 }, { 3, 3, 3 }, { 4, 3 }, { 5, 3, 5 }, { 6, 3 } };
			public static final int[][] EP6_LEVEL13 = { { 11, 3 }, { 12, 3, 12 }, { 13, 3 }, { 14, 3, 14 }, { 15, 3 }, { 16, 3, 16 }, { 17, 3 }, { 18, 3, 18 }, { 19, 3 }, { 20, 3, 20 }, { 1, 3 }, { 2, 3, 2 }, { 3, 3 }, { 4, 3, 4 }, { 5, 3 }, { 6, 3, 6 }, { 7, 3 }, { 8, 3, 8 } };
			public static final int[][] EP6_LEVEL14 = { { 12, 3 }, { 13, 3, 13 }, { 14, 3 }, { 15, 3, 15 }, { 16, 3 }, { 17, 3, 17 }, { 18, 3 }, { 19, 3, 19 }, { 20, 3 }, { 1, 3, 1 }, { 2, 3 }, { 3, 3, 3 }, { 4, 3 }, { 5, 3, 5 }, { 6, 3 }, { 7, 3, 7 }, { 8, 3 }, { 9, 3, 9 } };
			public static final int[][] EP6_LEVEL15 = {};
			/**
			 * With the per-level steps added, the highest pool health in all these tables is 175,
			 * the last entry of levels 13 and 14 in this episode.
			 */
			public static final int[] HEALTH_EP6_LEVEL1 = { 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135 };
			public static final int[] HEALTH_EP6_LEVEL2 = { 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135 };
			public static final int[] HEALTH_EP6_LEVEL3 = { 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135 };
			public static final int[] HEALTH_EP6_LEVEL4 = { 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145 };
			public static final int[] HEALTH_EP6_LEVEL5 = {};
			public static final int[] HEALTH_EP6_LEVEL6 = { 75, 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145 };
			public static final int[] HEALTH_EP6_LEVEL7 = { 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145, 150, 155 };
			public static final int[] HEALTH_EP6_LEVEL8 = { 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145, 150, 155 };
			public static final int[] HEALTH_EP6_LEVEL9 = { 80, 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145, 150, 155 };
			public static final int[] HEALTH_EP6_LEVEL10 = {};
			public static final int[] HEALTH_EP6_LEVEL11 = { 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145, 150, 155, 160, 165 };
			public static final int[] HEALTH_EP6_LEVEL12 = { 85, 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145, 150, 155, 160, 165 };
			public static final int[] HEALTH_EP6_LEVEL13 = { 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145, 150, 155, 160, 165, 170, 175 };
			public static final int[] HEALTH_EP6_LEVEL14 = { 90, 95, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145, 150, 155, 160, 165, 170, 175 };
			/**
			 * The last boss level of the last episode, empty like the other boss-level health
			 * tables.
			 */
			public static final int[] HEALTH_EP6_LEVEL15 = {};
		}
	}
}
