package com.galromex.army;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/** The upgrade levels applied to units as the game builds them (Army.setCustomSettings). */
public class ArmyTest {

	@Before
	public void setUp() {
		// Different levels per unit type, so a branch reading another type's setting shows.
		CustomSettings.soldierArmo = 2;
		CustomSettings.soldierAttackRange = 6;
		CustomSettings.soldierGunPower = 3;
		CustomSettings.soldierReloadWeaponSpeed = 1;
		CustomSettings.knightArmo = 3;
		CustomSettings.knightAttackRange = 7;
		CustomSettings.knightGunPower = 4;
		CustomSettings.knightReloadWeaponSpeed = 1;
		CustomSettings.missileArmo = 5;
		CustomSettings.missileAttackRange = 2;
		CustomSettings.missileGunPower = 6;
		CustomSettings.missileReloadWeaponSpeed = 3;
		CustomSettings.helicopterArmo = 4;
		CustomSettings.helicopterAttackRange = 1;
		CustomSettings.helicopterGunPower = 7;
		CustomSettings.helicopterReloadWeaponSpeed = 1;
	}

	/**
	 * Applies whatever CustomSettings levels are set at the time of the call.
	 */
	private static Army upgraded(Army unit) {
		unit.setCustomSettings();
		return unit;
	}

	private static void assertStats(Army unit, int armo, int range, int power, float reload) {
		assertEquals(armo, unit.getArmo());
		assertEquals(range, unit.getAttackRange());
		assertEquals(power, unit.getGunPower());
		// Reload is a float, so it is compared with a small tolerance.
		assertEquals(reload, unit.getReloadWeaponSpeed(), 0.0001f);
	}

	@Test
	public void playerUnitsGetArmourRangePowerAndReloadOfTheirOwnType() {
		// As MapSamp buys them: no-level constructor, then setCustomSettings.
		assertStats(upgraded(new Soldier()), 100 + 10 * 2, 6, 2 + 3, 0.6f);
		assertStats(upgraded(new Knight()), 100 + 10 * 3, 7, 8 + 4, 0.6f);
		assertStats(upgraded(new Missile()), 300 + 30 * 5, 2, 50 + 6, 5 - 3);
		assertStats(upgraded(new Helicopter()), 200 + 20 * 4, 1, 12 + 7, 0.6f);
		// A damaged knight loaded from a save (MapSamp sets its armour, then the upgrades): integer tenths.
		Knight loaded = new Knight();
		loaded.setArmo(25);
		// 25 / 10 is 2 in integer maths, so three levels add 6, not 7.5.
		assertEquals(25 + 2 * 3, upgraded(loaded).getArmo());
	}

	@Test
	public void reloadIsReducedDownToTheFloorAndMissileFloorOnlyAfterAReduction() {
		// Helicopter level 0 reloads in 2: reduced by 1.
		assertEquals(1f, upgraded(new Helicopter(0)).getReloadWeaponSpeed(), 0.0001f);
		// Missile reload 5 reduced by 5 would be 0: floored at 0.6.
		CustomSettings.missileReloadWeaponSpeed = 5;
		assertEquals(0.6f, upgraded(new Missile()).getReloadWeaponSpeed(), 0.0001f);
		// A missile already at or below 0.6 is left as it is, unlike the other types.
		Missile fast = new Missile();
		fast.setReloadWeaponSpeed(0.5f);
		// 0.5 is already under the floor, so a missile keeps it.
		assertEquals(0.5f, upgraded(fast).getReloadWeaponSpeed(), 0.0001f);
	}
}
