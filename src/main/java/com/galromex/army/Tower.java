/*
 * Defines a stationary unit (speed 0) with 1300 life, gun power 20, range 7, reload 0.5 and price
 * 1000; reset restores only its two ranges.
 */
package com.galromex.army;

public class Tower extends Army {

	public Tower() {
		setSpeed(0);
		setAttackSpeed(40);
		setArmo(TOTAL_LIFE);
		setTotal_life(TOTAL_LIFE);
		setDetectionRange(10);
		setGunPower(20);
		setAttackRange(7);
		setReloadWeaponSpeed(0.5f);
		setPrice(1000);
	}

	@Override
	public void reset() {
		setAttackRange(defaulAttackRange);
		setDetectionRange(defaulDetectionRange);
	}

	public int defaulAttackRange = 7;
	public int defaulDetectionRange = 10;
	public static final int TOTAL_LIFE = 1300;
}
