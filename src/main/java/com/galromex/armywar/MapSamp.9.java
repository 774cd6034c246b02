package com.galromex.armywar;
import android.util.Log;

import com.angle.AngleActivity;
import com.angle.AngleSprite;
import com.angle.AngleUI;
import com.galromex.army.Helicopter;
import com.galromex.army.Knight;
import com.galromex.army.Mines;
import com.galromex.army.Missile;
import com.galromex.army.Soldier;

public class MapSamp extends AngleActivity{

	public class MyDemo extends AngleUI implements Runnable
	{
		// Sprite frame animation per movement direction; team 0 and team 1 use the same frame ranges
		public class PathTracer extends AngleSprite
		{
			/**
			 * This is the threshold animTimer must exceed before a unit advances a frame. It
			 * applies to every unit type except helicopters, whose branches skip the check.
			 */
			float animFrameRate = 1.0f/10.0f;
			float minesAnimFrameRate = 1.0f;

			/**
			 * This timer is only read and zeroed in this class. Whatever advances it determines
			 * the real frame rate.
			 */
			float animTimer = 0.0f;

			// animations for game objects
			int tankFrame = 0;
			int minesFrame = 0;
			int heliFrame = 0;
			int soldierFrame = 0;
			int commanderFrame = 0;

			// frames 5..8
			private void moveDown()
			{
				try{
					// Only one branch runs per call, and the frame advances only once animTimer is
					// strictly greater than animFrameRate. A value exactly equal to the rate waits
					// one more call.
					if(getArmyType() instanceof Missile && getTeam() == 0  && animTimer > animFrameRate)
					{
						// The timer is zeroed rather than reduced by the rate, so time beyond the
						// threshold is dropped. A timer of 0.13 against a rate of 0.1 restarts at
						// 0, not 0.03.
						animTimer = 0;
						// The frame is shown before the counter is range-checked. On the first
						// call after a direction change, the previous direction's frame is drawn
						// once. For example, after moveUp leaves tankFrame at 3, this shows frame
						// 3, then 4 is below 5, so the counter becomes 5.
						setFrame(tankFrame);
						tankFrame++;
						// The wrap gives the sequence 5, 6, 7, 8, 5: after 8 is shown, the counter
						// reaches 9 and is reset to 5.
						if((tankFrame > 8 || tankFrame < 5) && getTeam() == 0 )
							tankFrame = 5;
					}
					else  if(getArmyType() instanceof Missile && getTeam() == 1 && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(tankFrame);
						tankFrame++;
						if((tankFrame > 8 || tankFrame < 5) && getTeam() == 1 )
							tankFrame = 5;
					}
					else 	 if(getArmyType() instanceof Soldier && getTeam() == 0  && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(soldierFrame);
						soldierFrame++;
						if((soldierFrame > 8 || soldierFrame < 5) && getTeam() == 0 )
							soldierFrame = 5;
					}
					else 	 if(getArmyType() instanceof Soldier && getTeam() == 1 && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(soldierFrame);
						soldierFrame++;
						if((soldierFrame > 8 || soldierFrame < 5) && getTeam() == 1 )
							soldierFrame = 5;
					}
					else 	 if(getArmyType() instanceof Knight && getTeam() == 0  && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(commanderFrame);
						commanderFrame++;
						if((commanderFrame > 8 || commanderFrame < 5) && getTeam() == 0 )
							commanderFrame = 5;
					}
					else 	 if(getArmyType() instanceof Knight && getTeam() == 1 && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(commanderFrame);
						commanderFrame++;
						if((commanderFrame > 8 || commanderFrame < 5) && getTeam() == 1 )
							commanderFrame = 5;
					}
					else 	 if(getArmyType() instanceof Helicopter && getTeam() ==  0)
					{
						animTimer = 0;
						setFrame(heliFrame);
						heliFrame++;
						if((heliFrame > 8 || heliFrame < 5) && getTeam() == 0 )
							heliFrame = 5;
					}
					else 	 if(getArmyType() instanceof Helicopter && getTeam() == 1 )
					{
						animTimer = 0;
						setFrame(heliFrame);
						heliFrame++;
						if((heliFrame > 8 || heliFrame < 5) && getTeam() == 1 )
							heliFrame = 5;
					}

				}catch(Exception ex){
					Log.d("step", ex.getMessage());
				}
			}

