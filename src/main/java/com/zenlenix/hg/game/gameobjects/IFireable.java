/*
 * Contract for game objects that can fire. EnemyEarth implements it and leaves fire() to its
 * subclasses.
 */
package com.zenlenix.hg.game.gameobjects;

public interface IFireable {
	// ===========================================================
	// Methods
	// ===========================================================

	public void fire();

}
