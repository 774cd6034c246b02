package com.galromex.armywar;

import android.content.Intent;
import android.graphics.Point;
import android.util.Log;

import as.AStar;
import as.Location;
import as.Node;

import com.angle.AngleActivity;
import com.angle.AngleObject;
import com.angle.AngleSound;
import com.angle.AngleSprite;
import com.angle.AngleSpriteLayout;
import com.angle.AngleString;
import com.angle.AngleTileMap;
import com.angle.AngleUI;
import com.angle.AngleVector;
import com.astar.GridCell;
import com.galromex.army.Army;
import com.galromex.army.Helicopter;
import com.galromex.army.Knight;
import com.galromex.army.Missile;
import com.galromex.army.Soldier;
import com.galromex.army.Tower;
import com.galromex.maps.Level16;
import com.galromex.maps.Level18;
import com.galromex.maps.Level19;
import com.galromex.maps.Level2;
import com.galromex.maps.Level4_1;
import com.galromex.maps.Level5;
import com.galromex.maps.Level7;
import com.galromex.maps.Level9;
import com.galromex.maps.Maps;
import com.galromex.utils.Utils;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class MapSamp extends AngleActivity {

	public static final List<AngleVector> MAP_INVALID_CELLS_POINTS = new LinkedList<AngleVector>();

	private AngleTileMap tmGround;
	int[][] grid;
	int[][] airGrid;
	int[] costs;

	public static MyDemo.PathTracer flagPT;
	public AngleSprite addTowerPT;
	public AngleSprite addMinesPT;
	public static int topControlMenu = 50;
	
	public static int tSize = 0;
	public static int tBlackSize = 0;
	public static MyDemo.PathTracer[] teamBlack = new MyDemo.PathTracer[20];
	public static MyDemo.PathTracer[] teamWhite = new MyDemo.PathTracer[20];
	
	public static String gameStatus = "stoped";
	public static boolean isControlPanelUp = false;
	public static boolean pressing = false;
	public static boolean longTouch = false;
	
	public static int widthPixels;
	public static int heightPixels;
	
	public static Point longTouchPoint = new Point(0,0);
	public static Point relativePoint = new Point(0,0);
	public static int hintCounter = 1;
	public static float elapsedTime = 0f;
	public static AngleObject ogField;
	public static AngleObject ogDashboard;
	
	public static AngleSound sndMachineGun;
	public static AngleSound sndMachineGunBig;
	public static AngleSound sndBomb;
	public static AngleSound sndLaunch;
	public static AngleSound sndYesSr;
	public static AngleSound sndAlarm;
	public static AngleSound sndEngage;
	public static AngleSound sndMusic;
	
	public static int bigBombCounter = 0;
	public static boolean launchBigBomb = false;
	
	
	Maps map;
	Utils utils = new Utils();
	
	public boolean addTower = false;
	public boolean addMines = false;
	public boolean drawTower = false;
	public boolean drawMines = false;
	
	public boolean grpSoldier = false;
	public boolean grpCommander = false;
	public boolean grpTank = false;
	public boolean grpHeli = false;



	public class MyDemo extends AngleUI implements Runnable {
		private AngleSprite mShip;
		private final AngleSpriteLayout missile;


		private final AngleString mText;
		private final AngleString mTime;
		private final AngleString armySize;
		
		boolean playMachineGun = false;
		boolean playMachineGunBig = false;
		boolean playBomb = false;
		boolean playLaunch = false;
		boolean playYesSr = false;
		boolean playAlarm = false;
		boolean playEngage = false;
		PathTracer selectedTargetPT = null;
		
		int startX = -1;
		int startY = -1;
		int finishX = -1;
		int finishY = -1;
		boolean lauchAttack = true;
		boolean lauchFinalAttack = false;
		float twoSecs = 0f;
		float tenSecs = 10f;
		float halfSec = 0f;
		int ACTION_FINNAL_ATTACK = 1;
		int threadAction = 0;
		
		@Override
		public synchronized void step(float secondsElapsed) {
			try{
			

			if(tenSecs > 5 && ArmyWar.tutorialIsOn && map.nextHint){
				map.showHint(hintCounter);
				tenSecs = 0;
                hintCounter++;
			}
			if(sndMusic != null && !sndMusic.isPlaying())
				sndMusic.play(1.0f,false);	
			
			
            Log.d("elapsedTime", String.valueOf(elapsedTime));
            if(playBomb)
            	sndBomb.play(.25f);
            
            if(playLaunch)
            	sndLaunch.play(.25f);
            
            if(playMachineGun)
            	sndMachineGun.play(.25f);

            if(playMachineGunBig)
            	sndMachineGunBig.play(.25f);
            
            if(playYesSr && !sndYesSr.isPlaying())
            	sndYesSr.play(.95f);            

            if(playAlarm && !sndAlarm.isPlaying())
            	sndAlarm.play(.55f);            

            if(playEngage && !sndEngage.isPlaying())
            	sndEngage.play(.95f);            
            

            elapsedTime += secondsElapsed;  //tracks the time so far
            halfSec += secondsElapsed;
            twoSecs += secondsElapsed;
            tenSecs += secondsElapsed;

            // The view is inside bounds when top and left are not negative and the far edge fits
            // within the map, 32 pixels per tile. The vertical limit allows 64 extra pixels for
            // the control menu; for example, 40 rows on an 800 pixel screen give a maximum top of
            // 1280-800+64 = 544.
            if(tmGround.mTop >= 0 && tmGround.mLeft >= 0 && tmGround.mTop <= tmGround.mRowsCount*32-heightPixels + 64 && tmGround.mLeft <= tmGround.mColumnsCount*32-widthPixels){
            	moveGround();
            }else{
            	//Pull the map back inside its bounds
            	if(tmGround.mTop < topControlMenu * -1){
            		Log.d("relative.y", String.valueOf(relativePoint.y));
            		Log.d("tmGround.mTop", String.valueOf(tmGround.mTop));
            		relativePoint.y += 10;
                }else if(tmGround.mTop > tmGround.mRowsCount*32-heightPixels){
                	// This pulls top back to rows*32-height+64, matching the upper limit of the
                	// bounds check above.
                	relativePoint.y += (tmGround.mRowsCount*32-heightPixels - tmGround.mTop) + 64;
                }
                if(tmGround.mLeft < 0){
                	relativePoint.x -= (tmGround.mLeft);
                }else if(tmGround.mLeft > tmGround.mColumnsCount*32-widthPixels){
                	relativePoint.x += (tmGround.mColumnsCount*32-widthPixels - tmGround.mLeft);
                }
            	moveGround();
            }

			gameStatus = "running";
			
			//If half a second has elapsed
			if(halfSec >= .5){
				halfSec = 0;
				tSize = 0;
				tBlackSize = 0;
				// Counting only runs every half second. tSize and tBlackSize are rebuilt from
				// scratch, so dead or empty slots are never counted.
				for(PathTracer pt : teamWhite){
					if(pt != null && !pt.mDie){
						tSize++;
						if(selectedTargetPT != null){
							if (getSelectedEnemySpriteInAttackArea(pt.currPoint.mX,pt.currPoint.mY,pt) != null)
								if(!(pt.getArmyType() instanceof Tower))
									pt.targetEnemy = selectedTargetPT;
						}
					}
				}
				
				// A selected target is applied once to units that can reach it, and then cleared.
				// Towers keep their own targets.
				selectedTargetPT = null;

				for(PathTracer pt : teamBlack){
					if(pt != null && !pt.mDie)
						tBlackSize++;
				}
				
		        if(!mText.mString.equals("$"+Maps.getTeamWhiteCapital().toString()))
		        	mText.set("$"+Maps.getTeamWhiteCapital().toString());
		        
		        if(map instanceof Level5 || map instanceof Level7 || map instanceof Level16 || map instanceof Level19 || map instanceof Level4_1){
					mTime.set(String.valueOf(Utils.getMunites(Math.round(600.0f - elapsedTime))));
		        }else if(map instanceof Level9 || map instanceof Level18){
					mTime.set(map.getMessage());
					map.setTopView();
				}
				
		        if(!armySize.mString.equals(tSize+"/20"))
		        	armySize.set(tSize+"/20");

		        // When both sides are below 350, black capital is reset to 2000, so a stalemate
		        // cannot end with neither side able to buy units.
		        if(Maps.getTeamBlackCapital()<350 && Maps.getTeamWhiteCapital()<350)
					Maps.setTeamBlackCapital(2000);
				
				
				// These checks run after gameStatus has been set to "running" earlier in this
				// step. The guard only stops the win check from firing in the same step as a fail.
				if(tSize <= 0 && Maps.getTeamWhiteCapital()<350 && gameStatus.equals("running")){
					gameStatus = "fail";
					GameOver.parent = mActivity;
					Intent intent = new Intent(mActivity,GameOver.class);
					startActivity(intent);
				}
				
				if(((tBlackSize<=0 && Maps.getTeamBlackCapital()<350) || map.isObjectiveCompleted(elapsedTime)) && gameStatus.equals("running")){
					gameStatus = "win";
					// Winning unlocks the next level by writing "win" to the next level's settings
					// file.
					String lock = "level" + String.valueOf(ArmyWar.level + 1)+".dat";
					Utils utils = new Utils();
					utils.WriteSettings(mActivity,lock,"win");
	                Intent intent = new Intent(mActivity,GameOver.class);
	                GameOver.parent = mActivity;
	                startActivity(intent);
				}
			}
			
			if(longTouch){
				isControlPanelUp = true;
				pressing = false;
				longTouch = false;
				vibrate(20);
				showControlPanel();
			}
			
			if(launchBigBomb){
				PathTracer mainBase = map.getMainBase();
				vibrate(20);
				for(PathTracer pt : teamBlack){
					// Each unit with ammunition gets a missile at double gun power, fired from the
					// main base. Targets are taken from teamBlack in slot order.
					if(pt != null && !pt.mDie && pt.armyType.getArmo()>0 ){
		            	armSprite as = new armSprite(mShip, missile, pt, mainBase);
		            	as.mPosition.set(mainBase.mPosition.mX, mainBase.mPosition.mY);
		                as.armType = new Missile();
		                int bigpower = as.armType.getGunPower();
		                as.armType.setGunPower(bigpower*2);
		                ogDashboard.addObject(as);
		                playMachineGun = true;

		                bigBombCounter++;
		                // The volley stops after 11 missiles, since the counter goes past 10. That
		                // can be spread over several steps if fewer units are alive. launchBigBomb
		                // stays set until then.
		                if(bigBombCounter > 10){
		                	break;
		                }
			        }
				}
				
				//Back to normal values
				if(bigBombCounter > 10){
					bigBombCounter = 0;
					launchBigBomb = false;
				}
				
			}
			
			if(drawTower){
				vibrate(20);
                
	            addTowerPT.mAlpha = 1f;
	            addMinesPT.mAlpha = 1f;
	            
	            //Validate the selected cell tile
	            boolean isvalid = true;
	            GridCell sc = getSelectedCell((int)longTouchPoint.x,(int)longTouchPoint.y);
	            float rly = sc.getPosition().x;
	            // The cell position is stored swapped: its x is compared against the invalid
	            // point's mX and its y against mY, so MAP_INVALID_CELLS_POINTS entries hold the
	            // cell x in mX and the cell y in mY.
	            float rlx = sc.getPosition().y;  
				Iterator<AngleVector> iterator = MAP_INVALID_CELLS_POINTS.iterator();
				while (iterator.hasNext()){
					AngleVector p = iterator.next();
					Log.d("Ivalid Cels",p.mX+"-"+p.mY);
					if(rly ==p.mX && rlx==p.mY){
						isvalid = false;
						vibrate(50);
						break;
					}
				}
				if(isvalid)
					addTowerSprite(longTouchPoint.x, longTouchPoint.y);

				addTower = false;
				drawTower = false;
			}else if(drawMines){
				vibrate(20);
                
	            addTowerPT.mAlpha = 1f;
	            addMinesPT.mAlpha = 1f;
	            
	            //Validate the selected cell tile
	            boolean isvalid = true;
	            GridCell sc = getSelectedCell((int)longTouchPoint.x,(int)longTouchPoint.y);
	            float rly = sc.getPosition().x;
	            // Same swapped comparison as for towers; entries in MAP_INVALID_CELLS_POINTS must
	            // be stored in the same order.
	            float rlx = sc.getPosition().y;  
				Iterator<AngleVector> iterator = MAP_INVALID_CELLS_POINTS.iterator();
				while (iterator.hasNext()){
					AngleVector p = iterator.next();
					Log.d("Ivalid Cels",p.mX+"-"+p.mY);
					if(rly ==p.mX && rlx==p.mY){
						isvalid = false;
						vibrate(50);
						break;
					}
				}
				if(isvalid){
					//Verify that there is no enemy army near the selected cell
					float tlrx = tmGround.mLeft;
					float tlry = tmGround.mTop;
					for(PathTracer pt : teamBlack){
			            if(pt != null && !pt.mDie && pt.armyType.getArmo()>0 ){
			            	AngleVector av = new AngleVector();
			            	// Touch points are screen coordinates while unit positions are map
			            	// coordinates, so the map's left/top offset is subtracted before the
			            	// proximity test.
			            	av.set((float)longTouchPoint.x-tlrx, (float)longTouchPoint.y-tlry);
			            	if(pt.mPosition.near(av)){
			            		isvalid = false;
			            		vibrate(50);
			            		break;
			            	}
			            }
					}
				}
					
				if(isvalid)
					addMinesSprite(longTouchPoint.x, longTouchPoint.y);

				addMines = false;
				drawMines = false;
				
			}
			
			if(longTouchPoint != null && (grpSoldier || grpCommander || grpTank || grpHeli)){
				
	            isControlPanelUp = false;
				pressing = false;
				longTouch = false;
				vibrate(20);
				
				GridCell targetCell = getSelectedCell(longTouchPoint.x,longTouchPoint.y);
				PathTracer sourcePT = null;
				if(targetCell != null){
					for (int i=0; i < teamWhite.length; i++){
						sourcePT = teamWhite[i];
						if(sourcePT != null && !sourcePT.mDie){
							boolean selectArmy = false;
							// A unit is picked when every ticked group flag matches its army type;
							// with all four flags set any unit qualifies. Since one unit has one
							// type, ticking two or three groups without the fourth selects
							// nothing.
							if((grpSoldier && grpCommander && grpTank && grpHeli) || ((!grpSoldier || sourcePT.getArmyType() instanceof Soldier) && (!grpCommander || sourcePT.getArmyType() instanceof Knight) && (!grpTank || sourcePT.getArmyType() instanceof Missile) && (!grpHeli || sourcePT.getArmyType() instanceof Helicopter)))
								selectArmy = true;
							
							if(selectArmy){
								playYesSr = true;
								// The unit position is map-relative, so adding the tile map offset
								// converts it to the screen coordinates getSelectedCell expects.
								GridCell ptpc = getSelectedCell(new Float(sourcePT.mPosition.mX + tmGround.mLeft).intValue(),new Float(sourcePT.mPosition.mY + tmGround.mTop).intValue());
								startX = (int) ptpc.getPosition().x; 
								startY = (int) ptpc.getPosition().y;
								
								if(sourcePT != null && !sourcePT.mDie){
									setEndPoints(targetCell);
									finishX = (int) targetCell.getPosition().x;
									finishY = (int) targetCell.getPosition().y;
									
									AStar aStar;
									if(sourcePT.getArmyType() instanceof Helicopter)
										aStar = new AStar(airGrid,costs,new Location(startX,startY),new Location(finishX,finishY));
									else
										aStar = new AStar(grid,costs,new Location(startX,startY),new Location(finishX,finishY));
									// Helicopters search airGrid and other units search grid. A
									// null solution leaves the old path, but step is still reset
									// to 0.
									Vector<Node> solution = aStar.AStarSearch(null);
									if(solution != null){
										GridCell[] path = new GridCell[solution.size()];
										int ii = 0;
										for(Node node: solution){
											// Grid locations map straight to tile map cells as
											// [x][y].
											path[ii] = tmGround.getCells()[node.getLocation().x][node.getLocation().y];
											ii++;
										}
										sourcePT.setPathCells(path);
										sourcePT.setManualMove(true);
									}
									sourcePT.step = 0;
								}
							}
						}
					}
				}
				
				grpSoldier = false;
				grpCommander = false;
				grpTank = false;
				grpHeli = false;
				
			}
			
			if(lauchAttack && map.initialAtack(elapsedTime)){
				lauchAttack = false;
				lauchFinalAttack = true;
				//Decide What army to send
				Integer[] nextAttack = map.getNextAttack();
				// Each attack index chooses the black unit and its white target from the same slot
				// in both arrays.
				for(Integer p:nextAttack){
					PathTracer sourcePT = teamBlack[p];
					PathTracer targetPT = teamWhite[p];
					
					
					// On these levels units head for the flag instead. There is no null or death
					// check here, so every listed slot must hold a live unit.
					if(map instanceof Level2 || map instanceof Level7 || map instanceof Level16)
						getPath(sourcePT,flagPT.currPoint);
					else if(sourcePT != null && targetPT != null && sourcePT.getTargetEnemy() == null && sourcePT.getPathCells().length == 0 && !sourcePT.mDie)
						getPath(sourcePT,targetPT.currPoint);

				}
				
			}
			
			// Every two seconds the final attack runs on a new low priority thread; see run for
			// ACTION_FINNAL_ATTACK.
			if(twoSecs > 2 && lauchFinalAttack){
				twoSecs = 0;
				threadAction = ACTION_FINNAL_ATTACK;
				Thread t = new Thread(this); 
				t.setPriority(Thread.MIN_PRIORITY);
				t.start();
			}
			Army createPhoneArmy = map.createPhoneArmy(elapsedTime);
			if(createPhoneArmy != null){
				int i = 0;
				for(PathTracer pt : teamBlack){
					// Each spawn fills every empty or dead slot, not just one. Slot index i also
					// selects the spawn spot, and the capital is charged once per unit placed.
					if(pt == null || pt.mDie){
						AngleSpriteLayout pcLayout = null;
						if (createPhoneArmy instanceof Soldier) {
							pcLayout = map.getSoldier();
						} else if (createPhoneArmy instanceof Knight) {
							pcLayout = map.getCommander();
						} else if (createPhoneArmy instanceof Missile) {
							pcLayout = map.getTank();
						} else if (createPhoneArmy instanceof Helicopter) {
							pcLayout = map.getHelicopter();
						}
						
						GridCell[] cells = new GridCell[0];
		            	AngleVector newPhoneArmySpot = map.getNewPhoneArmySpot(i);
						teamBlack[i] = new PathTracer(map.getAngleSprite(),pcLayout, cells);
						teamBlack[i].mPosition.set(newPhoneArmySpot);
						teamBlack[i].setArmyType(createPhoneArmy);
						teamBlack[i].setTeam(0);
						Maps.setTeamBlackCapital((Maps.getTeamBlackCapital().intValue() - createPhoneArmy.getPrice()));
						ogField.addObject(teamBlack[i]);
					}
					i++;
				}
			}
			

			}catch(Exception e){
				e.printStackTrace();
			}

			// Sound flags last a single step. They are cleared even after an exception so that a
			// sound never repeats every frame.
			playBomb = false;
			playLaunch = false;
			playMachineGun = false;
			playMachineGunBig = false;
			playYesSr = false;
			playEngage = false;
			playAlarm = false;
			super.step(secondsElapsed);
		}
	
	}


}
