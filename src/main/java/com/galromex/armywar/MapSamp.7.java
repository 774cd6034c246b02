package com.galromex.armywar;

import android.util.Log;

import com.angle.AngleActivity;
import com.angle.AngleSprite;
import com.angle.AngleSpriteLayout;
import com.angle.AngleTileMap;
import com.angle.AngleUI;
import com.angle.AngleVector;
import com.astar.GridCell;
import com.galromex.army.Army;
import com.galromex.army.Base;
import com.galromex.army.Helicopter;
import com.galromex.army.Knight;
import com.galromex.army.Mines;
import com.galromex.army.Missile;
import com.galromex.army.Soldier;
import com.galromex.army.Tower;
import com.galromex.maps.Maps;

/**
 * Activity hosting the tile map, the shared calculatingPaths flag and the attackMode switch that
 * lets team 1 seek enemies on its own.
 */
public class MapSamp extends AngleActivity {

    /**
     * Static, so at most one tracer runs setAttackArea and the enemy search at a time; step sets
     * it true before the search and false again before it returns normally.
     */
    public static boolean calculatingPaths = false;
    Maps map;
    private AngleTileMap tmGround;
    public boolean attackMode;

    /**
     * UI layer whose playLaunch and playEngage flags are read and set by the tracers it holds.
     */
    public class MyDemo extends AngleUI implements Runnable {

        boolean playLaunch = false;
        boolean playEngage = false;

        /**
         * Health bar drawn above a unit; totalLife starts at 0 and is filled from the unit's armo
         * on the unit's first full step.
         */
        public class PathTracerLife extends AngleSprite {
			private int totalLife = 0 ;
            public PathTracerLife(AngleSpriteLayout layout, AngleVector position) {
                super(layout);
                totalLife = 0;
                // Placed 18 pixels above the given position and added to the shared field as soon
                // as it is built.
                mPosition.set(position.mX, position.mY - 18);
                MapSamp.ogField.addObject(this);
            }

			public int getTotalLife() {
				return totalLife;
			}

			public void setTotalLife(int totalLife) {
				this.totalLife = totalLife;
			}
        }
        
        /**
         * One unit on the map: it walks its path of grid cells, picks targets, fires and chooses
         * animation frames by direction and team.
         */
        public class PathTracer extends AngleSprite {
            int loop = 0;
            int step = 0;
            AngleVector nextPoint;
            float lifeTime = 0f;
            float moveTimer = 0f;
            float refreshRate = .03f;
            float animFrameRate = .1f;
            float minesAnimFrameRate = 1f;
            float animTimer = 0;
            int animCounter = 0;
            float attackTimer = 0;
            float oneSecs = 0;
            int tankFrame = 0;
            int minesFrame = 0;
            int heliFrame = 0;
            int towerFrame = 0;
            int soldierFrame = 0;
            int commanderFrame = 0;

            int moveDirection = 0;
            AngleVector currPoint;
            boolean gotoNorth =  false;
            boolean gotoSouth =  false;
            boolean gotoEast =  false;
            boolean gotoWest =  false;

           
            private int team;
            private PathTracer targetEnemy;
            private Army armyType;
            private GridCell[] pathCells;
            private boolean manualMove = false;
            PathTracerLife life;

            /**
             * A path needs at least two non-null cells for the start position to be taken from its
             * first cell; any exception here is only logged, so construction still returns.
             */
            public PathTracer(AngleSprite sprite, AngleSpriteLayout layout, GridCell[] pathCells) {
                super(layout);
                try {
                    this.pathCells = pathCells;

                    if(step < pathCells.length && pathCells[step] != null && pathCells[step + 1] != null)
                        mPosition.set(pathCells[step].getCordinates().x, pathCells[step].getCordinates().y);

                    // currPoint refers to the same vector object as mPosition, so moving currPoint
                    // moves the sprite too.
                    currPoint = mPosition;

                    if (getArmyType() instanceof Missile) {
                        if (getTeam() == 0)
                            tankFrame = 9;
                        else if (getTeam() == 1)
                            tankFrame = 0;
                    }

                    if (getArmyType() instanceof Soldier) {
                        if (getTeam() == 0)
                            soldierFrame = 0;
                        else if (getTeam() == 1)
                            soldierFrame = 6;
                    }

                    if(armyType instanceof Base){
                        AngleVector av = mPosition;
                        av.mY -= 32;
                        life = new PathTracerLife(map.getLife(), av);

                    }else
                        life = new PathTracerLife(map.getLife(), mPosition);
                    
                } catch (Exception e) {
                    Log.d("step", e.getMessage());
                }
            }

