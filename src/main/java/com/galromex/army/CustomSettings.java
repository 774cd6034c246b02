/*
 * Global mutable upgrade levels per unit type, read by Army.setCustomSettings. Armo values scale
 * armor by tenths, attack ranges replace the unit's range, gun power values add, and reload values
 * subtract.
 */
package com.galromex.army;

public class CustomSettings {
	
	
	
	public static final int PLUS_TEN_PERCENT = 10;
	
	public static final int PLUS_ONE = 1;
	public static final int MINUS_ONE = 1;

	
	/**
	 * With the default of 1, a soldier's armo of 100 becomes 110 under setCustomSettings.
	 */
	public static int  soldierArmo=1;
	public static int  soldierAttackRange=3;
	public static int  soldierGunPower=1;
	public static int  soldierReloadWeaponSpeed=1;
	
	
	public static int  knightArmo=1;
	public static int  knightAttackRange=4;
	public static int  knightGunPower=1;
	public static int  knightReloadWeaponSpeed=1;
	
	
	public static int  missileArmo=1;
	public static int  missileAttackRange=5;
	public static int  missileGunPower=1;
	public static int  missileReloadWeaponSpeed=1;
	
	public static int  helicopterArmo=1;
	public static int  helicopterAttackRange=5;
	public static int  helicopterGunPower=1;
	public static int  helicopterReloadWeaponSpeed=1;

	public static int  rewardPoints=0;

	
	
}
