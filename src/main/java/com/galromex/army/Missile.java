/*
 * Sets a missile unit's stats: init applies base values (speed 50, attack speed 25, price 500, 300
 * life), then the level constructor overrides armor, gun power, attack range and reload speed per
 * level.
 */
package com.galromex.army;

public class Missile extends Army {

	public Missile() {
		init();
	}

	public Missile(int level) {
		init();
		// Unlisted levels such as 18 or -1 match no case and keep init's values.
		switch(level) {
		case 0:
			setArmo(TOTAL_LIFE);
			setGunPower(50);
			setAttackRange(5);
			setReloadWeaponSpeed(5f);
			break;
		case 1:
			setArmo(TOTAL_LIFE);
			setGunPower(50);
			setAttackRange(5);
			setReloadWeaponSpeed(5f);
			break;
		case 2:
			setArmo(TOTAL_LIFE);
			setGunPower(50);
			setAttackRange(5);
			setReloadWeaponSpeed(5f);
			break;
		case 3:
			setArmo(TOTAL_LIFE);
			setGunPower(50);
			setAttackRange(5);
			setReloadWeaponSpeed(5f);
			break;
		// Level 4 raises power to 55 and range to 7; power then reaches 60 at level 6, 65 at level
		// 9 and 70 at level 14.
		case 4:
			setArmo(TOTAL_LIFE);
			setGunPower(55);
			setAttackRange(7);
			setReloadWeaponSpeed(5f);
			break;
		case 5:
			setArmo(TOTAL_LIFE);
			setGunPower(55);
			setAttackRange(7);
			setReloadWeaponSpeed(5f);
			break;
		case 6:
			setArmo(TOTAL_LIFE);
			setGunPower(60);
			setAttackRange(7);
			setReloadWeaponSpeed(5f);
			break;
		case 7:
			setArmo(TOTAL_LIFE);
			setGunPower(60);
			setAttackRange(7);
			setReloadWeaponSpeed(5f);
			break;
		case 8:
			setArmo(TOTAL_LIFE);
			setGunPower(60);
			setAttackRange(7);
			setReloadWeaponSpeed(5f);
			break;
		case 9:
			setArmo(TOTAL_LIFE);
			setGunPower(65);
			setAttackRange(7);
			setReloadWeaponSpeed(5f);
			break;
		// Reload drops from 5 to 3 at level 10, and to 1 at level 17.
		case 10:
			setArmo(TOTAL_LIFE);
			setGunPower(65);
			setAttackRange(7);
			setReloadWeaponSpeed(3f);
			break;
		case 11:
			setArmo(TOTAL_LIFE);
			setGunPower(65);
			setAttackRange(7);
			setReloadWeaponSpeed(3f);
			break;
		case 12:
			setArmo(TOTAL_LIFE);
			setGunPower(65);
			setAttackRange(7);
			setReloadWeaponSpeed(3f);
			break;
		case 13:
			setArmo(TOTAL_LIFE);
			setGunPower(65);
			setAttackRange(7);
			setReloadWeaponSpeed(3f);
			break;
		case 14:
			setArmo(TOTAL_LIFE);
			setGunPower(70);
			setAttackRange(7);
			setReloadWeaponSpeed(3f);
			break;
		case 15:
			setArmo(TOTAL_LIFE);
			setGunPower(70);
			setAttackRange(7);
			setReloadWeaponSpeed(3f);
			break;
		case 16:
			setArmo(TOTAL_LIFE);
			setGunPower(70);
			setAttackRange(7);
			setReloadWeaponSpeed(3f);
			break;
		case 17:
			setArmo(TOTAL_LIFE);
			setGunPower(70);
			setAttackRange(7);
			setReloadWeaponSpeed(1f);
			break;
		// Level 99 is a weak profile: armor 25 against 300 total life, power 1, range 3.
		case 99:
			setArmo(25);
			setGunPower(1);
			setAttackRange(3);
			setReloadWeaponSpeed(1f);
			break;			
		}
	}
	
	/**
	 * Speed, attack speed, total life, detection range and price come only from here.
	 */
	private void init() {
		setSpeed(50);
		setAttackSpeed(25);
		setArmo(TOTAL_LIFE);
		setTotal_life(TOTAL_LIFE);
		setDetectionRange(10);
		setGunPower(50);
		setAttackRange(5);
		setReloadWeaponSpeed(5f);
		setPrice(500);
	}
	
	@Override
	public void reset() {
		setAttackRange(defaulAttackRange);
		setDetectionRange(defaulDetectionRange);
	}

	public int defaulAttackRange = 7;
	public int defaulDetectionRange = 10;
	public static final int TOTAL_LIFE = 300;
}