			// frames 30..33
			private void moveDownEast()
			{
				// This is the same pattern as moveDown, but wrapping inside 30..33. The sequence
				// is 30, 31, 32, 33, 30.
				try{
					if(getArmyType() instanceof Missile && getTeam() ==  0  && animTimer > animFrameRate)
					{
						animTimer = 0;
						// Any counter value outside 30..33, including one left in 5..8 by
						// moveDown, is shown once and then reset to 30 on this call.
						setFrame(tankFrame);
						tankFrame++;
						if((tankFrame > 33 || tankFrame < 30) && getTeam() ==  0 )
							tankFrame = 30;
					}
					else  if(getArmyType() instanceof Missile && getTeam() == 1 && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(tankFrame);
						tankFrame++;
						if((tankFrame > 33 || tankFrame < 30) && getTeam() == 1 )
							tankFrame = 30;
					}
					else 	 if(getArmyType() instanceof Soldier && getTeam() ==  0  && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(soldierFrame);
						soldierFrame++;
						if((soldierFrame > 33 || soldierFrame < 30) && getTeam() ==  0 )
							soldierFrame = 30;
					}
					else 	 if(getArmyType() instanceof Soldier && getTeam() == 1 && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(soldierFrame);
						soldierFrame++;
						if((soldierFrame > 33 || soldierFrame < 30) && getTeam() == 1 )
							soldierFrame = 30;
					}
					else 	 if(getArmyType() instanceof Knight && getTeam() ==  0  && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(commanderFrame);
						commanderFrame++;
						if((commanderFrame > 33 || commanderFrame < 30) && getTeam() ==  0 )
							commanderFrame = 30;
					}
					else 	 if(getArmyType() instanceof Knight && getTeam() == 1 && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(commanderFrame);
						commanderFrame++;
						if((commanderFrame > 33 || commanderFrame < 30) && getTeam() == 1 )
							commanderFrame = 30;
					}
					else 	 if(getArmyType() instanceof Helicopter && getTeam() ==  0 )
					{
						animTimer = 0;
						setFrame(heliFrame);
						heliFrame++;
						if((heliFrame > 33 || heliFrame < 30) && getTeam() ==  0 )
							heliFrame = 30;
					}
					else 	 if(getArmyType() instanceof Helicopter && getTeam() == 1 )
					{
						animTimer = 0;
						setFrame(heliFrame);
						heliFrame++;
						if((heliFrame > 33 || heliFrame < 30) && getTeam() == 1 )
							heliFrame = 30;
					}

				}catch(Exception ex){
					Log.d("step", ex.getMessage());
				}
			}

			// frames 35..38
			private void moveDownWest()
			{
				// The same pattern wraps inside 35..38. Since 33 is below 35, a counter coming
				// from moveDownEast is reset to 35 after one stale frame.
				try{
					if(getArmyType() instanceof Missile && getTeam() ==  0  && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(tankFrame);
						tankFrame++;
						if((tankFrame > 38 || tankFrame < 35) && getTeam() ==  0 )
							tankFrame = 35;
					}
					else  if(getArmyType() instanceof Missile && getTeam() == 1 && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(tankFrame);
						tankFrame++;
						if((tankFrame > 38 || tankFrame < 35) && getTeam() == 1 )
							tankFrame = 35;
					}
					else 	 if(getArmyType() instanceof Soldier && getTeam() ==  0  && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(soldierFrame);
						soldierFrame++;
						if((soldierFrame > 38 ||soldierFrame < 35) && getTeam() ==  0 )
							soldierFrame = 35;
					}
					else 	 if(getArmyType() instanceof Soldier && getTeam() == 1 && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(soldierFrame);
						soldierFrame++;
						if((soldierFrame > 38 || soldierFrame < 35) && getTeam() == 1 )
							soldierFrame = 35;
					}
					else 	 if(getArmyType() instanceof Knight && getTeam() ==  0  && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(commanderFrame);
						commanderFrame++;
						if((commanderFrame > 38 || commanderFrame < 35) && getTeam() ==  0 )
							commanderFrame = 35;
					}
					else 	 if(getArmyType() instanceof Knight && getTeam() == 1 && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(commanderFrame);
						commanderFrame++;
						if((commanderFrame > 38 || commanderFrame < 35) && getTeam() == 1 )
							commanderFrame = 35;
					}
					else 	 if(getArmyType() instanceof Helicopter && getTeam() ==  0 )
					{
						animTimer = 0;
						setFrame(heliFrame);
						heliFrame++;
						if((heliFrame > 38 || heliFrame < 35) && getTeam() ==  0 )
							heliFrame = 35;
					}
					else 	 if(getArmyType() instanceof Helicopter && getTeam() == 1 )
					{
						animTimer = 0;
						setFrame(heliFrame);
						heliFrame++;
						if((heliFrame > 38 ||heliFrame < 35) && getTeam() == 1 )
							heliFrame = 35;
					}

				}catch(Exception ex){
					Log.d("step", ex.getMessage());
				}
			}