            /**
             * Returns true when there is no target. Distances are measured per axis in 32-pixel
             * tiles: 96 px apart in x and 40 px in y gives 3 and 1.25 tiles, each compared with
             * the attack range.
             */
            public boolean validAttack() {
                if (targetEnemy != null) {
                    float vx = targetEnemy.mPosition.mX;
                    float vy = targetEnemy.mPosition.mY;

                    float wx = mPosition.mX;
                    float wy = mPosition.mY;

                    float rx = Math.abs(wx) - Math.abs(vx);
                    float ry = Math.abs(wy) - Math.abs(vy);

                    float qr = Math.abs(rx) / 32;
                    float qx = ry / 32;

                    if (Math.abs(rx) / 32 <= armyType.getAttackRange() && Math.abs(ry) / 32 <= armyType.getAttackRange()) {
                        // Inside attack range but beyond detection range on either axis, the
                        // target is dropped and true is still returned.
                        if (Math.abs(rx) / 32 > armyType.getDetectionRange() || Math.abs(ry) / 32 > armyType.getDetectionRange()) {
                            targetEnemy = null;
                        }
                    } else {

                        // Only a target outside attack range on either axis makes the attack
                        // invalid.
                        return false;
                    }
                }

                return true;
            }

            @Override
            public void step(float secondsElapsed) {
                try {
                    lifeTime += secondsElapsed;
                    moveTimer += secondsElapsed;
                    animTimer += secondsElapsed;
                    attackTimer += secondsElapsed;
                    oneSecs += secondsElapsed;
                    loop++;
                    // Movement and targeting run at most once per refreshRate (0.03 s); shorter
                    // frames only advance the base sprite.
                    if (moveTimer < refreshRate) {
                        super.step(secondsElapsed);
                        return;
                    } else {
                        moveTimer = 0;
                    }
                    mZ = 1;

                    // A helicopter keeps the direction flags set by rotate between ticks so it
                    // keeps facing its target; other units clear them every tick.
                    if(!(armyType instanceof Helicopter)){
                        gotoEast = false;
                        gotoNorth = false;
                        gotoSouth = false;
                        gotoWest = false;
                    }
                    
                    
                    // Timed towers and mines lose armo every second and die when it runs out
                    if((armyType instanceof Tower || armyType instanceof Mines) && armyType.timedLife){
                    	int armo = getArmyType().getArmo();
                    	                    	
                    	// Once per second a timed tower or mine loses 20 armo. The bar uses the
                    	// armo read before that cut: 60 of a total of 100 gives scale 0.6 and
                    	// frame 1.
                    	if(oneSecs>1){
                    		oneSecs = 0;
                    		getArmyType().setArmo(armo-20);
                    		
                    		float currentLife = (float)armo/(float)life.getTotalLife();
                    		life.mScale.mX= currentLife;
                    		if(currentLife >= 0.75){
                    			life.setFrame(0);
                    		}
                    		else if(currentLife > 0.4 && currentLife < 0.75){
                    			life.setFrame(1);
                    		}
                    		else 
                    			life.setFrame(2);
                    	}
                    	
                    	// Uses the armo read before this tick's cut, so the unit dies one tick
                    	// after armo reaches zero.
                    	if(armo<=0){
                            life.mDie = true;
                    		mDie = true;
                    	}
                    }
                         
                    // A manual move overrides any target so the unit goes where it was sent.
                    if (manualMove) {
                        setTargetEnemy(null);
                    }

                    // Path following needs no target, a next cell, a non-null current cell and a
                    // speed above 0.
                    if (getTargetEnemy() == null && step + 1 < getPathCells().length && getPathCells()[step] != null && getPathCells()[step + 1] != null && getArmyType().getSpeed() > 0) {

                        if(armyType instanceof Helicopter){
                            gotoEast = false;
                            gotoNorth = false;
                            gotoSouth = false;
                            gotoWest = false;
                        }

                        // Cell coordinates are shifted by the tile map's left and top offsets to
                        // match sprite positions.
                        nextPoint = new AngleVector( getPathCells()[step + 1].getCordinates().x - tmGround.mLeft, getPathCells()[step + 1].getCordinates().y - tmGround.mTop);
                        setTargetEnemy(null);

                        // Moves one pixel per axis per tick, so diagonal steps move on both axes
                        // at once and raise two direction flags.
                        if (currPoint.mX < nextPoint.mX) {
                            currPoint.mX += 1;                           
                            gotoEast = true;
                        } else if (currPoint.mX > nextPoint.mX) {
                            currPoint.mX -= 1;
                            gotoWest = true;
                        }

                        if (currPoint.mY < nextPoint.mY) {
                            currPoint.mY += 1;
                            gotoSouth = true;
                        } else if (currPoint.mY > nextPoint.mY) {
                            currPoint.mY -= 1;
                            gotoNorth = true;
                        }

                        mPosition.set(currPoint.mX, currPoint.mY);

                        // On reaching the next cell, the cell just left is nulled and step
                        // advances, so a cell is never walked twice.
                        if (nextPoint.equals(mPosition)) {
                            getPathCells()[step] = null;
                            step++;
                        }
                    } else {
                        // A unit other than a tower that cannot move clears its path and leaves
                        // manual mode, which makes it available for a new target search.
                        if (!(getArmyType() instanceof Tower)) {
                            pathCells = new GridCell[0];
                            manualMove = false;
                        }
                    }
                    blink();

                    // Exactly one of the eight movement animations is chosen from the flags; any
                    // other combination, including none, leaves the frame as it is.
                    if (gotoNorth && !gotoEast && !gotoSouth && !gotoWest) {
                        moveUp();
                    } else if (gotoNorth && gotoEast && !gotoSouth && !gotoWest) {
                        moveUpEast();
                    } else if (gotoNorth && !gotoEast && !gotoSouth && gotoWest) {
                        moveUpWest();
                    } else if (gotoSouth && !gotoEast && !gotoNorth && !gotoWest) {
                        moveDown();
                    } else if (gotoSouth && gotoEast && !gotoNorth && !gotoWest) {
                        moveDownEast();
                    } else if (gotoSouth && !gotoEast && !gotoNorth && gotoWest) {
                        moveDownWest();
                    } else if (gotoEast && !gotoSouth && !gotoNorth && !gotoWest) {
                        moveEast();
                    } else if (gotoWest && !gotoSouth && !gotoNorth && !gotoEast) {
                        moveWest();
                    }

                    // Towers never keep a path, so they always take the idle branch of the target
                    // search.
                    if (armyType instanceof Tower) {
                        setPathCells(new GridCell[0]);
                    }

                    // Searches for a new target at most every 3 seconds, only when the current one
                    // is missing or dead and no other unit is searching.
                    if ((getTargetEnemy() == null || getTargetEnemy().mDie) && attackTimer >= 3 && !calculatingPaths && (getTeam() == 0 || (getTeam() == 1 && getPathCells().length == 0 || !manualMove))) {

                        calculatingPaths = true;
                        setAttackArea();
                        attackTimer = 0;

                        // Only idle units search; team 0 always does, team 1 only in attack mode.
                        if (getPathCells().length == 0 && (attackMode || team == 0)) {
                            PathTracer enemySprite = getEnemySpriteInArea(currPoint.mX, currPoint.mY, this);

                            if (enemySprite != null) {
                                getPath(this, enemySprite.currPoint);

                                // Team 1 mobile units raise the engage sound flag; towers and
                                // bases stay silent.
                                if(team == 1 && !(armyType instanceof Tower) && !(armyType instanceof Base))
                                	playEngage = true;
                            }
                        }
                    }

                    if (getTargetEnemy() != null && !getTargetEnemy().mDie) {
                        // Angle in degrees from the target to this unit, in screen coordinates
                        // with y growing downward. A target directly to the left gives 0 and one
                        // directly above gives 90.
                        double angle = Math.atan2(this.mPosition.mY - getTargetEnemy().mPosition.mY, this.mPosition.mX - getTargetEnemy().mPosition.mX) * 180 / Math.PI;
                        if (getTeam() == 0) {
                            Log.i("Attack angle", String.valueOf(angle));
                        }

                        // Fires only when the time since the last shot exceeds the reload speed
                        // and the target is in range; firing clears the path so the unit holds its
                        // position.
                        if (lifeTime > getArmyType().getReloadWeaponSpeed() && validAttack()) {
                            lifeTime = 0;
                            attack(getTargetEnemy());
                            setPathCells(new GridCell[0]);
                        }
                        rotate(angle);
                    } else {
                        // A dead target is cleared here, and an idle tower goes back to its
                        // resting frame: 0 for team 1, 2 for team 0.
                        targetEnemy = null;

                        if (armyType instanceof Tower) {
                            if (team == 1)
                                towerFrame = 0;
                            else
                                towerFrame = 2;

                            this.setFrame(towerFrame);
                        }
                    }
                    calculatingPaths = false;

                    // totalLife is taken from armo on the first full step, which fixes the 100
                    // percent point of the health bar.
                    if(getArmyType()!=null && life.getTotalLife()==0 ){
                        life.setTotalLife(getArmyType().getArmo());
                    }
                    // Keeps the health bar 20 pixels above the unit as it moves.
                    life.mPosition.set(currPoint.mX, currPoint.mY - 20);

                    calculatingPaths = false;
                    super.step(secondsElapsed);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("step", e.getMessage());
                }
            }

