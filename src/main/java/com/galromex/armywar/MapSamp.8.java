package com.galromex.armywar;
import android.util.Log;

import com.angle.AngleActivity;
import com.angle.AngleSprite;
import com.angle.AngleUI;
import com.galromex.army.Helicopter;
import com.galromex.army.Knight;
import com.galromex.army.Missile;
import com.galromex.army.Soldier;
import com.galromex.army.Tower;

/**
 * Activity that hosts the demo UI. Its nested sprite class picks animation frames per unit type
 * and facing.
 */
public class MapSamp extends AngleActivity {
	
	/**
	 * UI that also runs as a Runnable. The playLaunch setting below is read by every sprite's
	 * frame selection.
	 */
	public class MyDemo extends AngleUI implements Runnable {

		//settings
		boolean playLaunch=false;

		/**
		 * Sprite whose frame depends on its army type, team and facing. Each rotate method maps
		 * the facing to a block of sprite-sheet frames. Team 0 and team 1 use the same frame
		 * numbers.
		 */
		public class PathTracer extends AngleSprite {
		
			/**
			 * Minimum time that animTimer must exceed before the missile, soldier and knight
			 * branches change frames. The comparison is strict, so a timer exactly equal to the
			 * rate does not qualify.
			 */
			float animFrameRate=0.1f;
			/**
			 * Only the helicopter branches reset this timer, and rotateUp's helicopter branches do
			 * not. The other branches only read it.
			 */
			float animTimer=0;
			
			/**
			 * Each unit type keeps its own frame counter, so switching types does not reuse
			 * another type's frame.
			 */
			int tankFrame=0, heliFrame=0, towerFrame=0, soldierFrame=0, commanderFrame=0;
			
			// each direction uses its own block of frames in the sprite sheet;
			// a missile jumps to the launch frame right after its block when launching
			private void rotateEast() {
				// setFrame runs before the counter is updated, so the new frame appears only on
				// the next call. A missile inside 10..13 is left unchanged here. Any other value,
				// including the launch frame 14, snaps back to 10.
				if(getArmyType() instanceof Missile && getTeam()==0 && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=13 && tankFrame>=10) {
						if(playLaunch) tankFrame=14;
					} 
					else if(getTeam()==0) tankFrame=10;
				}
				else if(getArmyType() instanceof Missile && getTeam()==1 && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=13 && tankFrame>=10) {
						if(playLaunch) tankFrame=14;
					}
					else if(getTeam()==1) tankFrame=10;
				}
				
				else if(getArmyType() instanceof Soldier && getTeam()==0 && animTimer>animFrameRate) {
					// Walking alternates 12 and 14, skipping 13. Any value outside the pair, such
					// as a frame from another facing, restarts at 12. Because setFrame follows the
					// update, the change is visible immediately.
					if(soldierFrame==12) soldierFrame=14;
					else if(soldierFrame==14) soldierFrame=12;
					else soldierFrame=12;
					setFrame(soldierFrame);
				} 
				else if(getArmyType() instanceof Soldier && getTeam()==1 && animTimer>animFrameRate) {
					if(soldierFrame==12) soldierFrame=14;
					else if(soldierFrame==14) soldierFrame=12;
					else soldierFrame=12;
					setFrame(soldierFrame);
				}
				
				else if(getArmyType() instanceof Knight && getTeam()==0 && animTimer>animFrameRate) {
					// Uses the same two-frame cycle as the soldier, through a separate counter.
					if(commanderFrame==12) commanderFrame=14;
					else if(commanderFrame==14) commanderFrame=12;
					else commanderFrame=12;
					setFrame(commanderFrame);
				} 
				else if(getArmyType() instanceof Knight && getTeam()==1 && animTimer>animFrameRate) {
					if(commanderFrame==12) commanderFrame=14;
					else if(commanderFrame==14) commanderFrame=12;
					else commanderFrame=12;
					setFrame(commanderFrame);
				}

