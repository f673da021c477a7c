/*
 * Lazily created singleton that passes the score to Util.getPlanebyScore and returns the enemy
 * plane it chooses.
 */
package com.zenlenix.hg.game.gamelogic;

import com.zenlenix.hg.game.animatedSprites.EnemyPlanes;
import com.zenlenix.hg.game.util.Util;

public class SurvivorGameStrategy {
	private static SurvivorGameStrategy instance;

	private SurvivorGameStrategy() {
	}

	public static SurvivorGameStrategy getInstence() {
		if (instance == null) {
			instance = new SurvivorGameStrategy();
		}
		return instance;
	}

	public EnemyPlanes getNextRandomPlane(int score) {

		return Util.getPlanebyScore(score);

	}
}
