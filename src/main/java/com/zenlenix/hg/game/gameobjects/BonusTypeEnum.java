/*
 * Lists the eight bonus kinds an Enemy can carry in mBonusType.
 */
package com.zenlenix.hg.game.gameobjects;

public enum BonusTypeEnum {
	HEALTH, DOUBLE_BULLET, BULLET_TRIPLE, BULLET_TETRA, LASER_UP,
	LASER_UP_REAR, LASER_DOWN, LASER_DOWN_REAR
}
