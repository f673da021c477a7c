/*
 * Lists three unit types, EARTH, AIR and WATER, with no data or behaviour.
 */
package com.zenlenix.hg.game.gameobjects;

public enum UnitTypeEnum{
	EARTH, AIR, WATER;
}
