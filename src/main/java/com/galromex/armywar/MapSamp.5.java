package com.galromex.armywar;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.Log;

import com.angle.AngleActivity;
import com.angle.AngleFont;
import com.angle.AngleObject;
import com.angle.AngleSprite;
import com.angle.AngleSpriteLayout;
import com.angle.AngleTileMap;
import com.angle.AngleUI;
import com.astar.GridCell;
import com.galromex.army.Base;
import com.galromex.army.Helicopter;
import com.galromex.army.Knight;
import com.galromex.army.Mines;
import com.galromex.army.Missile;
import com.galromex.army.Soldier;
import com.galromex.army.Tower;
import com.galromex.maps.Level16;
import com.galromex.maps.Level2;
import com.galromex.maps.Level7;
import com.galromex.maps.Maps;
import com.galromex.utils.MyString;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MapSamp extends AngleActivity {

	Maps map;
	public static String gameStatus = "stoped";
	private AngleTileMap tmGround;
	public AngleSprite okBtnPT,cancelBtnPT,attackBtnPT,  defenceBtnPT, grpCommanderPT, grpTankPT, grpHeliPT, grpAllPT,menuBtnPT,addTowerPT,addMinesPT,addTankPT;
	public static float elapsedTime=0;
	public static AngleObject ogField,ogDashboard,ogControlDash,ogTriggerMenuDash;
	public static int widthPixels,heightPixels,topControlMenu=50;
	public static AngleSpriteLayout flag;
	public static MyDemo.PathTracer flagPT;
	public static String readSettings ;
	public static Point relativePoint = new Point(0, 0);
	public static MyDemo.PathTracer[] teamBlack = new MyDemo.PathTracer[20];
	public static MyDemo.PathTracer[] teamWhite = new MyDemo.PathTracer[20];
	public class MyDemo extends AngleUI implements Runnable {
		int ACTION_FINNAL_ATTACK=1;
		int threadAction=0;

		private AngleSpriteLayout slShip;
		private final AngleSpriteLayout soldier, tower, base, mines, basered, commander, tank,
				helicopter, soldierred, towerred, commanderred, tankred, helicopterred;

		public AngleSpriteLayout getBasered() {
			return basered;
		}


	public AngleSpriteLayout getBase() {
		return base;
	}

		/**
		 * Buys at most one white Missile unit, using the tankred sprite. It goes into the first
		 * free teamWhite slot, and only if the white capital covers the price.
		 */
		public void addTankSprite() {
			try {
				map.getTankred();
				int base = 0;
				// The loop variable is unused. base is the slot index, and it also picks the spawn
				// spot through getNewArmySpot(base).
				for (PathTracer team2Tank : teamWhite) {
					// A slot whose unit is dead or has no armo left is cleared first, so it can be
					// reused in this same pass.
					if(teamWhite[base]!=null)
						if(teamWhite[base].mDie||teamWhite[base].getArmyType().getArmo()<=0)
							teamWhite[base]= null;
					// skip occupied slots and stop buying when capital is too low
					if((teamWhite[base]!=null && !teamWhite[base].mDie)
							|| Maps.getTeamWhiteCapital().intValue()-new Missile().getPrice()<0) {
						base++;
						continue;
					}
					PathTracer PT = new MapSamp.MyDemo.PathTracer(map.getAngleSprite(), tankred,new GridCell[0]);
					PT.mPosition.set(map.getNewArmySpot(base));
					PT.setArmyType(new Missile());
					PT.setTeam(1);
					teamWhite[base]=PT;
					// The capital is reduced only after the unit is placed, and break ends the
					// pass, so one call spends at most one price.
					Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital()-PT.getArmyType().getPrice());
					PT.getArmyType().setCustomSettings();
					ogField.addObject(PT);
					break;
				}
			}catch (Exception ex){
				Log.d("step",ex.getMessage());
			}
		}
		/**
		 * Same slot and capital rules as addTankSprite, but buys a Helicopter using the
		 * helicopterred sprite.
		 */
		public void addHelicopterSprite() {
			try {
				map.getHelicopter();
				int base = 0;
				for (PathTracer team2H : teamWhite) {
					if(teamWhite[base]!=null)
						if(teamWhite[base].mDie||teamWhite[base].getArmyType().getArmo()<=0)
							teamWhite[base]= null;
					// skip occupied slots and stop buying when capital is too low
					if((teamWhite[base]!=null && !teamWhite[base].mDie)
							|| Maps.getTeamWhiteCapital().intValue()-new Helicopter().getPrice()<0) {
						base++;
						continue;
					}
					PathTracer PT = new MapSamp.MyDemo.PathTracer(map.getAngleSprite(), helicopterred,new GridCell[0]);
					PT.mPosition.set(map.getNewArmySpot(base));
					PT.setArmyType(new Helicopter());
					PT.setTeam(1);
					teamWhite[base]=PT;
					Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital()-PT.getArmyType().getPrice());
					PT.getArmyType().setCustomSettings();
					ogField.addObject(PT);
					break;
				}
			}catch (Exception ex){
				Log.d("step",ex.getMessage());
			}
		}
		/**
		 * Runs on a separate thread for the final attack. Each living black unit with no path and
		 * no living target gets a new path.
		 */
		@Override
		public void run() {
			try {
				if (threadAction == ACTION_FINNAL_ATTACK) {
					for (PathTracer tb:teamBlack) {
						if(tb==null) continue;
						// A unit that still has a living target keeps it and is not re-routed.
						if(tb.getTargetEnemy()!=null) if(!tb.getTargetEnemy().mDie) continue;
						// A unit that already has a non-empty path is left to finish it.
						if(!(tb.getPathCells().length==0)) continue;
						if(tb.mDie) continue;
						// On these three levels every idle black unit heads for the flag position
						// instead of an enemy.
						if(map instanceof Level2||map instanceof Level7||map instanceof Level16){
							getPath(tb, flagPT.currPoint);
							// Waits 100 ms between path requests, so each getPath call in the loop
							// is spaced out.
							Thread.sleep(100);
							continue;
						}
						// Otherwise the unit is sent to the first living white unit in slot order.
						// The break after the pause ends the search, so one path is requested per
						// black unit.
						for (int i=0;i<teamWhite.length;i++) {
							PathTracer mySelectedEnemy = teamWhite[i];
							if(mySelectedEnemy==null) continue;
							if(mySelectedEnemy.mDie) continue;
							getPath(tb, mySelectedEnemy.currPoint);
							try {
								Thread.sleep(100);
								break;
							} catch (InterruptedException ex) {
								Logger.getLogger(MapSamp.class.getName()).log(Level.SEVERE, null, ex);
							}
						}
					}
				}
			} catch (Exception e) {
				if(e!=null){
					if(e.getMessage()!=null){
						Log.d("step",e.getMessage());
					}
				}
			}

		}


		/**
		 * Applies the pending scroll offset. Sprites are aligned first, then the offset is added
		 * to the tile map, and relativePoint is reset to zero. For example, y = -5 moves mTop by
		 * -5 and leaves y at 0.
		 */
		private void moveGround() {
			alignSprites(relativePoint.x, relativePoint.y);
			if (relativePoint.y > 0) {
				tmGround.mTop += java.lang.Math.abs(relativePoint.y);
				relativePoint.y -= java.lang.Math.abs(relativePoint.y);
			} else if (relativePoint.y < 0) {
				tmGround.mTop -= java.lang.Math.abs(relativePoint.y);
				relativePoint.y += java.lang.Math.abs(relativePoint.y);
			}
			if (relativePoint.x > 0) {
				tmGround.mLeft += java.lang.Math.abs(relativePoint.x);
				relativePoint.x -= java.lang.Math.abs(relativePoint.x);
			} else if (relativePoint.x < 0) {
				tmGround.mLeft -= java.lang.Math.abs(relativePoint.x);
				relativePoint.x += java.lang.Math.abs(relativePoint.x);
			}
		}

		/**
		 * Labels every 32-pixel tile with its row-major index. With 30 columns, row 1 column 2
		 * shows 32, drawn at x = 2*32+16 = 80 minus the scroll offset.
		 */
		private void showCellsNumbers() {
			AngleFont fntBlue12 = new AngleFont(mActivity.mGLSurfaceView, 12, Typeface.createFromAsset((getAssets()), "cafe.ttf"),222,0,0,255,255,255,255);
			int count=0;
			for(int r=0;r<MapSamp.this.tmGround.mRowsCount;r++){
				for(int c=0;c<MapSamp.this.tmGround.mColumnsCount;c++){
					MyString celTxt=new MyString(fntBlue12);
					celTxt.set(String.valueOf(count));
					celTxt.mAlignment = 1;
					celTxt.mPosition.set((c*32)+16-relativePoint.x,(r*32)+16-relativePoint.y);
					count++;
					ogDashboard.addObject(celTxt);
				}
			}
		}

		/**
		 * Builds the control overlay below topControlMenu. The four group buttons sit in one row,
		 * 64 to 66 px apart and centred on the screen. The three action buttons sit 64 px further
		 * down.
		 */
		public void showControlPanel() {
			ogControlDash= new AngleObject();
			MyDemo.this.addObject(ogControlDash);
			// The backdrop is twice the screen width and 256 px tall, drawn at half opacity.
			AngleSpriteLayout popDash = new AngleSpriteLayout(mActivity.mGLSurfaceView, widthPixels * 2, 256, R.drawable.sprites, 32 * 26, 32*8, 32, 32);
			AngleSprite popup = new AngleSprite(popDash);
			popup.mAlpha = 0.5f;
			popup.mPosition.mY += topControlMenu;
			ogControlDash.addObject(popup);
			map.getCommander();
			map.getTank();
			map.getHelicopter();
			AngleSpriteLayout okBtnSL=Maps.okBtn;
			AngleSpriteLayout cancelBtnSL=Maps.cancelBtn;
			AngleSpriteLayout attackBtnSL=Maps.defenceBtn;
			AngleSpriteLayout defenceBtnSL=Maps.attackBtn;
			AngleSpriteLayout grpCommanderSL=Maps.commanderGrp;
			AngleSpriteLayout grpTankSL=Maps.tankGrp;
			AngleSpriteLayout grpHeliSL=Maps.helicopterGrp;
			AngleSpriteLayout grpAllSL=Maps.allGrp;
			okBtnPT = new AngleSprite(okBtnSL);
			cancelBtnPT = new AngleSprite(cancelBtnSL);
			defenceBtnPT = new AngleSprite(defenceBtnSL);
			attackBtnPT = new AngleSprite(attackBtnSL);
			grpCommanderPT = new AngleSprite(grpCommanderSL);
			grpTankPT = new AngleSprite(grpTankSL);
			grpHeliPT = new AngleSprite(grpHeliSL);
			grpAllPT = new AngleSprite(grpAllSL);
			grpCommanderPT.mPosition.set((widthPixels/2)-98,topControlMenu+32);
			grpTankPT.mPosition.set((widthPixels/2)-32,topControlMenu+32);
			grpHeliPT.mPosition.set((widthPixels/2)+32,topControlMenu+32);
			grpAllPT.mPosition.set((widthPixels/2)+98,topControlMenu+32);
			defenceBtnPT.mPosition.set((widthPixels/2)-64,topControlMenu+96);
			attackBtnPT.mPosition.set((widthPixels/2)+0,topControlMenu+96);
			cancelBtnPT.mPosition.set((widthPixels/2)+64,topControlMenu+96);
			ogControlDash.addObject(cancelBtnPT);
			ogControlDash.addObject(defenceBtnPT);
			ogControlDash.addObject(attackBtnPT);
			ogControlDash.addObject(grpCommanderPT);
			ogControlDash.addObject(grpTankPT);
			ogControlDash.addObject(grpHeliPT);
			ogControlDash.addObject(grpAllPT);
		}

		/**
		 * Adds the corner menu arrow and two placement buttons. The tower button is at bottom
		 * right and the mines button at bottom left, both 96 px above the screen bottom.
		 */
		public void showTrigerMenuPanel() {
			ogTriggerMenuDash= new AngleObject();
			MyDemo.this.addObject(ogTriggerMenuDash);
			AngleSpriteLayout popDash = new AngleSpriteLayout(mActivity.mGLSurfaceView, 32, 32, R.drawable.sprites, 32 * 26, 32*8, 32, 32);
			AngleSprite popup = new AngleSprite(popDash);
			popup.mAlpha=0.1f;
			popup.mPosition.set(widthPixels-16,16);
			ogTriggerMenuDash.addObject(popup);
			AngleSpriteLayout menuBtnSL=Maps.arrowBtn;
			menuBtnPT = new AngleSprite(menuBtnSL);
			menuBtnPT.mPosition.set(widthPixels-32,topControlMenu+16);
			ogTriggerMenuDash.addObject(menuBtnPT);

			AngleSpriteLayout addTowerSL=Maps.towerBtn;
			addTowerPT = new AngleSprite(addTowerSL);
			addTowerPT.mPosition.set(widthPixels-32,heightPixels - 96);
			ogTriggerMenuDash.addObject(addTowerPT);

			AngleSpriteLayout addMinesSL=Maps.minesBtn;
			addMinesPT = new AngleSprite(addMinesSL);
			addMinesPT.mPosition.set(32,heightPixels - 96);
			ogTriggerMenuDash.addObject(addMinesPT);
		}

		/**
		 * Places the flag at 896,448, which is column 28 and row 14 in 32-pixel tiles. Its
		 * currPoint is the target used by the flag-rush levels in run().
		 */
		public void addFlag() {
			flag = Maps.flag;
			flagPT = new PathTracer(new AngleSprite(slShip), flag,new GridCell[0]);
			flagPT.mPosition.mX =896;
			flagPT.mPosition.mY =448;
			ogField.addObject(flagPT);
		}



		/**
		 * Rebuilds both teams from readSettings, a comma-separated list. The header comes first.
		 * Each following token describes one unit as team|armo|x|y|kind, where team 0 is black and
		 * team 1 is white.
		 */
		public void loadGameState(){
			StringTokenizer st2 = new StringTokenizer(readSettings, ",");
			int t1I = 0;
			int t0I = 0;
			// Units already on the field are only flagged mDie rather than removed. Their slots
			// are then overwritten from index 0 up as saved units are read.
			for (int i=0;i<10;i++){
				if(teamBlack[i]!=null)
					teamBlack[i].mDie = true;
				if(teamWhite[i]!=null)
					teamWhite[i].mDie = true;
			}
			// header: map id (skipped), game status, elapsed time, white capital, black capital
			if (st2.hasMoreElements()) {
				st2.nextElement().toString();
				gameStatus = st2.nextElement().toString();
				elapsedTime = Float.parseFloat(st2.nextElement().toString());
				int t1Cap = Integer.parseInt(st2.nextElement().toString());
				Maps.setTeamWhiteCapital(t1Cap);
				int t0Cap= Integer.parseInt(st2.nextElement().toString());
				Maps.setTeamBlackCapital(t0Cap);

			}
			// t0I and t1I count units per team, so saved units fill each array from slot 0 in the
			// order they appear in the string.
			while(st2.hasMoreElements()) {
				String capturedArmy=(String)st2.nextElement();
				StringTokenizer st = new StringTokenizer(capturedArmy, "|");
				int capTeam=  Integer.parseInt(st.nextToken()); // team
				int armo = Integer.parseInt(st.nextToken()); // armo
				String x = st.nextToken();
				String y = st.nextToken();
				// This fifth field holds a one-letter unit kind, not a price: k Knight, s Soldier,
				// m Missile, h Helicopter, t Tower, b Base, x Mines.
				String price = st.nextToken().trim();
				if(capTeam==0){
					if(price.equalsIgnoreCase("k")) {
						teamBlack[t0I] = new PathTracer(map.getAngleSprite(), commander, new GridCell[0]);
						teamBlack[t0I].armyType = new Knight();
					}else if(price.equalsIgnoreCase("s")){
						teamBlack[t0I] = new PathTracer(map.getAngleSprite(), soldier, new GridCell[0]);
						teamBlack[t0I].armyType = new Soldier();
					}else if(price.equalsIgnoreCase("m")){
						teamBlack[t0I] = new PathTracer(map.getAngleSprite(), tank, new GridCell[0]);
						teamBlack[t0I].armyType = new Missile();
					}else if(price.equalsIgnoreCase("h")){
						teamBlack[t0I] = new PathTracer(map.getAngleSprite(), helicopter, new GridCell[0]);
						teamBlack[t0I].armyType = new Helicopter();
					}else if(price.equalsIgnoreCase("t")){
						teamBlack[t0I] = new PathTracer(map.getAngleSprite(), tower, new GridCell[0]);
						teamBlack[t0I].armyType = new Tower();
					}else if(price.equalsIgnoreCase("b")){
						teamBlack[t0I] = new PathTracer(map.getAngleSprite(), base, new GridCell[0]);
						teamBlack[t0I].armyType = new Base();
					}else if(price.equalsIgnoreCase("x")){
						teamBlack[t0I] = new PathTracer(map.getAngleSprite(), mines, new GridCell[0]);
						teamBlack[t0I].armyType = new Mines();
						// Mines get timedLife set here because the flag is not carried in the
						// saved string.
						teamBlack[t0I].armyType.timedLife = true;
					}
					// The team field is set directly after the sprite is built. armo and position
					// then overwrite the defaults of the new army type.
					teamBlack[t0I].team=0;
					teamBlack[t0I].armyType.setArmo(armo);
					teamBlack[t0I].mPosition.mX = Float.parseFloat(x);
					teamBlack[t0I].mPosition.mY = Float.parseFloat(y);
					t0I++;
				}else if(capTeam==1){
					if(price.equalsIgnoreCase("k")) {
						teamWhite[t1I] = new PathTracer(map.getAngleSprite(), commanderred, new GridCell[0]);
						teamWhite[t1I].armyType = new Knight();
					}else if(price.equalsIgnoreCase("s")){
						teamWhite[t1I] = new PathTracer(map.getAngleSprite(), soldierred, new GridCell[0]);
						teamWhite[t1I].armyType = new Soldier();
					}else if(price.equalsIgnoreCase("m")){
						teamWhite[t1I] = new PathTracer(map.getAngleSprite(), tankred, new GridCell[0]);
						teamWhite[t1I].armyType = new Missile();
					}else if(price.equalsIgnoreCase("h")){
						teamWhite[t1I] = new PathTracer(map.getAngleSprite(), helicopterred, new GridCell[0]);
						teamWhite[t1I].armyType = new Helicopter();
					}else if(price.equalsIgnoreCase("t")){
						teamWhite[t1I] = new PathTracer(map.getAngleSprite(), towerred, new GridCell[0]);
						teamWhite[t1I].armyType = new Tower();
					}else if(price.equalsIgnoreCase("b")){
						teamWhite[t1I] = new PathTracer(map.getAngleSprite(), basered, new GridCell[0]);
						teamWhite[t1I].armyType = new Base();
					}else if(price.equalsIgnoreCase("x")){
						teamWhite[t1I] = new PathTracer(map.getAngleSprite(), mines, new GridCell[0]);
						teamWhite[t1I].armyType = new Mines();
						teamWhite[t1I].armyType.timedLife = true;
					}
					teamWhite[t1I].team=1;
					teamWhite[t1I].armyType.setArmo(armo);
					teamWhite[t1I].mPosition.mX = Float.parseFloat(x);
					teamWhite[t1I].mPosition.mY = Float.parseFloat(y);
					// Only white units get setCustomSettings on load, matching what the add
					// methods do when buying a white unit.
					teamWhite[t1I].armyType.setCustomSettings();
					t1I++;
				}

			}
		}

	}
}
