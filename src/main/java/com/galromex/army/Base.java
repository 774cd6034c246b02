/*
 * Immobile unit with 3000 life, no gun power or attack range, and price 1000.
 */
package com.galromex.army;

public class Base extends Army{


	public static final int TOTAL_LIFE = 3000;
	
	
	
	public Base(){
		
		setSpeed(0);
		setAttackSpeed(40);
		setArmo(TOTAL_LIFE);
		setTotal_life(TOTAL_LIFE);
		setDetectionRange(10);
		setGunPower(0);
		setAttackRange(0);
		setReloadWeaponSpeed(1000);
		setPrice(1000);
	}
}
