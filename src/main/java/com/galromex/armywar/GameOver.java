/*
 * Shows the end-of-battle screen: a win or mission-failed message, the player's reward points, and
 * purchasable upgrades for knight, tank and helicopter units. Upgrade levels and points live in
 * static fields of CustomSettings. onCreate binds the views, and then setButtonPrice draws each
 * level in a progress bar, prints its price on a button and enables only upgrades that are
 * affordable and below their cap. Each click in onClick spends points, raises one level and saves
 * through the static mainActivity, then reruns setButtonPrice so the screen matches the new state.
 * The static mainActivity and parent must be assigned before the user clicks.
 */
package com.galromex.armywar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galromex.army.Army;
import com.galromex.army.CustomSettings;
import com.galromex.utils.Utils;

/**
 * Activity that is also the click listener for every button on the screen; onClick tells the
 * buttons apart by view id.
 */
public class GameOver extends Activity implements View.OnClickListener {
	/**
	 * Each upgrade has a button that shows its price and a progress bar that shows its current
	 * level. Knight and helicopter have armour, power and range, and the tank adds reload.
	 */
	private Button upgradeKnigthRangeBtn;
	private ProgressBar upgradeKnigthRangeBar;
	private Button upgradeKnigthPowerBtn;
	private ProgressBar upgradeKnigthPowerBar;
	private ProgressBar upgradeTankReloadBar;
	private Button upgradeTankReloadBtn;
	private Button upgradeTankRangeBtn;
	private ProgressBar upgradeTankRangeBar;
	private Button upgradeTankPowerBtn;
	private ProgressBar upgradeTankPowerBar;
	private Button upgradeTankArmoBtn;
	private ProgressBar upgradeTankArmoBar;
	private Button upgradeHelicopterRangeBtn;
	private Button upgradeHelicopterArmoBtn;
	private Button upgradeHelicopterPowerBtn;
	private Button upgradeKnigthArmoBtn;
	private ProgressBar upgradeHelicopterRangeBar;
	private ProgressBar upgradeHelicopterArmoBar;
	private ProgressBar upgradeHelicopterPowerBar;
	private ProgressBar upgradeKnigthArmoBar;
	/**
	 * Shows CustomSettings.rewardPoints as a plain number; it is set on creation and rewritten
	 * after every successful purchase.
	 */
	TextView pointsTV;

	/**
	 * Set from outside before this screen is used; every successful purchase calls its
	 * saveArmySettings, so it must be non-null by the first purchase.
	 */
	public static ArmyWar mainActivity;
	/**
	 * The activity that Button01 finishes together with this one; it must be set before that
	 * click.
	 */
	public static Activity parent;

