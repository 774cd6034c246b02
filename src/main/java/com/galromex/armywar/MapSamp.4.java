package com.galromex.armywar;

import android.util.Log;

import com.angle.AngleActivity;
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
import com.galromex.maps.Maps;
import com.galromex.utils.MyString;

/**
 * Battle-field helpers of the inner MyDemo class: hit tests, enemy and ally
 * lookups, the nudging of sprites when the view scrolls, and the spawning of
 * new units for the white team.
 */
public class MapSamp extends AngleActivity {
	public static AngleObject ogField = null;
	public static AngleObject ogDashboard = null;
	public static MyDemo.PathTracer[] teamBlack = new MyDemo.PathTracer[20];
	public static MyDemo.PathTracer[] teamWhite = new MyDemo.PathTracer[20];
	public static MyDemo.PathTracer flagPT = null;
	
	private AngleTileMap tmGround;
	public AngleSprite addCommanderPT;
	public AngleSprite addTowerPT;
	public AngleSprite addMinesPT;
	
	Maps map;
	
	public class MyDemo extends AngleUI implements Runnable{
		private AngleSprite mShip;
		
		private final AngleSpriteLayout commanderred;
		private final AngleSpriteLayout towerred;
		
		PathTracer selectedTargetPT = null;
		
		public class ExplosionSprite extends AngleSprite {
			int frame = 0;
			float fps = 0.0f;
			float refreshFPS = 0.1f;

			public ExplosionSprite(AngleSpriteLayout spriteFrame) {
				super(spriteFrame);
			}

			@Override
			public void step(float dt) {
				// A frame gap over one second ends the explosion at once rather than letting it
				// skip frames.
				if (dt > 1)
					mDie = true;
				fps += dt;
				if (fps < refreshFPS)
					super.step(dt);
				else {
					fps = 0f;
					// The frame advances by 4 every refreshFPS seconds; setFrame still runs for
					// the frame that marks it dead, so 0, 4, …, 28 are shown.
					if (frame > 26)
						mDie = true;
					setFrame(frame);
					frame += 4;
					super.step(dt);
				}
			}
		}
		
		// Moves units, the flag and the overlay sprites opposite to the scroll offset.
		private void alignSprites(float x, float y){
			try{
				
				for(PathTracer cp : teamBlack){
					if(cp==null)continue;
					if(y>0)cp.currPoint.mY -= Math.abs(y);
					else if(y<0)cp.currPoint.mY += Math.abs(y);
					if(x>0)cp.currPoint.mX -= Math.abs(x);
					else if(x<0)cp.currPoint.mX += Math.abs(x);
				}
				
				for(PathTracer cp : teamWhite){
					if(cp==null)continue;
					if(y>0)cp.currPoint.mY -= Math.abs(y);
					else if(y<0)cp.currPoint.mY += Math.abs(y);
					if(x>0)cp.currPoint.mX -= Math.abs(x);
					else if(x<0)cp.currPoint.mX += Math.abs(x);
				}
				
				if(flagPT!=null){
					if(y>0)flagPT.currPoint.mY -= Math.abs(y);
					else if(y<0)flagPT.currPoint.mY += Math.abs(y);
					if(x>0)flagPT.currPoint.mX -= Math.abs(x);
					else if(x<0)flagPT.currPoint.mX += Math.abs(x);
				}
				
				// Only armSprite, MyString, ExplosionSprite and ExplosionSprite2 children move;
				// other dashboard items stay fixed on screen.
				for(AngleObject obp : ogDashboard.getmChilds()){
					if(!(obp instanceof armSprite) && !(obp instanceof MyString) && !(obp instanceof ExplosionSprite) && !(obp instanceof ExplosionSprite2))continue;
					if(y>0){
						if(obp instanceof MyString)((MyString)obp).mPosition.mY -= Math.abs(y);
						else ((AngleSprite)obp).mPosition.mY -= Math.abs(y);
					}
					else if(y<0){
						if(obp instanceof MyString)((MyString)obp).mPosition.mY += Math.abs(y);
						else ((AngleSprite)obp).mPosition.mY += Math.abs(y);
					}
					if(x>0){
						if(obp instanceof MyString)((MyString)obp).mPosition.mX -= Math.abs(x);
						else ((AngleSprite)obp).mPosition.mX -= Math.abs(x);
					}
					else if(x<0){
						if(obp instanceof MyString)((MyString)obp).mPosition.mX += Math.abs(x);
						else ((AngleSprite)obp).mPosition.mX += Math.abs(x);
					}
				}
				
			    // Only ExplosionSprite2 objects on the field are shifted here; PathTracers on the
			    // field were already moved through the team arrays.
			    for(AngleObject ogb : ogField.getmChilds()){
			    	if(ogb instanceof ExplosionSprite2){
			    		if(y>0)((ExplosionSprite2)ogb).mPosition.mY -= Math.abs(y);
						else if(y<0)((ExplosionSprite2)ogb).mPosition.mY += Math.abs(y);
						if(x>0)((ExplosionSprite2)ogb).mPosition.mX -= Math.abs(x);
						else if(x<0)((ExplosionSprite2)ogb).mPosition.mX += Math.abs(x);
			    	}
			    }
			}
			catch (Exception e){
				// Any failure, such as a null group, stops the rest of the alignment and is only
				// logged.
				Log.d("step",e.getMessage());
			}
		}
		
