package com.zenlenix.hg.game.gameobjects;

import com.zenlenix.hg.game.animatedSprites.EnemyPlanes;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.gamelogic.EnemyAirPoolzList;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Class implementing the sprite pool for enemy planes
 */
public class EnemyAirPool {
	/**
	 * Each pool holds exactly 3 planes and never grows.
	 */
	private List<EnemyPlanes> mList;
	private int mIndex = -1;
	private TextureRegion mTextureRegion;

	public EnemyAirPool(TextureRegion pTextureRegion, int phasemove) {
		mTextureRegion = pTextureRegion;
		initializePool(phasemove);
	}

	public void initializePool(int phasemove) {
		mList = new ArrayList<EnemyPlanes>();
		for (int i = 0; i < 3; i++) {
			mList.add(obtainEnemyPlane(phasemove));
		}
	}

	private EnemyPlanes obtainEnemyPlane(int phasemove) {
		EnemyPlanes tempPlane = new EnemyPlanes(-GameConstants.CAMERA_WIDTH,
				-GameConstants.CAMERA_HEIGHT, mTextureRegion, phasemove);
		tempPlane.setVisible(false);
		// planeIndex copies the static EnemyAirPoolzList.index at creation time.
		tempPlane.planeIndex = EnemyAirPoolzList.index;
		// Planes are created hidden and off-screen on scene child 4. Visibility marks a plane as
		// in use.
		GameConstants.gSceneGlobal.getChild(4).attachChild(tempPlane);
		return tempPlane;
	}

	public EnemyPlanes getNextPlane() {
		mIndex++;// increasing index

		// The wrap happens at size - 1. With 3 planes, starting from -1, the rotation gives 0, 1,
		// 0, 1. Index 2 is returned only by the scan below.
		if (mIndex == mList.size() - 1) {// if index=size-1 then reset index to 0
			mIndex = 0;
		}

		EnemyPlanes tempPlane;
		// Checking if plane at that index is visible or not
		if (mList.get(mIndex).isVisible()) {
			int size = mList.size();
			for (int i = 0; i < size; i++) {
				tempPlane = mList.get(i);
				if (!tempPlane.isVisible()) {
					return tempPlane;
				}
			}
			// All planes in the pool are in use
			return null;
		} else {
			tempPlane = mList.get(mIndex);
			return tempPlane;
		}// if it was false then just return next plane

	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<EnemyPlanes> getPoolBuffer() {
		return mList;
	}

}