            // Faces the sprite by the angle in degrees between it and its target
            private void rotate(double angle) {
                if (angle >= -23 && angle < 23) {
                    if(armyType instanceof Helicopter){
                        gotoEast = false;
                        gotoNorth = false;
                        gotoSouth = false;
                        gotoWest = true;
                    }

                    rotateWest();
                } else if (angle >= 23 && angle < 67) {
                    if(armyType instanceof Helicopter){
                        gotoEast = false;
                        gotoNorth = true;
                        gotoSouth = false;
                        gotoWest = true;
                    }

                    rotateUpWest();
                } else if (angle >= 67 && angle < 112) {
                    if(armyType instanceof Helicopter){
                        gotoEast = false;
                        gotoNorth = true;
                        gotoSouth = false;
                        gotoWest = false;
                    }
                    rotateUp();
                } else if (angle >= 112 && angle < 157) {
                    if(armyType instanceof Helicopter){
                        gotoEast = true;
                        gotoNorth = true;
                        gotoSouth = false;
                        gotoWest = false;
                    }
                    rotateUpEast();
                } else if (angle >= 157 && angle < 180) {
                    if(armyType instanceof Helicopter){
                        gotoEast = true;
                        gotoNorth = false;
                        gotoSouth = false;
                        gotoWest = false;
                    }
                    rotateEast();
                } else if (angle < -23 && angle >= -67) {
                    if(armyType instanceof Helicopter){
                        gotoEast = false;
                        gotoNorth = false;
                        gotoSouth = true;
                        gotoWest = true;
                    }
                    rotateDownWest();
                } else if (angle < -67 && angle >= -112) {
                    if(armyType instanceof Helicopter){
                        gotoEast = false;
                        gotoNorth = false;
                        gotoSouth = true;
                        gotoWest = false;
                    }
                    rotateDown();
                } else if (angle < -112 && angle >= -157) {
                    if(armyType instanceof Helicopter){
                        gotoEast = true;
                        gotoNorth = false;
                        gotoSouth = true;
                        gotoWest = false;
                    }
                    rotateDownEast();
                } else if (angle < -157 || angle >= -180) {
                    if(armyType instanceof Helicopter){
                        gotoEast = true;
                        gotoNorth = false;
                        gotoSouth = false;
                        gotoWest = false;
                    }
                    rotateEast();
                }
            }    
            
