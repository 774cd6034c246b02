/*
 * Holds the combat stats shared by all unit types as private fields behind plain getters and
 * setters, which subclass constructors fill in. setCustomSettings then adjusts a built unit from
 * the mutable static values in CustomSettings, picking a branch by runtime type. reset is a no-op
 * here that subclasses override to restore ranges. The static constants pair a maximum with a base
 * price for each upgradable stat of four unit types.
 */
package com.galromex.army;

public abstract class Army {
	


	/**
	 * Each stat comes as a MAX and BASE_PRICE pair, one block per unit type, as compile-time int
	 * constants.
	 */
	public static final int  SOLDIER_UPGRADE_ARMO_MAX = 20;
	public static final int  SOLDIER_UPGRADE_ARMO_BASE_PRICE = 2500;
	
	public static final int  SOLDIER_UPGRADE_POWER_MAX = 20;
	public static final int  SOLDIER_UPGRADE_POWER_BASE_PRICE = 2500;
	
	public static final int  SOLDIER_UPGRADE_RANGE_MAX = 7;
	public static final int  SOLDIER_UPGRADE_RANGE_BASE_PRICE = 5000;
	
	public static final int  SOLDIER_UPGRADE_RELOAD_MAX = 1;
	public static final int  SOLDIER_UPGRADE_RELOAD_BASE_PRICE = 100;
	
	
	
	public static final int  KNIGTH_UPGRADE_ARMO_MAX = 20;
	public static final int  KNIGTH_UPGRADE_ARMO_BASE_PRICE = 4000;
	
	public static final int  KNIGTH_UPGRADE_POWER_MAX = 20;
	public static final int  KNIGTH_UPGRADE_POWER_BASE_PRICE = 4000;
	
	public static final int  KNIGTH_UPGRADE_RANGE_MAX = 7;
	public static final int  KNIGTH_UPGRADE_RANGE_BASE_PRICE = 1000;
	
	public static final int  KNIGTH_UPGRADE_RELOAD_MAX = 1;
	public static final int  KNIGTH_UPGRADE_RELOAD_BASE_PRICE = 100;
	
	
	
	
	public static final int  TANK_UPGRADE_ARMO_MAX = 20;
	public static final int  TANK_UPGRADE_ARMO_BASE_PRICE = 5000;
	
	public static final int  TANK_UPGRADE_POWER_MAX = 20;
	public static final int  TANK_UPGRADE_POWER_BASE_PRICE = 12000;
	
	public static final int  TANK_UPGRADE_RANGE_MAX = 7;
	public static final int  TANK_UPGRADE_RANGE_BASE_PRICE = 15000;
	
	public static final int  TANK_UPGRADE_RELOAD_MAX = 5;
	public static final int  TANK_UPGRADE_RELOAD_BASE_PRICE = 25000;
	
	
	
	public static final int  HELICOPTER_UPGRADE_ARMO_MAX = 20;
	public static final int  HELICOPTER_UPGRADE_ARMO_BASE_PRICE = 7000;
	
	public static final int  HELICOPTER_UPGRADE_POWER_MAX = 20;
	public static final int  HELICOPTER_UPGRADE_POWER_BASE_PRICE = 13000;
	
	public static final int  HELICOPTER_UPGRADE_RANGE_MAX = 7;
	public static final int  HELICOPTER_UPGRADE_RANGE_BASE_PRICE = 17000;
	
	public static final int  HELICOPTER_UPGRADE_RELOAD_MAX = 1;
	public static final int  HELICOPTER_UPGRADE_RELOAD_BASE_PRICE = 25000;

	/**
	 * Base, Helicopter, Knight and Mines constructors set armo equal to total_life, but
	 * setCustomSettings can raise armo above it.
	 */
	private int armo;
	private int gunPower;
	private int speed;
	private int attackRange;
	private float reloadWeaponSpeed;
	private int attackSpeed;
	private int price;
	private int detectionRange;
	
	private int total_life;

	public boolean timedLife=false;
	

	public int getArmo() {
		return armo;
	}

	/**
	 * Does nothing here, so Base keeps its ranges; Helicopter, Knight and Mines override it.
	 */
	public void reset(){
		
	}
	
