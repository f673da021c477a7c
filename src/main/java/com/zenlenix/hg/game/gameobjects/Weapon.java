package com.zenlenix.hg.game.gameobjects;

/** Common type of the weapons a Unit or an Enemy carries. */
public class Weapon {
}