            /**
             * Each unit type has its own frame range for this direction. Missiles hold frames 5 to
             * 8 and jump to 9 when playLaunch is set. Soldiers and knights alternate between 7 and
             * 9, and towers alternate between 2 and 3.
             */
            private void rotateDown() {
                try {
                    if (getArmyType() instanceof Missile && getTeam() == 0 && animTimer > animFrameRate) {
                        this.setFrame(tankFrame);

                        if (tankFrame > 8 || tankFrame < 5) {
                            if(getTeam()==0)
                                tankFrame = 5;
                        } else {
                            if(playLaunch)
                                tankFrame = 9;
                        }
                    } else if (getArmyType() instanceof Missile && getTeam() == 1 && animTimer > animFrameRate) {
                        this.setFrame(tankFrame);
                        if (tankFrame > 8 || tankFrame < 5) {
                            if(getTeam()==1)
                                tankFrame = 5;
                        } else {
                            if(playLaunch)
                                tankFrame = 9;
                        }
                    }else if (getArmyType() instanceof Soldier && getTeam() == 0 && animTimer > animFrameRate) {
                        // Any frame left over from another direction restarts the walk cycle at 7.
                        if (soldierFrame == 7) {
                            soldierFrame = 9;
                        } else if (soldierFrame == 9)
                            soldierFrame = 7;
                        else
                            soldierFrame = 7;


                        this.setFrame(soldierFrame);

                    } else if (getArmyType() instanceof Soldier && getTeam() == 1 && animTimer > animFrameRate) {
                        if (soldierFrame == 7) {
                            soldierFrame = 9;
                        } else if (soldierFrame == 9)
                            soldierFrame = 7;
                        else
                            soldierFrame = 7;

                        this.setFrame(soldierFrame);
                    }
                    

                    else if(getArmyType() instanceof Knight && getTeam() == 0 && animTimer > animFrameRate){
                    	if(commanderFrame==7){
                    		commanderFrame=9;
                    	}else if(commanderFrame==9)
                    		commanderFrame=7;
                    	else
                    		commanderFrame=7;
                    	

                		this.setFrame(commanderFrame);
                    	
                    }
                    
                    else if(getArmyType() instanceof Knight && getTeam() == 1 && animTimer > animFrameRate){
                    	if(commanderFrame == 7){
                    		commanderFrame = 9;
                    	}else if(commanderFrame==9)
                    		commanderFrame=7;
                    	else
                    		commanderFrame=7;
                    	
                        this.setFrame(commanderFrame);
                    }
                    
                    else if (getArmyType() instanceof Helicopter && getTeam() == 0) {
                        // Helicopters animate on every call and reset animTimer themselves, unlike
                        // the other types, which wait for animFrameRate.
                        animTimer = 0;
                        this.setFrame(heliFrame);
                        if (heliFrame > 8 || heliFrame < 5) {
                            if(getTeam() == 0)
                                heliFrame = 5;
                        }
                    } else if (getArmyType() instanceof Helicopter && getTeam() == 1) {
                        animTimer = 0;
                        this.setFrame(heliFrame);
                        if (heliFrame > 8 || heliFrame < 5) {
                            if(getTeam() == 1)
                                heliFrame = 5;
                        }
                    }


                    else if (getArmyType() instanceof Tower && getTeam() == 0) {
                        this.setFrame(towerFrame);
                        // A tower on frame 2 moves to 3, and any other frame, including 3, returns
                        // to 2.
                        if (towerFrame <3 && towerFrame >= 2) {
                            towerFrame++;
                        } else {
                            if(getTeam() == 0)
                                towerFrame = 2;
                        }
                    } else if (getArmyType() instanceof Tower && getTeam() == 1) {
                        this.setFrame(towerFrame);
                        if (towerFrame < 3 && towerFrame >= 2) {
                            towerFrame++;
                        } else {
                            if(getTeam() == 1)
                                towerFrame = 2;
                        }
                    }

                } catch (Exception e) {
                    Log.d("step", e.getMessage());
                }
            }

            
            /**
             * Same scheme as rotateDown with this direction's frames. Missiles hold 30 to 33 and
             * jump to 34 on launch, soldiers and knights alternate between 32 and 34, and towers
             * alternate between 8 and 9.
             */
            private void rotateDownEast() {
                try {
                    if (getArmyType() instanceof Missile && getTeam() == 0 && animTimer > animFrameRate) {
                        this.setFrame(tankFrame);

                        if (tankFrame > 33 || tankFrame < 30) {
                            if(getTeam() == 0)
                            tankFrame = 30;
                        } else {
                            if(playLaunch)
                                tankFrame = 34;
                        }
                    } else if (getArmyType() instanceof Missile && getTeam() == 1 && animTimer > animFrameRate) {
                        this.setFrame(tankFrame);
                        if (tankFrame > 33 || tankFrame < 30) {
                            if(getTeam() == 1)
                                tankFrame = 30;
                        } else
                            if(playLaunch)
                                tankFrame = 34;
                    }else if (getArmyType() instanceof Soldier && getTeam() == 0 && animTimer > animFrameRate) {
                        if (soldierFrame == 32) {
                            soldierFrame = 34;
                        } else if (soldierFrame == 34)
                            soldierFrame = 32;
                        else
                            soldierFrame = 32;


                        this.setFrame(soldierFrame);

                    } else if (getArmyType() instanceof Soldier && getTeam() == 1 && animTimer > animFrameRate) {
                        if (soldierFrame == 32) {
                            soldierFrame = 34;
                        } else if (soldierFrame == 34)
                            soldierFrame = 32;
                        else
                            soldierFrame = 32;

                        this.setFrame(soldierFrame);
                    }


                    else if(getArmyType() instanceof Knight && getTeam() == 0 && animTimer > animFrameRate){
                        if(commanderFrame==32){
                            commanderFrame=34;
                        }else if(commanderFrame==34)
                            commanderFrame=32;
                        else
                            commanderFrame=32;


                        this.setFrame(commanderFrame);

                    }

                    else if(getArmyType() instanceof Knight && getTeam() == 1 && animTimer > animFrameRate){
                        if(commanderFrame == 32){
                            commanderFrame = 34;
                        }else if(commanderFrame==34)
                            commanderFrame=32;
                        else
                            commanderFrame=32;

                        this.setFrame(commanderFrame);
                    }

                    else if (getArmyType() instanceof Helicopter && getTeam() == 0) {
                        animTimer = 0;
                        this.setFrame(heliFrame);
                        if (heliFrame > 33 || heliFrame < 30) {
                            if(getTeam() == 0)
                                heliFrame = 30;
                        }
                    } else if (getArmyType() instanceof Helicopter && getTeam() == 1) {
                        animTimer = 0;
                        this.setFrame(heliFrame);
                        if (heliFrame > 33 || heliFrame < 30) {
                            if(getTeam() == 1)
                                heliFrame = 30;
                        }
                    }


                    else if (getArmyType() instanceof Tower && getTeam() == 0) {
                        this.setFrame(towerFrame);
                        // A tower on frame 8 moves to 9, and any other frame returns to 8.
                        if (towerFrame < 9 && towerFrame >= 8) {
                            towerFrame++;
                        } else {
                            if(getTeam() == 0)
                                towerFrame = 8;
                        }
                    } else if (getArmyType() instanceof Tower && getTeam() == 1) {
                        this.setFrame(towerFrame);
                        if (towerFrame < 9 && towerFrame >= 8) {
                            towerFrame++;
                        } else {
                            if(getTeam() == 1)
                                towerFrame = 8;
                        }
                    }

                } catch (Exception e) {
                    Log.d("step", e.getMessage());
                }
            }
        } 
    } 
}
