/*
 * Sets a soldier unit's stats: init applies base values (speed 15, attack speed 40, price 100, 100
 * life, reload 0.33), then the level constructor overrides armor, gun power, attack range and
 * reload per level.
 */
package com.galromex.army;

public class Soldier extends Army {

	public Soldier() {
		init();
	}

	public Soldier(int level) {
		init();
		// Unlisted levels match no case, so only they keep init's power 2 and reload 0.33; every
		// listed case sets reload 1.
		switch(level) {
		// Power starts at 5 and rises by one per level to 10 at level 5.
		case 0:
			setArmo(TOTAL_LIFE);
			setGunPower(5);
			setAttackRange(3);
			setReloadWeaponSpeed(1f);
			break;
		case 1:
			setArmo(TOTAL_LIFE);
			setGunPower(6);
			setAttackRange(3);
			setReloadWeaponSpeed(1f);
			break;
		case 2:
			setArmo(TOTAL_LIFE);
			setGunPower(7);
			setAttackRange(3);
			setReloadWeaponSpeed(1f);
			break;
		case 3:
			setArmo(TOTAL_LIFE);
			setGunPower(8);
			setAttackRange(3);
			setReloadWeaponSpeed(1f);
			break;
		case 4:
			setArmo(TOTAL_LIFE);
			setGunPower(9);
			setAttackRange(3);
			setReloadWeaponSpeed(1f);
			break;
		case 5:
			setArmo(TOTAL_LIFE);
			setGunPower(10);
			setAttackRange(3);
			setReloadWeaponSpeed(1f);
			break;
		// Range grows to 4 at level 6, to 5 with power 15 at level 10, and to 7 at level 17.
		case 6:
			setArmo(TOTAL_LIFE);
			setGunPower(10);
			setAttackRange(4);
			setReloadWeaponSpeed(1f);
			break;
		case 7:
			setArmo(TOTAL_LIFE);
			setGunPower(10);
			setAttackRange(4);
			setReloadWeaponSpeed(1f);
			break;
		case 8:
			setArmo(TOTAL_LIFE);
			setGunPower(10);
			setAttackRange(4);
			setReloadWeaponSpeed(1f);
			break;
		case 9:
			setArmo(TOTAL_LIFE);
			setGunPower(10);
			setAttackRange(4);
			setReloadWeaponSpeed(1f);
			break;
		case 10:
			setArmo(TOTAL_LIFE);
			setGunPower(15);
			setAttackRange(5);
			setReloadWeaponSpeed(1f);
			break;
		case 11:
			setArmo(TOTAL_LIFE);
			setGunPower(15);
			setAttackRange(5);
			setReloadWeaponSpeed(1f);
			break;
		case 12:
			setArmo(TOTAL_LIFE);
			setGunPower(15);
			setAttackRange(5);
			setReloadWeaponSpeed(1f);
			break;
		case 13:
			setArmo(TOTAL_LIFE);
			setGunPower(15);
			setAttackRange(5);
			setReloadWeaponSpeed(1f);
			break;
		case 14:
			setArmo(TOTAL_LIFE);
			setGunPower(15);
			setAttackRange(5);
			setReloadWeaponSpeed(1f);
			break;
		case 15:
			setArmo(TOTAL_LIFE);
			setGunPower(15);
			setAttackRange(5);
			setReloadWeaponSpeed(1f);
			break;
		case 16:
			setArmo(TOTAL_LIFE);
			setGunPower(15);
			setAttackRange(5);
			setReloadWeaponSpeed(1f);
			break;
		case 17:
			setArmo(TOTAL_LIFE);
			setGunPower(15);
			setAttackRange(7);
			setReloadWeaponSpeed(1f);
			break;
		// Level 99: armor 25 of 100 life, power 1, range 3.
		case 99:
			setArmo(25);
			setGunPower(1);
			setAttackRange(3);
			setReloadWeaponSpeed(1f);
			break;			
		}
	}
	
	private void init() {
		setSpeed(15);
		setAttackSpeed(40);
		setArmo(TOTAL_LIFE);
		setTotal_life(TOTAL_LIFE);
		setDetectionRange(10);
		setGunPower(2);
		setAttackRange(3);
		setReloadWeaponSpeed(0.33f);
		setPrice(100);
	}
	
	@Override
	public void reset() {
		setAttackRange(defaulAttackRange);
		setDetectionRange(defaulDetectionRange);
	}

	public int defaulAttackRange = 3;
	public int defaulDetectionRange = 10;
	/**
	 * Used by init for both armor and total life, and by every level case except 99.
	 */
	public static final int TOTAL_LIFE = 100;
}