	/**
	 * Inflates the upgrades layout, wires every button to this listener and fetches all bars. It
	 * then fills them through setButtonPrice, shows the points and picks the outcome message.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upgrades);
		
		// Button01 is the exit button; onClick uses it to end both this screen and its parent.
		findViewById(R.id.Button01).setOnClickListener(this);
		
		int soldierArmoPrice = CustomSettings.soldierArmo * Army.SOLDIER_UPGRADE_ARMO_BASE_PRICE;
		String.valueOf(soldierArmoPrice);
		int knightArmoPrice = CustomSettings.knightArmo * 2500;
		String.valueOf(knightArmoPrice);
		
		// Every upgrade button is routed to onClick, which distinguishes them only by id.
		upgradeKnigthArmoBtn = (Button) findViewById(R.id.upgradeKnigthArmoBtn);
		upgradeKnigthArmoBtn.setOnClickListener(this);
		upgradeKnigthPowerBtn = (Button) findViewById(R.id.upgradeKnigthPowerBtn);
		upgradeKnigthPowerBtn.setOnClickListener(this);
		upgradeKnigthRangeBtn = (Button) findViewById(R.id.upgradeKnigthRangeBtn);
		upgradeKnigthRangeBtn.setOnClickListener(this);		
		
		int missileArmoPrice = CustomSettings.missileArmo * 2500;
		String.valueOf(missileArmoPrice);
		upgradeTankArmoBtn = (Button) findViewById(R.id.upgradeTankArmoBtn);
		upgradeTankArmoBtn.setOnClickListener(this);
		upgradeTankPowerBtn = (Button) findViewById(R.id.upgradeTankPowerBtn);
		upgradeTankPowerBtn.setOnClickListener(this);
		upgradeTankRangeBtn = (Button) findViewById(R.id.upgradeTankRangeBtn);
		upgradeTankRangeBtn.setOnClickListener(this);
		upgradeTankReloadBtn = (Button) findViewById(R.id.upgradeTankReloadBtn);
		upgradeTankReloadBtn.setOnClickListener(this);
		
		int helicopterArmoPrice = CustomSettings.helicopterArmo * 2500;
		String.valueOf(helicopterArmoPrice);
		upgradeHelicopterArmoBtn = (Button) findViewById(R.id.upgradeHelicopterArmoBtn);
		upgradeHelicopterArmoBtn.setOnClickListener(this);
		upgradeHelicopterPowerBtn = (Button) findViewById(R.id.upgradeHelicopterPowerBtn);
		upgradeHelicopterPowerBtn.setOnClickListener(this);
		upgradeHelicopterRangeBtn = (Button) findViewById(R.id.upgradeHelicopterRangeBtn);
		upgradeHelicopterRangeBtn.setOnClickListener(this);
		
		// The bars are display-only: they get no listener and are driven entirely by
		// setButtonPrice.
		upgradeKnigthArmoBar = (ProgressBar) findViewById(R.id.upgradeKnigthArmoBar);
		upgradeKnigthPowerBar = (ProgressBar) findViewById(R.id.upgradeKnigthPowerBar);
		upgradeKnigthRangeBar = (ProgressBar) findViewById(R.id.upgradeKnigthRangeBar);		
		upgradeTankArmoBar = (ProgressBar) findViewById(R.id.upgradeTankArmoBar);
		upgradeTankPowerBar = (ProgressBar) findViewById(R.id.upgradeTankPowerBar);
		upgradeTankRangeBar = (ProgressBar) findViewById(R.id.upgradeTankRangeBar);
		upgradeTankReloadBar = (ProgressBar) findViewById(R.id.upgradeTankReloadBar);	
		upgradeHelicopterArmoBar = (ProgressBar) findViewById(R.id.upgradeHelicopterArmoBar);
		upgradeHelicopterPowerBar = (ProgressBar) findViewById(R.id.upgradeHelicopterPowerBar);
		upgradeHelicopterRangeBar = (ProgressBar) findViewById(R.id.upgradeHelicopterRangeBar);

		// Must run after every button and bar above has been looked up, because setButtonPrice
		// uses all ten buttons and all ten bars.
		setButtonPrice();
		
		pointsTV = (TextView) findViewById(R.id.upgPointsTextView);
		pointsTV.setText(String.valueOf(CustomSettings.rewardPoints));
		// Any status other than "win", compared case-insensitively, shows the mission-failed text;
		// MapSamp.gameStatus must be non-null here.
		if(MapSamp.gameStatus.equalsIgnoreCase("win")) {
			TextView gameoverTV = (TextView) findViewById(R.id.gameoverTextView);
			gameoverTV.setText(R.string.youwin);
		}
		else {
			TextView gameoverTV = (TextView) findViewById(R.id.gameoverTextView);
			gameoverTV.setText(R.string.missionfail);
		}
	}
	
	/**
	 * Recomputes each price as the current level times the matching base price from Army, then
	 * refreshes bars, button labels and enabled states. For example, with knightArmo at 3 and a
	 * base price of 2500, the knight armour button reads 7500. It is enabled only if rewardPoints
	 * is at least 7500 and 3 is below KNIGTH_UPGRADE_ARMO_MAX. A level of 0 gives a price of 0.
	 * Called on creation and after every click.
	 */
	public void setButtonPrice() {
		int soldierArmoPrice = CustomSettings.soldierArmo * Army.SOLDIER_UPGRADE_ARMO_BASE_PRICE;
		int priceKniArmo = CustomSettings.knightArmo * Army.KNIGTH_UPGRADE_ARMO_BASE_PRICE;
		int priceTankArmo = CustomSettings.missileArmo * Army.TANK_UPGRADE_ARMO_BASE_PRICE;
		int priceHeliArmo = CustomSettings.helicopterArmo * Army.HELICOPTER_UPGRADE_ARMO_BASE_PRICE;		
		
		int soldierRangePrice = CustomSettings.soldierAttackRange * Army.SOLDIER_UPGRADE_RANGE_BASE_PRICE;
		int priceKniRange = CustomSettings.knightAttackRange * Army.KNIGTH_UPGRADE_RANGE_BASE_PRICE;
		int priceTankRange = CustomSettings.missileAttackRange * Army.TANK_UPGRADE_RANGE_BASE_PRICE;
		int priceHeliRange = CustomSettings.helicopterAttackRange * Army.HELICOPTER_UPGRADE_RANGE_BASE_PRICE;		
		
		int soldierPowerPrice = CustomSettings.soldierGunPower * Army.SOLDIER_UPGRADE_POWER_BASE_PRICE;
		int priceKniPower = CustomSettings.knightGunPower * Army.KNIGTH_UPGRADE_POWER_BASE_PRICE;
		int priceTankPower = CustomSettings.missileGunPower * Army.TANK_UPGRADE_POWER_BASE_PRICE;
		int priceHeliPower = CustomSettings.helicopterGunPower * Army.HELICOPTER_UPGRADE_POWER_BASE_PRICE;
		
		int soldierReloadPrice = CustomSettings.soldierReloadWeaponSpeed * Army.SOLDIER_UPGRADE_RELOAD_BASE_PRICE;
		int knightReloadPrice = CustomSettings.knightReloadWeaponSpeed * Army.KNIGTH_UPGRADE_RELOAD_BASE_PRICE;
		int priceTankReload = CustomSettings.missileReloadWeaponSpeed * Army.TANK_UPGRADE_RELOAD_BASE_PRICE;
		int helicopterReloadPrice = CustomSettings.helicopterReloadWeaponSpeed * Army.HELICOPTER_UPGRADE_RELOAD_BASE_PRICE;
		
		// Each bar's maximum is that upgrade's level cap, so a full bar goes with a disabled
		// button.
		upgradeKnigthArmoBar.setMax(Army.KNIGTH_UPGRADE_ARMO_MAX);
		upgradeKnigthPowerBar.setMax(Army.KNIGTH_UPGRADE_POWER_MAX);
		upgradeKnigthRangeBar.setMax(Army.KNIGTH_UPGRADE_RANGE_MAX);
		upgradeTankArmoBar.setMax(Army.TANK_UPGRADE_ARMO_MAX);
		upgradeTankPowerBar.setMax(Army.TANK_UPGRADE_POWER_MAX);
		upgradeTankRangeBar.setMax(Army.TANK_UPGRADE_RANGE_MAX);
		upgradeTankReloadBar.setMax(Army.TANK_UPGRADE_RELOAD_MAX);
		upgradeHelicopterArmoBar.setMax(Army.HELICOPTER_UPGRADE_ARMO_MAX);
		upgradeHelicopterPowerBar.setMax(Army.HELICOPTER_UPGRADE_POWER_MAX);
		upgradeHelicopterRangeBar.setMax(Army.HELICOPTER_UPGRADE_RANGE_MAX);
		
		upgradeKnigthArmoBar.setProgress(CustomSettings.knightArmo);
		upgradeKnigthPowerBar.setProgress(CustomSettings.knightGunPower);
		upgradeKnigthRangeBar.setProgress(CustomSettings.knightAttackRange);		
		upgradeTankArmoBar.setProgress(CustomSettings.missileArmo);
		upgradeTankPowerBar.setProgress(CustomSettings.missileGunPower);
		upgradeTankRangeBar.setProgress(CustomSettings.missileAttackRange);
		
		// The nested subtraction reduces to missileReloadWeaponSpeed, so the reload bar fills in
		// the same direction as the other bars.
		upgradeTankReloadBar.setProgress(Army.TANK_UPGRADE_RELOAD_MAX - (Army.TANK_UPGRADE_RELOAD_MAX - CustomSettings.missileReloadWeaponSpeed));
		upgradeHelicopterArmoBar.setProgress(CustomSettings.helicopterArmo);
		upgradeHelicopterPowerBar.setProgress(CustomSettings.helicopterGunPower);
		upgradeHelicopterRangeBar.setProgress(CustomSettings.helicopterAttackRange);
		
		// Labels show the cost of buying the next level, computed from the current level.
		upgradeKnigthArmoBtn.setText(String.valueOf(priceKniArmo));
		upgradeKnigthPowerBtn.setText(String.valueOf(priceKniPower));
		upgradeKnigthRangeBtn.setText(String.valueOf(priceKniRange));		
		upgradeTankArmoBtn.setText(String.valueOf(priceTankArmo));
		upgradeTankPowerBtn.setText(String.valueOf(priceTankPower));
		upgradeTankRangeBtn.setText(String.valueOf(priceTankRange));
		upgradeTankReloadBtn.setText(String.valueOf(priceTankReload));
		upgradeHelicopterArmoBtn.setText(String.valueOf(priceHeliArmo));
		upgradeHelicopterPowerBtn.setText(String.valueOf(priceHeliPower));
		upgradeHelicopterRangeBtn.setText(String.valueOf(priceHeliRange));
		
		// A button is enabled only when its price fits within the current points and its level is
		// strictly below its cap; reaching the cap disables it even when there are enough points.
		if(priceKniArmo <= CustomSettings.rewardPoints && CustomSettings.knightArmo < Army.KNIGTH_UPGRADE_ARMO_MAX)
			upgradeKnigthArmoBtn.setEnabled(true);
		else
			upgradeKnigthArmoBtn.setEnabled(false);
		if(priceKniPower <= CustomSettings.rewardPoints && CustomSettings.knightGunPower < Army.KNIGTH_UPGRADE_POWER_MAX)
			upgradeKnigthPowerBtn.setEnabled(true);
		else
			upgradeKnigthPowerBtn.setEnabled(false);
		if(priceKniRange <= CustomSettings.rewardPoints && CustomSettings.knightAttackRange < Army.KNIGTH_UPGRADE_RANGE_MAX)
			upgradeKnigthRangeBtn.setEnabled(true);
		else
			upgradeKnigthRangeBtn.setEnabled(false);
		if(priceTankArmo <= CustomSettings.rewardPoints && CustomSettings.missileArmo < Army.TANK_UPGRADE_ARMO_MAX)
			upgradeTankArmoBtn.setEnabled(true);
		else
			upgradeTankArmoBtn.setEnabled(false);
		if(priceTankRange <= CustomSettings.rewardPoints && CustomSettings.missileAttackRange < Army.TANK_UPGRADE_RANGE_MAX)
			upgradeTankRangeBtn.setEnabled(true);
		else
			upgradeTankRangeBtn.setEnabled(false);
		if(priceHeliArmo <= CustomSettings.rewardPoints && CustomSettings.helicopterArmo < Army.HELICOPTER_UPGRADE_ARMO_MAX)
			upgradeHelicopterArmoBtn.setEnabled(true);
		else
			upgradeHelicopterArmoBtn.setEnabled(false);
		if(priceHeliRange <= CustomSettings.rewardPoints && CustomSettings.helicopterAttackRange < Army.HELICOPTER_UPGRADE_RANGE_MAX)
			upgradeHelicopterRangeBtn.setEnabled(true);
		else
			upgradeHelicopterRangeBtn.setEnabled(false);
		if(priceTankPower <= CustomSettings.rewardPoints && CustomSettings.missileGunPower < Army.TANK_UPGRADE_POWER_MAX)
			upgradeTankPowerBtn.setEnabled(true);
		else
			upgradeTankPowerBtn.setEnabled(false);
		// Same rule as the other buttons; the expression again equals missileReloadWeaponSpeed,
		// compared against TANK_UPGRADE_RELOAD_MAX.
		if(priceTankReload <= CustomSettings.rewardPoints && (Army.TANK_UPGRADE_RELOAD_MAX - (Army.TANK_UPGRADE_RELOAD_MAX - CustomSettings.missileReloadWeaponSpeed)) < Army.TANK_UPGRADE_RELOAD_MAX) 
			upgradeTankReloadBtn.setEnabled(true);
		else
			upgradeTankReloadBtn.setEnabled(false);
		if(priceHeliPower <= CustomSettings.rewardPoints && CustomSettings.helicopterGunPower < Army.HELICOPTER_UPGRADE_POWER_MAX)
			upgradeHelicopterPowerBtn.setEnabled(true);
		else
			upgradeHelicopterPowerBtn.setEnabled(false);
		
	}

