/*
 * Lazily builds one EnemyAirPool per slot and records in CCTextureManager.planeArrayRefMap which
 * pool serves each plane type. getPlaneOfType then uses that map to draw a plane from the right
 * pool. Textures come from listTextureEnemyPlanes in survival mode and from textureRefMap keyed by
 * Util.gamePattern rows otherwise. Both texture collections must be loaded before the first
 * getInstance, because building the pools empties and nulls them.
 */
package com.zenlenix.hg.game.gamelogic;

import android.util.Log;

import com.zenlenix.hg.game.animatedSprites.EnemyPlanes;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.gameobjects.EnemyAirPool;
import com.zenlenix.hg.game.managers.CCTextureManager;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class EnemyAirPoolzList {

	private static EnemyAirPoolzList instance;
	public EnemyAirPool[] enemyAirPools;
	/**
	 * Read by EnemyAirPool as the planeIndex stamped on each plane it creates; nothing here
	 * changes it.
	 */
	public static int index = 0;
	private CCTextureManager mTEManager = CCTextureManager.getInstance();

	private EnemyAirPoolzList() {
	}

	public static EnemyAirPoolzList getInstance() {
		if (instance == null) {
			instance = new EnemyAirPoolzList();
			instance.initializePoolz();
		}
		return instance;
	}

	public void initializePoolz() {
		// Survival mode needs at least this many entries in listTextureEnemyPlanes; other modes
		// need this many rows in Util.gamePattern.
		enemyAirPools = new EnemyAirPool[GameConstants.TOTAL_ENEMY_PLANE_POOL_SIZE];
		for (int i = 0; i < enemyAirPools.length; i++) {
			TextureRegion txReg;
			if (GameConstants.CURRENT_GAME_MODE == GameConstants.GameMode.SURVIVAL) {
				txReg = mTEManager.listTextureEnemyPlanes.get(i);
				enemyAirPools[i] = new EnemyAirPool(txReg, -1);
				// Survival picks planes by pool index (Util.getPlanebyScore), so type i is pool i.
				mTEManager.planeArrayRefMap.put(i, i);
			} else {
				// Column 0 is the plane type used as the texture key. Only a row of exactly three
				// entries supplies a move code in column 2, so a row such as {p, x, m} gets
				// Util.setRespectiveMove(m) and shorter rows keep -1.
				int planeName = Util.gamePattern[i][0];
				int moveIndex = -1;
				if (Util.gamePattern[i].length == 3) {
					moveIndex = Util.setRespectiveMove(Util.gamePattern[i][2]);
				}
				txReg = mTEManager.textureRefMap.get(planeName);
				if (txReg == null) {
					throw new RuntimeException("Texture Region Null on planeName " + planeName
							+ " in initializePoolz() " + getClass().getSimpleName());
				}
				enemyAirPools[i] = new EnemyAirPool(txReg, moveIndex);
				// If two rows share a plane type, the later put wins, so that type is served only
				// by the last such pool.
				mTEManager.planeArrayRefMap.put(planeName, i);
			}
		}
		// texture lists are no longer needed once the pools are built
		if(mTEManager.listTextureEnemyPlanes!=null)
		{
			mTEManager.listTextureEnemyPlanes.clear();
			mTEManager.listTextureEnemyPlanes = null;
			System.gc();
		}
		if(mTEManager.textureRefMap!=null)
		{
			mTEManager.textureRefMap.clear();
			mTEManager.textureRefMap = null;
			System.gc();
		}
	}

	public EnemyPlanes getPlaneOfType(int planeType) {
		EnemyPlanes tempPlane;
		// An unmapped type is logged and served from pool 0. Either way getNextPlane returns null
		// when every plane in the chosen pool is visible.
		if (mTEManager.planeArrayRefMap.get(planeType) != null) {
			tempPlane = enemyAirPools[mTEManager.planeArrayRefMap.get(planeType)].getNextPlane();
		} else {
			Log.e("getPlaneOfType", "plane type should not exceed enemyAirPools.length => " + planeType
					+ " entered in getPlane()" + getClass().getSimpleName());
			tempPlane = enemyAirPools[0].getNextPlane();
		}
		return tempPlane;
	}
}