				else if(getArmyType() instanceof Helicopter && getTeam()==0) {
					// This branch is not gated by the timer, so it runs on every call. The counter
					// is only pulled back to 10 when it leaves the 10..13 block. Inside the block,
					// its value is kept as set.
					animTimer=0;
					setFrame(heliFrame);
					if(heliFrame>13 || heliFrame<10) {
						if(getTeam()==0) heliFrame=10;
					}
				}
				else if(getArmyType() instanceof Helicopter && getTeam()==1) {
					animTimer=0;
					setFrame(heliFrame);
					if(heliFrame>13 || heliFrame<10) {
						if(getTeam()==1) heliFrame=10;
					}
				}
				
				else if(getArmyType() instanceof Tower && getTeam()==0) {
					// The tower has two frames, 4 then 5, with no timer gate. From 4 the counter
					// steps to 5. From 5 or any other value it returns to 4, so consecutive calls
					// alternate 4, 5, 4.
					setFrame(towerFrame);
					if(towerFrame<5 && towerFrame>=4) {
						towerFrame++;
					} else if(getTeam()==0) towerFrame=4;
				}
				else if(getArmyType() instanceof Tower && getTeam()==1) {
					setFrame(towerFrame);
					if(towerFrame<5 && towerFrame>=4) {
						towerFrame++;
					} else if(getTeam()==1) towerFrame=4;
				}
			}
			