		/**
		 * The hit box is one tile wide and one tile high, centred on (tx, ty) after the ground
		 * offset is added; with a 640-wide map of 20 columns it spans 16 either side.
		 */
		public boolean isSpriteClicked(float x, float y, float tx, float ty){
			float startX = tmGround.mLeft + tx - tmGround.mWidth / tmGround.mColumnsCount / 2;
			float endX = tmGround.mLeft + tx + tmGround.mWidth / tmGround.mColumnsCount / 2;
			float startY = tmGround.mTop + ty - tmGround.mHeight / tmGround.mRowsCount / 2;
			float endY = tmGround.mTop + ty + tmGround.mHeight / tmGround.mRowsCount / 2;
			
			if(x >= startX && x <= endX && y >= startY && y <= endY)return true;
			else return false;
		}
		
		/**
		 * Returns the first PathTracer on the field whose one-tile box holds the point, or null
		 * when none does or when a lookup fails.
		 */
		private PathTracer getSelectedSprite(float x, float y){
			try{
				float startX, endX, startY, endY;
				
				for(AngleObject ao : ogField.getmChilds()){
					if(ao instanceof PathTracer){
						PathTracer pt = (PathTracer) ao;
						startX = pt.currPoint.mX + tmGround.mLeft - tmGround.mWidth / tmGround.mColumnsCount / 2;
						endX = pt.currPoint.mX + tmGround.mLeft + tmGround.mWidth / tmGround.mColumnsCount / 2;
						startY = pt.currPoint.mY +tmGround.mTop - tmGround.mHeight / tmGround.mRowsCount / 2;
						endY = pt.currPoint.mY + tmGround.mTop + tmGround.mHeight / tmGround.mRowsCount / 2;
						
						if(x >= startX && x <= endX && y >= startY && y <= endY){
							return pt;
						}
					}
				}
			}
			catch (Exception e){
				Log.d("step",e.getMessage());
			}
			
			return null;	
		}
		
