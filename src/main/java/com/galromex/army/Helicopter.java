/*
 * Builds a helicopter unit. Both constructors first run init for base stats, and the level
 * constructor then overwrites armo, gun power, attack range and reload for levels 0 to 17 or 99.
 * reset restores attack and detection range from the public default fields. The alt fields are
 * only stored and returned.
 */
package com.galromex.army;

public class Helicopter extends Army {
	/**
	 * Range 7 differs from the 5 that init sets, so reset on a default-built helicopter lengthens
	 * its range.
	 */
	public int defaulAttackRange = 7;
	public int defaulDetectionRange = 10;
	public static final int TOTAL_LIFE = 200;
	
	private int altGunPower;
	private int altAttackSpeed;
	private int altReloadWeaponSpeed;
	
	
    public Helicopter(int level){
		
		init();
		
		// Levels outside 0–17 and 99 hit default and keep init's stats. Gun power is 25 for levels
		// 0–9, 30 for 10–13 and 35 for 14–17. Range is 5 up to level 2 and 7 from level 3. Reload
		// is 2 up to level 4 and 1 from level 5.
		switch (level) {
		case 0:
			setArmo(TOTAL_LIFE);
			setGunPower(25);
			setAttackRange(5);
			setReloadWeaponSpeed(2);
			break;
		case 1:
			setArmo(TOTAL_LIFE);
			setGunPower(25);
			setAttackRange(5);
			setReloadWeaponSpeed(2);
			break;
		case 2:
			setArmo(TOTAL_LIFE);
			setGunPower(25);
			setAttackRange(5);
			setReloadWeaponSpeed(2);
			break;
		case 3:
			setArmo(TOTAL_LIFE);
			setGunPower(25);
			setAttackRange(7);
			setReloadWeaponSpeed(2);
			break;
		case 4:
			setArmo(TOTAL_LIFE);
			setGunPower(25);
			setAttackRange(7);
			setReloadWeaponSpeed(2);
			break;
		case 5:
			setArmo(TOTAL_LIFE);
			setGunPower(25);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;
		case 6:
			setArmo(TOTAL_LIFE);
			setGunPower(25);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;
		case 7:
			setArmo(TOTAL_LIFE);
			setGunPower(25);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;
		case 8:
			setArmo(TOTAL_LIFE);
			setGunPower(25);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;
		case 9:
			setArmo(TOTAL_LIFE);
			setGunPower(25);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;
		case 10:
			setArmo(TOTAL_LIFE);
			setGunPower(30);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;
		case 11:
			setArmo(TOTAL_LIFE);
			setGunPower(30);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;
		case 12:
			setArmo(TOTAL_LIFE);
			setGunPower(30);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;
		case 13:
			setArmo(TOTAL_LIFE);
			setGunPower(30);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;
		case 14:
			setArmo(TOTAL_LIFE);
			setGunPower(35);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;
		case 15:
			setArmo(TOTAL_LIFE);
			setGunPower(35);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;
		case 16:
			setArmo(TOTAL_LIFE);
			setGunPower(35);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;
		case 17:
			setArmo(TOTAL_LIFE);
			setGunPower(35);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;	
		// Level 99 sets armo to 25 while total_life stays 200 from init, so armo starts well below
		// total_life.
		case 99:
			setArmo(25);
			setGunPower(1);
			setAttackRange(3);
			setReloadWeaponSpeed(1);
			break;		
		default:
			break;
		}
	}
    
    public Helicopter() {
    	init();
	}
    
    /**
     * Sets every Army stat, including total_life and price, which the level switch never touches;
     * reload 0.5 here is the only value below 1 a helicopter gets.
     */
    private void init(){
    	
    	setSpeed(20);
    	setAttackSpeed(40);
    	setArmo(TOTAL_LIFE);
    	setTotal_life(TOTAL_LIFE);
    	setGunPower(12);
    	setAttackRange(5);
    	setDetectionRange(10);
    	setReloadWeaponSpeed(0.5f);
    	setPrice(700);
    }
    
    @Override
    public void reset(){
    	setAttackRange(defaulAttackRange);
        setDetectionRange(defaulDetectionRange);
    }

	public int getAltGunPower() {
		return altGunPower;
	}

	public void setAltGunPower(int altGunPower) {
		this.altGunPower = altGunPower;
	}

	public int getAltAttackSpeed() {
		return altAttackSpeed;
	}

	public void setAltAttackSpeed(int altAttackSpeed) {
		this.altAttackSpeed = altAttackSpeed;
	}

	public int getAltReloadWeaponSpeed() {
		return altReloadWeaponSpeed;
	}

	public void setAltReloadWeaponSpeed(int altReloadWeaponSpeed) {
		this.altReloadWeaponSpeed = altReloadWeaponSpeed;
	}
}