			/**
			 * West uses missile 15..18 with launch frame 19, walkers 17 and 19, helicopter 15..18,
			 * and tower 6 and 7.
			 */
			private void rotateWest() {
				if(getArmyType() instanceof Missile && getTeam()==0 && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=18 && tankFrame>=15) {
						if(playLaunch) tankFrame=19;
					} else if(getTeam()==0) tankFrame=15;
				} 
				else if(getArmyType() instanceof Missile && getTeam()==1 && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=18 && tankFrame>=15) {
						if(playLaunch) tankFrame=19;
					} else if(getTeam()==1) tankFrame=15;
				}
				
				else if(getArmyType() instanceof Soldier && getTeam()==0 && animTimer>animFrameRate) {
					if(soldierFrame==17) soldierFrame=19;
					else if(soldierFrame==19) soldierFrame=17;
					else soldierFrame=17;
					setFrame(soldierFrame);
				} 
				else if(getArmyType() instanceof Soldier && getTeam()==1 && animTimer>animFrameRate) {
					if(soldierFrame==17) soldierFrame=19;
					else if(soldierFrame==19) soldierFrame=17;
					else soldierFrame=17;
					setFrame(soldierFrame);
				}

				else if(getArmyType() instanceof Knight && getTeam()==0 && animTimer>animFrameRate) {
					if(commanderFrame==17) commanderFrame=19;
					else if(commanderFrame==19) commanderFrame=17;
					else commanderFrame=17;
					setFrame(commanderFrame);
				} 
				else if(getArmyType() instanceof Knight && getTeam()==1 && animTimer>animFrameRate) {
					if(commanderFrame==17) commanderFrame=19;
					else if(commanderFrame==19) commanderFrame=17;
					else commanderFrame=17;
					setFrame(commanderFrame);
				}

				else if(getArmyType() instanceof Helicopter && getTeam()==0) {
					animTimer=0;
					setFrame(heliFrame);
					if(heliFrame>18 || heliFrame<15) {
						if(getTeam()==0) heliFrame=15;
					}
				}
				else if(getArmyType() instanceof Helicopter && getTeam()==1) {
					animTimer=0;
					setFrame(heliFrame);
					if(heliFrame>18 || heliFrame<15) {
						if(getTeam()==1) heliFrame=15;
					}
				}
				
				else if(getArmyType() instanceof Tower && getTeam()==0) {
					setFrame(towerFrame);
					if(towerFrame<7 && towerFrame>=6) {
						towerFrame++;
					} else if(getTeam()==0) towerFrame=6;
				}
				else if(getArmyType() instanceof Tower && getTeam()==1) {
					setFrame(towerFrame);
					if(towerFrame<7 && towerFrame>=6) {
						towerFrame++;
					} else if(getTeam()==1) towerFrame=6;
				}
			}
			
			/**
			 * Down-west uses missile 35..38 with launch frame 39, walkers 37 and 39, helicopter
			 * 35..38, and tower 10 and 11. This is the only facing that catches exceptions. It
			 * logs them under the "step" tag instead of propagating them.
			 */
			private void rotateDownWest() {
				try {
					if(getArmyType() instanceof Missile && getTeam()==0 && animTimer>animFrameRate) {
						setFrame(tankFrame);
						if(tankFrame<=38 && tankFrame>=35) {
							if(playLaunch) tankFrame=39;
						} else if(getTeam()==0) tankFrame=35;
					}
					else if(getArmyType() instanceof Missile && getTeam()==1 && animTimer>animFrameRate) {
						setFrame(tankFrame);
						if(tankFrame<=38&& tankFrame>=35) {
							if(playLaunch) tankFrame=39;
						} else if(getTeam()==1) tankFrame=35;
					}

					else if(getArmyType() instanceof Soldier && getTeam()==0 && animTimer>animFrameRate) {
						if(soldierFrame==37) soldierFrame=39;
						else if(soldierFrame==39) soldierFrame=37;
						else soldierFrame=37;
						setFrame(soldierFrame);
					} else if(getArmyType() instanceof Soldier && getTeam()==1 && animTimer>animFrameRate) {
						if(soldierFrame==37) soldierFrame=39;
						else if(soldierFrame==39) soldierFrame=37;
						else soldierFrame=37;
						setFrame(soldierFrame);
					} 
					
					else if(getArmyType() instanceof Knight && getTeam()==0 && animTimer>animFrameRate) {
						if(commanderFrame==37) commanderFrame=39;
						else if(commanderFrame==39) commanderFrame=37;
						else commanderFrame=37;
						setFrame(commanderFrame);
					} else if(getArmyType() instanceof Knight && getTeam()==1 && animTimer>animFrameRate) {
						if(commanderFrame==37) commanderFrame=39;
						else if(commanderFrame==39) commanderFrame=37;
						else commanderFrame=37;
						setFrame(commanderFrame);
					} 
					
					else if(getArmyType() instanceof Helicopter && getTeam()==0) {
						animTimer=0;
						setFrame(heliFrame);
						if(heliFrame>38 || heliFrame<35) {
							if(getTeam()==0) heliFrame=35;
						}
					}
					else if(getArmyType() instanceof Helicopter && getTeam()==1) {
						animTimer=0;
						setFrame(heliFrame);
						if(heliFrame>38 || heliFrame<35) {
							if(getTeam()==1) heliFrame=35;
						}
					}
					
					else if(getArmyType() instanceof Tower && getTeam()==0) {
						setFrame(towerFrame);
						if(towerFrame<11 && towerFrame>=10) {
							towerFrame++;
						} else if(getTeam()==0) towerFrame=10;
					}
					else if(getArmyType() instanceof Tower && getTeam()==1) {
						setFrame(towerFrame);
						if(towerFrame<11 && towerFrame>=10) {
							towerFrame++;
						} else if(getTeam()==1) towerFrame=10;
					}
					
				} catch (Exception e) {
					
					// Log.d is given the exception message as its text.
					Log.d("step",e.getMessage());
				}
			}
			
			
			
			/**
			 * Up is the only block starting at frame 0: missile 0..3 with launch frame 4, walkers
			 * 2 and 4, helicopter 0..3, and tower 0 and 1.
			 */
			private void rotateUp() {
				if(getArmyType() instanceof Missile && getTeam()==0 && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=3 && tankFrame>=0) {
						if(playLaunch) tankFrame=4;
					} else if(getTeam()==0) tankFrame=0;
				}
				else if(getArmyType() instanceof Missile && getTeam()==1 && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=3 && tankFrame>=0) {
						if(playLaunch) tankFrame=4;
					} else if(getTeam()==1) tankFrame=0;
				}
				
				else if(getArmyType() instanceof Soldier && getTeam()==0 && animTimer>animFrameRate) {
					if(soldierFrame==2) soldierFrame=4;
					else if(soldierFrame==4) soldierFrame=2;
					else soldierFrame=2;
					setFrame(soldierFrame);
				} 
				else if(getArmyType() instanceof Soldier && getTeam()==1 && animTimer>animFrameRate) {
					if(soldierFrame==2) soldierFrame=4;
					else if(soldierFrame==4) soldierFrame=2;
					else soldierFrame=2;
					setFrame(soldierFrame);
				}
				
				else if(getArmyType() instanceof Knight && getTeam()==0 && animTimer>animFrameRate) {
					if(commanderFrame==2) commanderFrame=4;
					else if(commanderFrame==4) commanderFrame=2;
					else commanderFrame=2;
					setFrame(commanderFrame);
				} 
				else if(getArmyType() instanceof Knight && getTeam()==1 && animTimer>animFrameRate) {
					if(commanderFrame==2) commanderFrame=4;
					else if(commanderFrame==4) commanderFrame=2;
					else commanderFrame=2;
					setFrame(commanderFrame);
				}
				
				else if(getArmyType() instanceof Helicopter && getTeam()==0) {
					// Unlike the other facings, the helicopter branches here leave animTimer
					// untouched. The timer keeps accumulating while facing up.
					setFrame(heliFrame);
					if(heliFrame>3 || heliFrame<0) {
						if(getTeam()==0) heliFrame=0;
					}
				}
				else if(getArmyType() instanceof Helicopter && getTeam()==1) {
					setFrame(heliFrame);
					if(heliFrame>3 || heliFrame<0) {
						if(getTeam()==1) heliFrame=0;
					}
				}
				
				else if(getArmyType() instanceof Tower && getTeam()==0) {
					setFrame(towerFrame);
					// With only 0 and 1 valid, the counter steps from 0 to 1. Any other value,
					// including 1, resets it to 0.
					if(towerFrame<1 && towerFrame>=0) {
						towerFrame++;
					} else if(getTeam()==0) towerFrame=0;
				}
				else if(getArmyType() instanceof Tower && getTeam()==1) {
					setFrame(towerFrame);
					if(towerFrame<1 && towerFrame>=0) {
						towerFrame++;
					} else if(getTeam()==1) towerFrame=0;
				}
			}
			
			/**
			 * Up-east uses missile 20..23 with launch frame 24, walkers 22 and 24, helicopter
			 * 20..23, and tower 12 and 13.
			 */
			private void rotateUpEast() {
				if(getArmyType() instanceof Missile && getTeam()==0 && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=23 && tankFrame>=20) {
						if(playLaunch) tankFrame=24;
					} else if(getTeam()==0) tankFrame=20;
				}
				else if(getArmyType() instanceof Missile && getTeam()==1 && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=23 && tankFrame>=20) {
						if(playLaunch) tankFrame=24;
					} else if(getTeam()==1) tankFrame=20;
				}
				
				else if(getArmyType() instanceof Soldier && getTeam()==0 && animTimer>animFrameRate) {
					if(soldierFrame==22) soldierFrame=24;
					else if(soldierFrame==24) soldierFrame=22;
					else soldierFrame=22;
					setFrame(soldierFrame);
				} 
				else if(getArmyType() instanceof Soldier && getTeam()==1 && animTimer>animFrameRate) {
					if(soldierFrame==22) soldierFrame=24;
					else if(soldierFrame==24) soldierFrame=22;
					else soldierFrame=22;
					setFrame(soldierFrame);
				}
				
				else if(getArmyType() instanceof Knight && getTeam()==0 && animTimer>animFrameRate) {
					if(commanderFrame==22) commanderFrame=24;
					else if(commanderFrame==24) commanderFrame=22;
					else commanderFrame=22;
					setFrame(commanderFrame);
				} 
				else if(getArmyType() instanceof Knight && getTeam()==1 && animTimer>animFrameRate) {
					if(commanderFrame==22) commanderFrame=24;
					else if(commanderFrame==24) commanderFrame=22;
					else commanderFrame=22;
					setFrame(commanderFrame);
				}
				
				else if(getArmyType() instanceof Helicopter && getTeam()==0) {
					animTimer=0;
					setFrame(heliFrame);
					if(heliFrame>23 || heliFrame<20) {
						if(getTeam()==0) heliFrame=20;
					}
				}
				else if(getArmyType() instanceof Helicopter && getTeam()==1) {
					animTimer=0;
					setFrame(heliFrame);
					if(heliFrame>23 || heliFrame<20) {
						if(getTeam()==1) heliFrame=20;
					}
				}
				
				else if(getArmyType() instanceof Tower && getTeam()==0) {
					setFrame(towerFrame);
					if(towerFrame<13 && towerFrame>=12) {
						towerFrame++;
					} else if(getTeam()==0) towerFrame=12;
				}
				else if(getArmyType() instanceof Tower && getTeam()==1) {
					setFrame(towerFrame);
					if(towerFrame<13 && towerFrame>=12) {
						towerFrame++;
					} else if(getTeam()==1) towerFrame=12;
				}
			}
			
			/**
			 * Up-west uses missile 25..28 with launch frame 29, walkers 27 and 29, helicopter
			 * 25..28, and tower 14 and 15. Each direction's missile block is five frames: four
			 * travel frames plus a launch frame, for example 25..28 then 29.
			 */
			private void rotateUpWest() {
				if(getArmyType() instanceof Missile && getTeam()==0 && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=28 && tankFrame>=25) {
						if(playLaunch) tankFrame=29;
					} else if(getTeam()==0) tankFrame=25;
				}
				else if(getArmyType() instanceof Missile && getTeam()==1 && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=28 && tankFrame>=25) {
						if(playLaunch) tankFrame=29;
					} else if(getTeam()==1) tankFrame=25;
				}
				
				else if(getArmyType() instanceof Soldier && getTeam()==0 && animTimer>animFrameRate) {
					if(soldierFrame==27) soldierFrame=29;
					else if(soldierFrame==29) soldierFrame=27;
					else soldierFrame=27;
					setFrame(soldierFrame);
				} 
				else if(getArmyType() instanceof Soldier && getTeam()==1 && animTimer>animFrameRate) {
					if(soldierFrame==27) soldierFrame=29;
					else if(soldierFrame==29) soldierFrame=27;
					else soldierFrame=27;
					setFrame(soldierFrame);
				}
				
				else if(getArmyType() instanceof Knight && getTeam()==0 && animTimer>animFrameRate) {
					if(commanderFrame==27) commanderFrame=29;
					else if(commanderFrame==29) commanderFrame=27;
					else commanderFrame=27;
					setFrame(commanderFrame);
				} 
				else if(getArmyType() instanceof Knight && getTeam()==1 && animTimer>animFrameRate) {
					if(commanderFrame==27) commanderFrame=29;
					else if(commanderFrame==29) commanderFrame=27;
					else commanderFrame=27;
					setFrame(commanderFrame);
				}
				
				else if(getArmyType() instanceof Helicopter && getTeam()==0) {
					animTimer=0;
					setFrame(heliFrame);
					if(heliFrame>28 || heliFrame<25) {
						if(getTeam()==0) heliFrame=25;
					}
				}
				else if(getArmyType() instanceof Helicopter && getTeam()==1) {
					animTimer=0;
					setFrame(heliFrame);
					if(heliFrame>28 || heliFrame<25) {
						if(getTeam()==1) heliFrame=25;
					}
				}
				
				else if(getArmyType() instanceof Tower && getTeam()==0) {
					setFrame(towerFrame);
					if(towerFrame<15 && towerFrame>=14) {
						towerFrame++;
					} else if(getTeam()==0) towerFrame=14;
				}
				else if(getArmyType() instanceof Tower && getTeam()==1) {
					setFrame(towerFrame);
					if(towerFrame<15 && towerFrame>=14) {
						towerFrame++;
					} else if(getTeam()==1) towerFrame=14;
				}
			}			
		}
	}	
}