		/**
		 * Returns the first enemy on the field of a listed unit type within the soldier's
		 * detection range of (x, y), or null. Team equality decides who is an enemy.
		 */
		public PathTracer getEnemySpriteInArea(float x, float y, PathTracer soldier){
			try{
				float startX, endX, startY, endY;
				
				for(AngleObject ao : ogField.getmChilds()){
					if(ao instanceof PathTracer){
						PathTracer pt = (PathTracer) ao;
						if(pt.armyType instanceof Soldier||
								pt.armyType instanceof Knight||
								pt.armyType instanceof Base||
								pt.armyType instanceof Tower ||
								pt.armyType instanceof Missile || pt.armyType instanceof Helicopter){
							// Targets with no position, and calls with no soldier or army type,
							// are skipped instead of failing.
							if(pt.currPoint == null)continue;
							if(soldier == null||soldier.getArmyType() == null)continue;
							
							// The box is centred on the candidate target, not on the soldier, and
							// is 32 units per point of detection range each way; with a range of 3
							// it spans 96 either side. Testing (x, y) against it is the same as a
							// box around the soldier.
							startX = Math.round(pt.currPoint.mX - (32 * soldier.getArmyType().getDetectionRange()));
							endX = Math.round(pt.currPoint.mX + (32 * soldier.getArmyType().getDetectionRange()));
							startY = Math.round(pt.currPoint.mY - (32 * soldier.getArmyType().getDetectionRange()));
							endY = Math.round(pt.currPoint.mY + (32 * soldier.getArmyType().getDetectionRange()));
							
							if(soldier.getTeam() != pt.getTeam()){
								if(x >= startX && x <= endX && y >= startY && y <= endY){
									return pt;
								}
							}
						}
					}
				}
			}
			catch (Exception e){
				Log.d("step",e.getMessage());
			}
			
			return null;	
		}
		
		public PathTracer getSelectedEnemySpriteInAttackArea(float x, float y, PathTracer soldier){
			if(selectedTargetPT==null)return null;
			
			try{
				float startX, endX, startY, endY;
				
				for(AngleObject ao : ogField.getmChilds()){
					if(ao instanceof PathTracer){
						PathTracer pt = (PathTracer) ao;
						if(pt.armyType instanceof Soldier||
								pt.armyType instanceof Knight||
								pt.armyType instanceof Base||
								pt.armyType instanceof Tower ||
								pt.armyType instanceof Missile || pt.armyType instanceof Helicopter){
							if(pt.currPoint == null)continue;
							if(soldier == null||soldier.getArmyType() == null)continue;
							
							startX = Math.round(pt.currPoint.mX - (32 * soldier.getArmyType().getAttackRange()));
							endX = Math.round(pt.currPoint.mX + (32 * soldier.getArmyType().getAttackRange()));
							startY = Math.round(pt.currPoint.mY - (32 * soldier.getArmyType().getAttackRange()));
							endY = Math.round(pt.currPoint.mY + (32 * soldier.getArmyType().getAttackRange()));
							
							if(soldier.getTeam() != pt.getTeam()){
								// Only the target chosen in selectedTargetPT is returned, and only
								// while it is in attack range; any other enemy in range is passed
								// over.
								if(x >= startX && x <= endX && y >= startY && y <= endY && pt==selectedTargetPT){
									return pt;
								}
							}
						}
					}
				}
			}
			catch (Exception e){
				Log.d("step",e.getMessage());
			}
			
			return null;	
		}
		
		public PathTracer getEnemySpriteInAttackArea(float x, float y, PathTracer soldier){
			try{
				float startX, endX, startY, endY;
				
				for(AngleObject ao : ogField.getmChilds()){
					if(ao instanceof PathTracer){
						PathTracer pt = (PathTracer) ao;
						if(pt.armyType instanceof Soldier||
								pt.armyType instanceof Knight||
								(pt.armyType instanceof Base && !(soldier.getArmyType() instanceof Tower))||
								pt.armyType instanceof Tower ||
								pt.armyType instanceof Missile || pt.armyType instanceof Helicopter){
							if(pt.currPoint == null)continue;
							if(soldier == null||soldier.getArmyType() == null)continue;
							
							startX = Math.round(pt.currPoint.mX - (32 * soldier.getArmyType().getAttackRange()));
							endX = Math.round(pt.currPoint.mX + (32 * soldier.getArmyType().getAttackRange()));
							startY = Math.round(pt.currPoint.mY - (32 * soldier.getArmyType().getAttackRange()));
							endY = Math.round(pt.currPoint.mY + (32 * soldier.getArmyType().getAttackRange()));
							
							if(soldier.getTeam() != pt.getTeam()){
								if(x >= startX && x <= endX && y >= startY && y <= endY){
									return pt;
								}
							}
						}
					}
				}
			}
			catch (Exception e){
				Log.d("step",e.getMessage());
			}
			
			return null;	
		}
		