	/**
	 * Dispatches by view id. Button01 leaves the screen, each upgrade button runs the same buy
	 * sequence on its own level field, and unknown ids do nothing. setButtonPrice runs after every
	 * case, so labels, bars and enabled states follow the new level and points.
	 */
	public void onClick(View view) {
		// File name of the current level; for example, level 2 gives "level2.dat". It is built on
		// every click, though only Button01 uses it.
		final String lev = "level" + String.valueOf(ArmyWar.level) + ".dat";
		int price;
		switch (view.getId()) {
		case R.id.Button01:
			// Clears the shared MapSamp.readSettings and writes that cleared value to the level
			// file before closing.
			MapSamp.readSettings = "";
			Utils utils = new Utils();
			utils.WriteSettings(this, lev, MapSamp.readSettings);
			// Closes the parent activity first, then this one.
			parent.finish();
			finish();
			break;

		case R.id.upgradeKnigthArmoBtn:
			// The price uses the level before the increment. For example, from level 3 with a base
			// of 2500 the cost is 7500, and the next purchase at level 4 costs 10000.
			price = CustomSettings.knightArmo * Army.KNIGTH_UPGRADE_ARMO_BASE_PRICE;
			// The handler checks only the points; the level cap is held by setButtonPrice, which
			// disables the button once the cap is reached.
			if((price) <= CustomSettings.rewardPoints) {
				// The price cannot exceed the points at this step, so for a non-negative price
				// rewardPoints never drops below zero.
				CustomSettings.rewardPoints -= price;
				CustomSettings.knightArmo++;
				pointsTV.setText(String.valueOf(CustomSettings.rewardPoints));
				// Saves the new level and points through the main activity; the same step follows
				// every purchase below.
				mainActivity.saveArmySettings();
			}
			break;
		case R.id.upgradeKnigthPowerBtn:
			price = CustomSettings.knightGunPower * Army.KNIGTH_UPGRADE_POWER_BASE_PRICE;
			if((price) <= CustomSettings.rewardPoints) {
				CustomSettings.rewardPoints -= price;
				CustomSettings.knightGunPower++;
				pointsTV.setText(String.valueOf(CustomSettings.rewardPoints));
				mainActivity.saveArmySettings();
			}
			break;
		case R.id.upgradeKnigthRangeBtn:
			price = CustomSettings.knightAttackRange * Army.KNIGTH_UPGRADE_RANGE_BASE_PRICE;
			if((price) <= CustomSettings.rewardPoints) {
				CustomSettings.rewardPoints -= price;
				CustomSettings.knightAttackRange++;
				pointsTV.setText(String.valueOf(CustomSettings.rewardPoints));
				mainActivity.saveArmySettings();
			}
			break;
			
		case R.id.upgradeTankArmoBtn:
			price = CustomSettings.missileArmo * Army.TANK_UPGRADE_ARMO_BASE_PRICE;
			if((price) <= CustomSettings.rewardPoints) {
				CustomSettings.rewardPoints -= price;
				CustomSettings.missileArmo++;
				pointsTV.setText(String.valueOf(CustomSettings.rewardPoints));
				mainActivity.saveArmySettings();
			}
			break;
		case R.id.upgradeTankPowerBtn:
			price = CustomSettings.missileGunPower * Army.TANK_UPGRADE_POWER_BASE_PRICE;
			if((price) <= CustomSettings.rewardPoints) {
				CustomSettings.rewardPoints -= price;
				CustomSettings.missileGunPower++;
				pointsTV.setText(String.valueOf(CustomSettings.rewardPoints));
				mainActivity.saveArmySettings();
			}
			break;
		case R.id.upgradeTankRangeBtn:
			price = CustomSettings.missileAttackRange * Army.TANK_UPGRADE_RANGE_BASE_PRICE;
			if((price) <= CustomSettings.rewardPoints) {
				CustomSettings.rewardPoints -= price;
				CustomSettings.missileAttackRange++;
				pointsTV.setText(String.valueOf(CustomSettings.rewardPoints));
				mainActivity.saveArmySettings();
			}
			break;
		// Reload is bought like the other upgrades: the price grows with missileReloadWeaponSpeed,
		// and the purchase increments it.
		case R.id.upgradeTankReloadBtn:
			price = CustomSettings.missileReloadWeaponSpeed * Army.TANK_UPGRADE_RELOAD_BASE_PRICE;
			if((price) <= CustomSettings.rewardPoints) {
				CustomSettings.rewardPoints -= price;
				CustomSettings.missileReloadWeaponSpeed++;
				pointsTV.setText(String.valueOf(CustomSettings.rewardPoints));
				mainActivity.saveArmySettings();
			}
			break;
			
		case R.id.upgradeHelicopterArmoBtn:
			price = CustomSettings.helicopterArmo * Army.HELICOPTER_UPGRADE_ARMO_BASE_PRICE;
			if((price) <= CustomSettings.rewardPoints) {
				CustomSettings.rewardPoints -= price;
				CustomSettings.helicopterArmo++;
				pointsTV.setText(String.valueOf(CustomSettings.rewardPoints));
				mainActivity.saveArmySettings();
			}
			break;
		case R.id.upgradeHelicopterPowerBtn:
			price = CustomSettings.helicopterGunPower * Army.HELICOPTER_UPGRADE_POWER_BASE_PRICE;
			if((price) <= CustomSettings.rewardPoints) {
				CustomSettings.rewardPoints -= price;
				CustomSettings.helicopterGunPower++;
				pointsTV.setText(String.valueOf(CustomSettings.rewardPoints));
				mainActivity.saveArmySettings();
			}
			break;
		case R.id.upgradeHelicopterRangeBtn:
			price = CustomSettings.helicopterAttackRange * Army.HELICOPTER_UPGRADE_RANGE_BASE_PRICE;
			if((price) <= CustomSettings.rewardPoints) {
				CustomSettings.rewardPoints -= price;
				CustomSettings.helicopterAttackRange++;
				pointsTV.setText(String.valueOf(CustomSettings.rewardPoints));
				mainActivity.saveArmySettings();
			}
			break;
			
		default:
			break;
		}
		// Runs for every case, including Button01 after finish() has been requested and ids that
		// matched no case.
		setButtonPrice();
	}
}