			// toggles mine frames 0 and 1 for team 1
			private void blink()
			{
				// Mines use minesAnimFrameRate (1.0), so they toggle ten times more slowly than
				// units using animFrameRate (0.1).
				if(getArmyType() instanceof Mines && getTeam() ==  1  && animTimer > minesAnimFrameRate)
				{
					animTimer = 0;

					// The displayed frame alternates 0, 1, 0, 1. After 1 is shown, the counter
					// becomes 2 and is reset to 0.
					setFrame(minesFrame);
					minesFrame++;
					if((minesFrame > 1 || minesFrame < 0) && getTeam() ==  1 )
						minesFrame = 0;
				}
			}

			// frames 0..3
			private void moveUp()
			{
				if(getArmyType() instanceof Missile && getTeam() ==  0  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(tankFrame);
					tankFrame++;
					// The upper bound of 3 keeps the up animation on frames 0..3. The initial
					// counter value of 0 already lies inside this range, so the first call shows
					// frame 0 without a reset.
					if((tankFrame > 3 || tankFrame < 0) && getTeam() ==  0 )
						tankFrame = 0;
				}
				else  if(getArmyType() instanceof Missile && getTeam() == 1 && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(tankFrame);
					tankFrame++;
					if((tankFrame > 3 || tankFrame < 0) && getTeam() == 1 )
						tankFrame = 0;
				}
				else 	 if(getArmyType() instanceof Soldier && getTeam() ==  0  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(soldierFrame);
					soldierFrame++;
					if((soldierFrame > 3 || soldierFrame < 0) && getTeam() ==  0 )
						soldierFrame = 0;
				}
				else 	 if(getArmyType() instanceof Soldier && getTeam() == 1 && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(soldierFrame);
					soldierFrame++;
					if((soldierFrame > 3 || soldierFrame < 0) && getTeam() == 1 )
						soldierFrame = 0;
				}
				else 	 if(getArmyType() instanceof Knight && getTeam() ==  0  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(commanderFrame);
					commanderFrame++;
					if((commanderFrame > 3 || commanderFrame < 0) && getTeam() ==  0 )
						commanderFrame = 0;
				}
				else 	 if(getArmyType() instanceof Knight && getTeam() == 1 && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(commanderFrame);
					commanderFrame++;
					if((commanderFrame > 3 || commanderFrame < 0) && getTeam() == 1 )
						commanderFrame = 0;
				}
				else  if(getArmyType() instanceof Helicopter && getTeam() ==  0 )
				{
					animTimer = 0;
					setFrame(heliFrame);
					heliFrame++;
					if((heliFrame > 3 || heliFrame < 0) && getTeam() ==  0 )
						heliFrame = 0;
				}
				else  if(getArmyType() instanceof Helicopter && getTeam() == 1 )
				{
					animTimer = 0;
					setFrame(heliFrame);
					heliFrame++;
					if((heliFrame > 3 || heliFrame < 0) && getTeam() == 1 )
						heliFrame = 0;
				}
			}

			// frames 20..23
			private void moveUpEast()
			{
				if(getArmyType() instanceof Missile && getTeam() ==  0  && animTimer > animFrameRate)
				{
					animTimer = 0;
					// A counter left in 0..13 by moveUp or moveEast is shown once, then found
					// below 20 and reset to 20.
					setFrame(tankFrame);
					tankFrame++;
					if((tankFrame > 23 || tankFrame < 20) && getTeam() ==  0 )
						tankFrame = 20;
				}
				else  if(getArmyType() instanceof Missile && getTeam() == 1 && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(tankFrame);
					tankFrame++;
					if((tankFrame > 23 || tankFrame < 20) && getTeam() == 1 )
						tankFrame = 20;
				}
				else 	 if(getArmyType() instanceof Soldier && getTeam() ==  0  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(soldierFrame);
					soldierFrame++;
					if((soldierFrame > 23 || soldierFrame < 20) && getTeam() ==  0 )
						soldierFrame = 20;
				}
				else 	 if(getArmyType() instanceof Soldier && getTeam() == 1 && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(soldierFrame);
					soldierFrame++;
					if((soldierFrame > 23 || soldierFrame < 20) && getTeam() == 1 )
						soldierFrame = 20;
				}
				else 	 if(getArmyType() instanceof Knight && getTeam() ==  0  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(commanderFrame);
					commanderFrame++;
					if((commanderFrame > 23 || commanderFrame < 20) && getTeam() ==  0 )
						commanderFrame = 20;
				}
				else 	 if(getArmyType() instanceof Knight && getTeam() == 1 && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(commanderFrame);
					commanderFrame++;
					if((commanderFrame > 23 || commanderFrame < 20) && getTeam() == 1 )
						commanderFrame = 20;
				}
				else 	 if(getArmyType() instanceof Helicopter && getTeam() ==  0 )
				{
					animTimer = 0;
					setFrame(heliFrame);
					heliFrame++;
					if((heliFrame > 23 || heliFrame < 20) && getTeam() ==  0 )
						heliFrame = 20;
				}
				else 	 if(getArmyType() instanceof Helicopter && getTeam() == 1 )
				{
					animTimer = 0;
					setFrame(heliFrame);
					heliFrame++;
					if((heliFrame > 23 || heliFrame < 20) && getTeam() == 1 )
						heliFrame = 20;
				}
			}

