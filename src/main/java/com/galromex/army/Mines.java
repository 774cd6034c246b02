/*
 * Stationary unit with 1300 life, gun power 500 and ranges of 1. reset restores both ranges from
 * public defaults, and setCustomSettings matches no branch for it.
 */
package com.galromex.army;

public class Mines extends Army {
	public int defaulAttackRange = 1;
	public int defaulDetectionRange = 1;
	public static final int TOTAL_LIFE = 1300;
	
	
    public Mines() {
		
    	setSpeed(0);
    	setAttackSpeed(40);
    	setArmo(TOTAL_LIFE);
    	setTotal_life(TOTAL_LIFE);
    	setDetectionRange(1);
    	setGunPower(500);
    	setAttackRange(1);
    	setReloadWeaponSpeed(5);
    	setPrice(200);
	}
    
    @Override
    public void reset(){
    	setAttackRange(defaulAttackRange); 
        setDetectionRange(defaulDetectionRange);
    }
}