		public PathTracer[] getAliedSpriteInArea(float x, float y, PathTracer soldier){
			float startX, endX, startY, endY;
			
			AngleObject[] children = ogField.getmChilds();
			// Holds at most 10 allies, in field order; more than 10 matches overflows the array,
			// which the catch below only logs, so the array comes back with the first 10. Unused
			// slots stay null, so callers must skip nulls.
			PathTracer[] allies = new PathTracer[10];
			try{
				int at = 0;
				for(AngleObject ao : children){
					if(ao instanceof PathTracer){
						PathTracer pt = (PathTracer) ao;
						if(pt.currPoint == null)continue;
						if(soldier == null||soldier.getArmyType() == null)continue;
						
						// The ally box is a fixed 160 units each way from the ally, unlike the
						// enemy lookups, which scale with the soldier's range.
						startX = Math.round(pt.currPoint.mX - (160));
						endX = Math.round(pt.currPoint.mX + (160));
						startY = Math.round(pt.currPoint.mY - (160));
						endY = Math.round(pt.currPoint.mY + (160));
						
						if(soldier.getTeam() == pt.getTeam()){
							if(x >= startX && x <= endX && y >= startY && y <= endY){
								allies[at] = pt;
								at++;
							}
						}
					}
				}
			}
			catch (Exception e){
				Log.d("step",e.getMessage());
			}
			
			return allies;	
		}
		
		public void addTowerSprite(float x, float y){
			try{
				AngleSpriteLayout mTower = Maps.towerred;
				float screenX = tmGround.mLeft;
				float screenY = tmGround.mTop;
				int counter = 0;

				for(PathTracer pt : teamWhite){
					// Dead or zero-armo entries are freed before the slot test, so a slot held by
					// a dead unit can be reused in the same pass. A unit is placed in the first
					// free slot that the white capital can pay for, and at most one is added per
					// call.
					if(teamWhite[counter]!=null && (teamWhite[counter].mDie || teamWhite[counter].getArmyType().getArmo() <= 0)){
						teamWhite[counter] = null;
					}
					// A fresh Tower is built only to read its price, before spending it. If the
					// capital falls short, every slot is still swept for dead units but nothing is
					// added.
					if((teamWhite[counter]==null || teamWhite[counter].mDie) && Maps.getTeamWhiteCapital()-new Tower().getPrice()>=0){
						PathTracer addTowerPT = new PathTracer(mShip, mTower, new GridCell[0]);
			    		// The tap is in screen space, and the stored position is made relative to
			    		// the ground map by taking off its left and top offsets.
			    		addTowerPT.mPosition.set(x-screenX, y-screenY);
			    		addTowerPT.setArmyType(new Tower());
			    		addTowerPT.setTeam(1);
			    		// Placed towers and mines get timedLife set, while soldiers and commanders
			    		// do not.
			    		addTowerPT.armyType.timedLife = true;
			    		
			    		teamWhite[counter] = addTowerPT;
			    		Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital() - addTowerPT.getArmyType().getPrice());
			    		
			    		// Custom settings are applied after the unit is stored and paid for, and
			    		// before it joins the field.
			    		addTowerPT.armyType.setCustomSettings();
			    		
			    		MapSamp.ogField.addObject(addTowerPT);
						break;
					}
					
					counter++;
				}
			}
			catch (Exception e){
				Log.d("step",e.getMessage());
			}
		}
		
