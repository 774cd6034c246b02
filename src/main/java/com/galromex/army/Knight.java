/*
 * Builds a knight unit whose constructors run init first. The level constructor then overrides
 * armo, gun power, attack range and reload per level, and reset puts attack and detection range
 * back to the public defaults.
 */
package com.galromex.army;

public class Knight extends Army {

	/**
	 * Matches init's range of 4, so reset undoes any range change, such as the 3 of levels 0–5 or
	 * a value set by setCustomSettings.
	 */
	public int defaulAttackRange = 4;
	public int defaulDetectionRange = 10;
	
	public static final int TOTAL_LIFE = 100;
	
    public Knight(int level){
		
		init();
		
		// Gun power is 10 plus the level for levels 0–9, 20 for 10–14 and 25 for 15–17. Range
		// steps through 3, 4, 5, 6 and 7 at levels 0, 6, 10, 12 and 14. Reload is 1 at every
		// level. Levels outside 0–17 and 99 keep init's stats.
		switch (level) {
		case 0:
			setArmo(TOTAL_LIFE);
			setGunPower(10);
			setAttackRange(3);
			setReloadWeaponSpeed(1);
			break;
		case 1:
			setArmo(TOTAL_LIFE);
			setGunPower(11);
			setAttackRange(3);
			setReloadWeaponSpeed(1);
			break;
		case 2:
			setArmo(TOTAL_LIFE);
			setGunPower(12);
			setAttackRange(3);
			setReloadWeaponSpeed(1);
			break;
		case 3:
			setArmo(TOTAL_LIFE);
			setGunPower(13);
			setAttackRange(3);
			setReloadWeaponSpeed(1);
			break;
		case 4:
			setArmo(TOTAL_LIFE);
			setGunPower(14);
			setAttackRange(3);
			setReloadWeaponSpeed(1);
			break;
		case 5:
			setArmo(TOTAL_LIFE);
			setGunPower(15);
			setAttackRange(3);
			setReloadWeaponSpeed(1);
			break;
		case 6:
			setArmo(TOTAL_LIFE);
			setGunPower(16);
			setAttackRange(4);
			setReloadWeaponSpeed(1);
			break;
		case 7:
			setArmo(TOTAL_LIFE);
			setGunPower(17);
			setAttackRange(4);
			setReloadWeaponSpeed(1);
			break;
		case 8:
			setArmo(TOTAL_LIFE);
			setGunPower(18);
			setAttackRange(4);
			setReloadWeaponSpeed(1);
			break;
		case 9:
			setArmo(TOTAL_LIFE);
			setGunPower(19);
			setAttackRange(4);
			setReloadWeaponSpeed(1);
			break;
		case 10:
			setArmo(TOTAL_LIFE);
			setGunPower(20);
			setAttackRange(5);
			setReloadWeaponSpeed(1);
			break;
		case 11:
			setArmo(TOTAL_LIFE);
			setGunPower(20);
			setAttackRange(5);
			setReloadWeaponSpeed(1);
			break;
		case 12:
			setArmo(TOTAL_LIFE);
			setGunPower(20);
			setAttackRange(6);
			setReloadWeaponSpeed(1);
			break;
		case 13:
			setArmo(TOTAL_LIFE);
			setGunPower(20);
			setAttackRange(6);
			setReloadWeaponSpeed(1);
			break;
		case 14:
			setArmo(TOTAL_LIFE);
			setGunPower(20);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;
		case 15:
			setArmo(TOTAL_LIFE);
			setGunPower(25);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;
		case 16:
			setArmo(TOTAL_LIFE);
			setGunPower(25);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;
		case 17:
			setArmo(TOTAL_LIFE);
			setGunPower(25);
			setAttackRange(7);
			setReloadWeaponSpeed(1);
			break;	
		// Level 99 drops armo to 25 and gun power to 1 while total_life remains 100.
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
    
    public Knight() {
    	init();
	}
    
    private void init(){
    	
    	setSpeed(20);
    	setAttackSpeed(40);
    	setArmo(TOTAL_LIFE);
    	setTotal_life(TOTAL_LIFE);
    	setGunPower(8);
    	setAttackRange(4);
    	setDetectionRange(10);
    	// Kept by the no-argument constructor and by unmatched levels; setCustomSettings lifts it
    	// to the 0.6 floor.
    	setReloadWeaponSpeed(0.33f);
    	setPrice(350);
    	
    	
    }
    
    @Override
    public void reset(){
    	setAttackRange(defaulAttackRange); 
        setDetectionRange(defaulDetectionRange);
    }
}