			// frames 25..28
			private void moveUpWest()
			{
				if(getArmyType() instanceof Missile && getTeam() ==  0  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(tankFrame);
					tankFrame++;
					if((tankFrame > 28 || tankFrame < 25) && getTeam() ==  0 )
						tankFrame = 25;
				}
				else  if(getArmyType() instanceof Missile && getTeam() == 1 && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(tankFrame);
					tankFrame++;
					if((tankFrame > 28 || tankFrame < 25) && getTeam() == 1 )
						tankFrame = 25;
				}
				else 	 if(getArmyType() instanceof Soldier && getTeam() ==  0  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(soldierFrame);
					soldierFrame++;
					if((soldierFrame > 28 || soldierFrame < 25) && getTeam() ==  0 )
						soldierFrame = 25;
				}
				else 	 if(getArmyType() instanceof Soldier && getTeam() == 1 && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(soldierFrame);
					soldierFrame++;
					if((soldierFrame > 28 || soldierFrame < 25) && getTeam() == 1 )
						soldierFrame = 25;
				}
				else 	 if(getArmyType() instanceof Knight && getTeam() ==  0  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(commanderFrame);
					commanderFrame++;
					if((commanderFrame > 28 || commanderFrame < 25) && getTeam() ==  0 )
						commanderFrame = 25;
				}
				else 	 if(getArmyType() instanceof Knight && getTeam() == 1 && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(commanderFrame);
					commanderFrame++;
					if((commanderFrame > 28 || commanderFrame < 25) && getTeam() == 1 )
						commanderFrame = 25;
				}
				else 	 if(getArmyType() instanceof Helicopter && getTeam() ==  0 )
				{
					animTimer = 0;
					setFrame(heliFrame);
					heliFrame++;
					if((heliFrame > 28 || heliFrame < 25) && getTeam() ==  0 )
						heliFrame = 25;
				}
				else 	 if(getArmyType() instanceof Helicopter && getTeam() == 1 )
				{
					animTimer = 0;
					setFrame(heliFrame);
					heliFrame++;
					if((heliFrame > 28 || heliFrame < 25) && getTeam() == 1 )
						heliFrame = 25;
				}

			}

			// frames 10..13
			private void moveEast()
			{
				if(getArmyType() instanceof Missile && getTeam() ==  0  && animTimer > animFrameRate)
				{
					animTimer = 0;
					// A counter from moveDown (5..8) shows one stale frame, reaches at most 9, and
					// is reset to 10. A counter from the 20s or 30s is reset because it is above
					// 13.
					setFrame(tankFrame);
					tankFrame++;
					if((tankFrame > 13 || tankFrame < 10) && getTeam() ==  0 )
						tankFrame = 10;
				}
				else  if(getArmyType() instanceof Missile && getTeam() == 1 && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(tankFrame);
					tankFrame++;
					if((tankFrame > 13 || tankFrame < 10) && getTeam() == 1 )
						tankFrame = 10;
				}
				else 	 if(getArmyType() instanceof Soldier && getTeam() ==  0  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(soldierFrame);
					soldierFrame++;
					if((soldierFrame > 13 || soldierFrame < 10) && getTeam() ==  0 )
						soldierFrame = 10;
				}
				else 	 if(getArmyType() instanceof Soldier && getTeam() == 1 && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(soldierFrame);
					soldierFrame++;
					if((soldierFrame > 13 || soldierFrame < 10) && getTeam() == 1 )
						soldierFrame = 10;
				}
				else 	 if(getArmyType() instanceof Knight && getTeam() ==  0  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(commanderFrame);
					commanderFrame++;
					if((commanderFrame > 13 || commanderFrame < 10) && getTeam() ==  0 )
						commanderFrame = 10;
				}
				else 	 if(getArmyType() instanceof Knight && getTeam() == 1 && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(commanderFrame);
					commanderFrame++;
					if((commanderFrame > 13 || commanderFrame < 10) && getTeam() == 1 )
						commanderFrame = 10;
				}
				else 	 if(getArmyType() instanceof Helicopter && getTeam() ==  0 )
				{
					animTimer = 0;
					setFrame(heliFrame);
					heliFrame++;
					if((heliFrame > 13 || heliFrame < 10) && getTeam() ==  0 )
						heliFrame = 10;
				}
				else 	 if(getArmyType() instanceof Helicopter && getTeam() == 1 )
				{
					animTimer = 0;
					setFrame(heliFrame);
					heliFrame++;
					if((heliFrame > 13 || heliFrame < 10) && getTeam() == 1 )
						heliFrame = 10;
				}
			}
		}
	}

}
