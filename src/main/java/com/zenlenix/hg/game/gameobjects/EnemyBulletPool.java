/*
 * Declares an empty class with no fields or methods.
 */
package com.zenlenix.hg.game.gameobjects;

public class EnemyBulletPool {
}