	public void setArmo(int armo) {
		this.armo = armo;
	}
	public int getGunPower() {
		return gunPower;
	}
	public void setGunPower(int gunPower) {
		this.gunPower = gunPower;
	}


	public int getSpeed() {
		return speed;
	}


	public void setSpeed(int speed) {
		this.speed = speed;
	}


	public int getAttackRange() {
		return attackRange;
	}


	public void setAttackRange(int attackRange) {
		this.attackRange = attackRange;
	}


	public float getReloadWeaponSpeed() {
		return reloadWeaponSpeed;
	}


	public void setReloadWeaponSpeed(float reloadWeaponSpeed) {
		this.reloadWeaponSpeed = reloadWeaponSpeed;
	}


	public int getAttackSpeed() {
		return attackSpeed;
	}


	public void setAttackSpeed(int attackSpeed) {
		this.attackSpeed = attackSpeed;
	}


	public int getPrice() {
		return price;
	}


	public void setPrice(int price) {
		this.price = price;
	}


	public int getDetectionRange() {
		return detectionRange;
	}


	public void setDetectionRange(int detectionRange) {
		this.detectionRange = detectionRange;
	}


	public int getTotal_life() {
		return total_life;
	}


	public void setTotal_life(int total_life) {
		this.total_life = total_life;
	}


// Applies the upgrade values from CustomSettings to this unit's stats
public void setCustomSettings(){
	
	  // Branches test runtime type in order, so Base, Mines and any other type match none and keep
	  // their stats. Values are read from CustomSettings at call time and compound on repeat
	  // calls: with knightArmo 1, a knight's armo goes 100, 110, 121.
	  if(this instanceof  Soldier) {
		  
		  // Integer division drops the remainder, so each armo point adds a tenth of current armo:
		  // 100 with soldierArmo 2 gives 10*2+100 = 120, while armo below 10 gains nothing.
		  armo =  (armo/10)*CustomSettings.soldierArmo+armo;	  
		  // Range is replaced, not added, so the range set by the unit's level is discarded.
		  attackRange = CustomSettings.soldierAttackRange;
		  gunPower +=CustomSettings.soldierGunPower;
		  // Reload is reduced only from values above 0.6, and the next line lifts anything below
		  // 0.6 up to 0.6: 1 minus 1 gives 0, then 0.6, and a default Knight's 0.33 becomes 0.6
		  // with no subtraction.
		  if(reloadWeaponSpeed>0.6) reloadWeaponSpeed -= CustomSettings.soldierReloadWeaponSpeed;
		  if(reloadWeaponSpeed<0.6) reloadWeaponSpeed=0.6f;
	  }
	  else if (this instanceof Knight){
		  armo =  (armo/10)*CustomSettings.knightArmo+armo;	  
		  attackRange = CustomSettings.knightAttackRange;
		  gunPower +=CustomSettings.knightGunPower;
		  if(reloadWeaponSpeed>0.6) reloadWeaponSpeed -= CustomSettings.knightReloadWeaponSpeed;
		  if(reloadWeaponSpeed<0.6) reloadWeaponSpeed=0.6f;
	  }
	  else if (this instanceof Missile){
		  armo =  (armo/10)*CustomSettings.missileArmo+armo;	  
		  attackRange = CustomSettings.missileAttackRange;
		  gunPower +=CustomSettings.missileGunPower;
		  // Here the floor sits inside the check, so a missile whose reload already starts at or
		  // below 0.6 keeps it unchanged.
		  if(reloadWeaponSpeed>0.6){
				  reloadWeaponSpeed -= CustomSettings.missileReloadWeaponSpeed;
				  if(reloadWeaponSpeed<0.6) reloadWeaponSpeed=0.6f;
			  }  
	  }
	  else if (this instanceof Helicopter){
		  armo =  (armo/10)*CustomSettings.helicopterArmo+armo;	  
		  attackRange = CustomSettings.helicopterAttackRange;
		  gunPower +=CustomSettings.helicopterGunPower;
		  if(reloadWeaponSpeed>0.6) reloadWeaponSpeed -= CustomSettings.helicopterReloadWeaponSpeed;
		  if(reloadWeaponSpeed<0.6) reloadWeaponSpeed=0.6f;
	  }
}
}
