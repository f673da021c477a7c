/*
 * Serializable record for one store entry: its id, name, description, image number, price and
 * health value, four kind flags (copter, shield, bomb, weapon), a weapon type, and whether it was
 * purchased and whether that was with helipoints. Every value is read and written through plain
 * getters and setters, with no validation and nothing derived. The kind flags are independent
 * booleans, so the class itself does not keep them mutually exclusive.
 */
package com.zenlenix.hg.game.gameobjects;

import java.io.Serializable;

public class StoreItemInfo implements Serializable{
  /**
   * Public, so callers can write it directly as well as through setWeaponType.
   */
  public int weaponType;	
	/**
	 * Fixed stream id: serialized forms stay readable while it is unchanged, and changing it makes
	 * Java serialization reject objects written before.
	 */
	private static final long serialVersionUID = 8498643047257998436L;
	private boolean isBoughtFromHelipoints;
	private String  description;
	private String  name;
	private int  	health;
	private boolean isCopter;
	private boolean isShield;
	private boolean isBomb;	
	private boolean isWeapon;	
	private String 	id;
	private int 	image;
	private int 	price;

	public int getWeaponType() {
		return weaponType;
	}

	public void setWeaponType(int weaponType) {
		this.weaponType = weaponType;
	}

	/**
	 * Defaults to false until setPurchased is called; it is serialized with the other fields.
	 */
	private boolean isPurchased;

	
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImage(int image) {
		this.image = image;
	}

	public int getImage() {
		return image;
	}


	public void setCopter(boolean isCopter) {
		this.isCopter = isCopter;
	}


	public boolean isCopter() {
		return isCopter;
	}


	public void setShield(boolean isShield) {
		this.isShield = isShield;
	}


	public boolean isShield() {
		return isShield;
	}


	public void setBomb(boolean isBomb) {
		this.isBomb = isBomb;
	}


	public boolean isBomb() {
		return isBomb;
	}


	public void setWeapon(boolean isWeapon) {
		this.isWeapon = isWeapon;
	}


	public boolean isWeapon() {
		return isWeapon;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getId() {
		return id;
	}


	public void setPurchased(boolean isPurchased) {
		this.isPurchased = isPurchased;
	}


	public boolean isPurchased() {
		return isPurchased;
	}


	public void setBoughtFromHelipoints(boolean isBoughtFromHelipoints) {
		this.isBoughtFromHelipoints = isBoughtFromHelipoints;
	}


	public boolean isBoughtFromHelipoints() {
		return isBoughtFromHelipoints;
	}


	public void setPrice(int price) {
		this.price = price;
	}


	public int getPrice() {
		return price;
	}


	public void setHealth(int health) {
		this.health = health;
	}


	public int getHealth() {
		return health;
	}


}