		public void addMinesSprite(float x, float y){
			try{
				AngleSpriteLayout mMines = Maps.minesred;
				float screenX = tmGround.mLeft;
				float screenY = tmGround.mTop;
				int counter = 0;

				for(PathTracer pt : teamWhite){
					if(teamWhite[counter]!=null && (teamWhite[counter].mDie || teamWhite[counter].getArmyType().getArmo() <= 0)){
						teamWhite[counter] = null;
					}
					if((teamWhite[counter]==null || teamWhite[counter].mDie) && Maps.getTeamWhiteCapital()-new Mines().getPrice()>=0){
						PathTracer addMinesPT = new PathTracer(mShip, mMines, new GridCell[0]);
			    		addMinesPT.mPosition.set(x-screenX, y-screenY);
			    		addMinesPT.setArmyType(new Mines());
			    		addMinesPT.setTeam(1);
			    		addMinesPT.armyType.timedLife = true;
			    		
			    		teamWhite[counter] = addMinesPT;
			    		Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital() - addMinesPT.getArmyType().getPrice());
			    		
			    		addMinesPT.armyType.setCustomSettings();
			    		
			    		MapSamp.ogField.addObject(addMinesPT);
						break;
					}
					
					counter++;
				}
			}
			catch (Exception e){
				Log.d("step",e.getMessage());
			}
		}
		
		public void addSoldierSprite(){
			try{
				AngleSpriteLayout mSoldier = map.getSoldierred();
				int counter = 0;

				for(PathTracer pt : teamWhite){
					if(teamWhite[counter]!=null && (teamWhite[counter].mDie || teamWhite[counter].getArmyType().getArmo() <= 0)){
						teamWhite[counter] = null;
					}
					if(teamWhite[counter]!=null){
						Log.d("Add Soldier", String.valueOf(teamWhite[counter].mDie));
						Log.d("Soldier life", String.valueOf(teamWhite[counter].getArmyType().getArmo()));
					}
					if((teamWhite[counter]==null || teamWhite[counter].mDie) && Maps.getTeamWhiteCapital()-new Soldier().getPrice()>=0){
						PathTracer addSoldierPT = new PathTracer(mShip, mSoldier, new GridCell[0]);
			    		// Soldiers and commanders spawn at the map's spot for the slot index, so
			    		// the slot picked decides where the unit appears.
			    		addSoldierPT.mPosition.set(map.getNewArmySpot(counter));
			    		addSoldierPT.setArmyType(new Soldier());
			    		addSoldierPT.setTeam(1);
			    		
			    		teamWhite[counter] = addSoldierPT;
			    		Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital() - addSoldierPT.getArmyType().getPrice());
			    		
			    		addSoldierPT.armyType.setCustomSettings();
			    		
			    		MapSamp.ogField.addObject(addSoldierPT);
						break;
					}
					
					counter++;
				}
			}
			catch (Exception e){
				Log.d("step",e.getMessage());
			}
		}
		
		public void addCommanderSprite(){
			try{
				map.getCommanderred();
				int counter = 0;

				for(PathTracer pt : teamWhite){
					if(teamWhite[counter]!=null && (teamWhite[counter].mDie || teamWhite[counter].getArmyType().getArmo() <= 0)){
						teamWhite[counter] = null;
					}
					if((teamWhite[counter]==null || teamWhite[counter].mDie) && Maps.getTeamWhiteCapital()-new Knight().getPrice()>=0){
						// The commander uses the map's sprite and this class's commanderred
						// layout, while the getCommanderred call above has its result ignored.
						PathTracer addCommanderPT = new PathTracer(map.getAngleSprite(), commanderred, new GridCell[0]);
			    		addCommanderPT.mPosition.set(map.getNewArmySpot(counter));
			    		addCommanderPT.setArmyType(new Knight());
			    		addCommanderPT.setTeam(1);
			    		
			    		teamWhite[counter] = addCommanderPT;
			    		Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital() - addCommanderPT.getArmyType().getPrice());
			    		
			    		addCommanderPT.armyType.setCustomSettings();
			    		
			    		MapSamp.ogField.addObject(addCommanderPT);
						break;
					}
					
					counter++;
				}
			}
			catch (Exception e){
				Log.d("step",e.getMessage());
			}
		}

	}
}
