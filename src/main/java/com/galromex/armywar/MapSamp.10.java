package com.galromex.armywar;
import android.graphics.PointF;
import android.util.Log;

import com.angle.AngleActivity;
import com.angle.AngleObject;
import com.angle.AngleSprite;
import com.angle.AngleSpriteLayout;
import com.angle.AngleUI;
import com.angle.AngleVector;
import com.astar.GridCell;
import com.galromex.army.Army;
import com.galromex.army.Base;
import com.galromex.army.CustomSettings;
import com.galromex.army.Helicopter;
import com.galromex.army.Knight;
import com.galromex.army.Mines;
import com.galromex.army.Missile;
import com.galromex.army.Soldier;
import com.galromex.army.Tower;
import com.galromex.maps.Maps;

public class MapSamp extends AngleActivity {

    /**
     * Fixed table of 20 slots. Null slots are allowed, and the mine blast loop skips them. Only
     * tracers in this table can take mine splash damage.
     */
    public static MyDemo.PathTracer teamBlack[] = new MyDemo.PathTracer[20];

    public static AngleObject ogDashboard, ogField;

    Maps map;

    @SuppressWarnings("unused")
    public class MyDemo extends AngleUI implements Runnable {

        private AngleSprite mShip;

        boolean playMachineGun = false;
        boolean playMachineGunBig = false;
        boolean playBomb = false;
        boolean playLaunch = false;

        boolean playAlarm = false;

        private final AngleSpriteLayout missile, bullet;


        /**
         * One-shot animation sprite that shows every fourth frame of its layout, one frame per 0.1
         * s of accumulated step time, and then dies.
         */
        public class ExplosionSprite extends AngleSprite {

            int frame = 0;
            float fps = 0;
            float refreshFPS = 0.1f;


            public ExplosionSprite(AngleSpriteLayout layout) {
                super(layout);
            }

            public void step(float secondsElapsed) {
                // A single step longer than one second ends the explosion at once instead of
                // playing the animation.
                if (secondsElapsed > 1)
                    mDie = true;

                fps += secondsElapsed;
                // Below the refresh interval the frame is left unchanged and only the base step
                // runs.
                if (fps < refreshFPS) {
                    super.step(secondsElapsed);
                } else {
                    fps = 0;

                    // advance the explosion animation every 4 frames until it ends
                    if (frame > 26) {
                        mDie = true;
                    }
                    setFrame(frame);
                    frame += 4;

                    super.step(secondsElapsed);
                }
            }

        }

        /**
         * A unit on the map. It holds its army type, its team (0 or 1), its current target, its
         * path and the health bar sprite in life.
         */
        public class PathTracer extends AngleSprite {

            private Army armyType;
            private int team;

            private PathTracer targetEnemy;

            private GridCell pathCells[];

            private boolean manualMove = false;

            AngleVector currPoint;

            PathTracerLife life;

            float animFrameRate = .1f;
            float animTimer = 0f;

            int tankFrame = 0;
            int heliFrame = 0;
            int soldierFrame = 0;
            int commanderFrame = 0;

            /**
             * Picks the nearest enemy in range as the target, or clears the target. If an
             * exception is thrown, the previous target is kept unchanged.
             */
            private void setAttackArea() {
                try {
                    PathTracer temp = MyDemo.this.getEnemySpriteInAttackArea(currPoint.mX, currPoint.mY, this);
                    if (temp != null && temp != this) {

                        // mines do not target helicopters
                        if (!(this.armyType instanceof Mines) || !(temp.armyType instanceof Helicopter)) {
                            setTargetEnemy(temp);
                        }
                        else {

                            setTargetEnemy(null);
                        }

                    } else {
                        setTargetEnemy(null);
                    }
                } catch (Exception e) {
                }
            }

            /**
             * Spawns one projectile from this unit's position toward the target. The army type
             * chooses the missile or bullet layout and which sound flag is raised. A type matching
             * no branch fires nothing.
             */
            private void attack(PathTracer target) {

                try {

                    // Each projectile gets its own new Army instance of the shooter's type. Damage
                    // and speed come from that instance, not from the shooter's.
                    armSprite as;

                    if (this.getArmyType() instanceof Missile) {
                        as = new armSprite(mShip, missile, target, this);
                        as.mPosition.set(mPosition.mX, mPosition.mY);
                        as.armType = new Missile();
                        ogDashboard.addObject(as);

                        playLaunch = true;

                    } else if (this.getArmyType() instanceof Knight) {
                        as = new armSprite(mShip, bullet, target, this);
                        as.mPosition.set(mPosition.mX, mPosition.mY);

                        as.armType = new Knight();
                        ogDashboard.addObject(as);
                        playMachineGun = true;

                    } else if (this.getArmyType() instanceof Soldier) {
                        as = new armSprite(mShip, bullet, target, this);
                        as.mPosition.set(mPosition.mX, mPosition.mY);
                        as.armType = new Soldier();
                        ogDashboard.addObject(as);
                        playMachineGun = true;

                    } else if (this.getArmyType() instanceof Helicopter) {
                        as = new armSprite(mShip, bullet, target, this);
                        as.mPosition.set(mPosition.mX, mPosition.mY);
                        as.armType = new Helicopter();
                        ogDashboard.addObject(as);

                        playMachineGunBig = true;

                    } else if (this.getArmyType() instanceof Tower) {
                        as = new armSprite(mShip, bullet, target, this);
                        as.mPosition.set(mPosition.mX, mPosition.mY);
                        as.armType = new Tower();
                        ogDashboard.addObject(as);

                        playMachineGun = true;


                    } else if (this.getArmyType() instanceof Mines) {
                        as = new armSprite(mShip, missile, target, this);
                        as.mPosition.set(mPosition.mX, mPosition.mY);
                        as.armType = new Mines();
                        ogDashboard.addObject(as);
                        playMachineGun = true;

                        // A mine is used up when it fires. It and its health bar die right away,
                        // but the projectile still keeps a reference to it as sourceAttack.
                        this.mDie = true;
                        this.life.mDie = true;
                    }
                } catch (Exception e) {
                    Log.d("step", e.getMessage());
                }

            }

            /**
             * Cycles the walk frames from 15 to 18. setFrame runs before the increment, so a
             * counter that starts at 0 shows frame 0 once and then snaps to 15.
             */
            private void moveWest() {

                if (this.getArmyType() instanceof Missile && this.getTeam() == 0) {
                    // Missile, soldier and knight frames advance only after animTimer passes
                    // animFrameRate. Each kind keeps its own counter.
                    if (animTimer > animFrameRate) {
                        animTimer = 0.0f;
                        setFrame(tankFrame);
                        tankFrame++;

                        if (tankFrame > 18 || tankFrame < 15) {
                            if (this.getTeam() == 0)
                                tankFrame = 15;
                        }
                    }

                } else if (this.getArmyType() instanceof Missile && this.getTeam() == 1) {
                    if (animTimer > animFrameRate) {
                        animTimer = 0.0f;
                        setFrame(tankFrame);
                        tankFrame++;
                        if (tankFrame > 18 || tankFrame < 15) {
                            if (this.getTeam() == 1)
                                tankFrame = 15;
                        }
                    }

                } else if (this.getArmyType() instanceof Soldier && this.getTeam() == 0) {
                    if (animTimer > animFrameRate) {
                        animTimer = 0.0f;
                        setFrame(soldierFrame);
                        soldierFrame++;
                        if (soldierFrame > 18 || soldierFrame < 15) {
                            if (this.getTeam() == 0)
                                soldierFrame = 15;
                        }
                    }
                } else if (this.getArmyType() instanceof Soldier && this.getTeam() == 1) {
                    if (animTimer > animFrameRate) {
                        animTimer = 0.0f;
                        setFrame(soldierFrame);
                        soldierFrame++;
                        if (soldierFrame > 18 || soldierFrame < 15) {
                            if (this.getTeam() == 1)
                                soldierFrame = 15;
                        }
                    }
                } else if (this.getArmyType() instanceof Knight && this.getTeam() == 0) {
                    if (animTimer > animFrameRate) {
                        animTimer = 0.0f;
                        setFrame(commanderFrame);
                        commanderFrame++;
                        if (commanderFrame > 18 || commanderFrame < 15) {
                            if (this.getTeam() == 0)
                                commanderFrame = 15;
                        }
                    }
                } else if (this.getArmyType() instanceof Knight && this.getTeam() == 1) {
                    if (animTimer > animFrameRate) {
                        animTimer = 0.0f;
                        setFrame(commanderFrame);
                        commanderFrame++;
                        if (commanderFrame > 18 || commanderFrame < 15) {
                            if (this.getTeam() == 1)
                                commanderFrame = 15;
                        }
                    }
                } else if (this.getArmyType() instanceof Helicopter && this.getTeam() == 0) {
                    // Helicopter frames advance on every call, not gated by animTimer.
                    animTimer = 0.0f;
                    setFrame(heliFrame);
                    heliFrame++;
                    if (heliFrame > 18 || heliFrame < 15) {
                        if (this.getTeam() == 0)
                            heliFrame = 15;
                    }

                } else if (this.getArmyType() instanceof Helicopter && this.getTeam() == 1) {
                    animTimer = 0.0f;
                    setFrame(heliFrame);
                    heliFrame++;
                    if (heliFrame > 18 || heliFrame < 15) {
                        if (this.getTeam() == 1)
                            heliFrame = 15;
                    }
                }

            }

            public Army getArmyType() {
                return armyType;
            }

            public void setArmyType(Army armyType) {
                this.armyType = armyType;
            }

            public int getTeam() {
                return team;
            }

            public void setTeam(int team) {
                this.team = team;
            }

            public PathTracer getTargetEnemy() {
                return targetEnemy;
            }

            public void setTargetEnemy(PathTracer targetEnemy) {
                this.targetEnemy = targetEnemy;
            }

            public GridCell[] getPathCells() {
                return pathCells;
            }

            public void setPathCells(GridCell[] pathPoints) {
                this.pathCells = pathPoints;
            }

            public boolean isManualMove() {
                return manualMove;
            }

            public void setManualMove(boolean manual) {
                this.manualMove = manual;
            }

        }



        /**
         * Health bar drawn 18 units above the given point. The constructor adds it to ogField
         * itself, so callers must not add it again. totalLife must be set to a nonzero value
         * before any hit computes a ratio from it.
         */
        public class PathTracerLife extends AngleSprite {

            private int totalLife = 0;

            public PathTracerLife(AngleSpriteLayout a, AngleVector b) {
                super(a);
                this.totalLife = 0;
                this.mPosition.set(b.mX, b.mY - 18);
                ogField.addObject(this);
            }

            public int getTotalLife() {
                return totalLife;
            }

            public void setTotalLife(int totalLife) {
                this.totalLife = totalLife;
            }

        }

        /**
         * Projectile that homes on targetPoint and applies damage on impact. Mines deal area
         * damage around sourceAttack. Every other type hits only the target.
         */
        public class armSprite extends AngleSprite {

            PathTracer sourceAttack;
            PathTracer targetPoint;

            Army armType;
            int frame = 0;
            float timer = 0;
            float fps = 0;
            float refreshFPS = 0.1f;
            private int loop;

            PointF[] attackPoints;

            public armSprite(AngleSprite shoter, AngleSpriteLayout bullet, PathTracer point, PathTracer actor) {
                super(bullet);

                this.sourceAttack = actor;
                this.targetPoint = point;
            }

            public void step(float secondsElapsed) {
                try {
                    fps += secondsElapsed;
                    // Movement and hit checks run at most once per refresh interval. Shorter steps
                    // only accumulate time.
                    if (fps < refreshFPS) {
                        super.step(secondsElapsed);
                        return;
                    } else {
                        fps = 0;

                        // timer grows only by the step that crosses the refresh interval, not by
                        // the skipped ones. So the limit of 7 counts refresh-tick time, not total
                        // lifetime.
                        timer += secondsElapsed;
                        if (timer > 7) {
                            mDie = true;
                        }

                        // for fast vector
                        if (targetPoint != null) {

                            if (armType instanceof Missile || armType instanceof Tower || armType instanceof Knight
                                    || armType instanceof Soldier || armType instanceof Mines
                                    || armType instanceof Helicopter) {

                                // Moves a fixed distance per refresh tick along the unit vector to
                                // the target. For example, an offset of (30, 40) has magnitude 50,
                                // and at speed 5 the projectile moves by (3, 4).
                                float velocity = armType.getAttackSpeed();
                                float x = (float) mPosition.mX, y = (float) mPosition.mY;
                                float vx = targetPoint.mPosition.mX - x;
                                float vy = targetPoint.mPosition.mY - y;
                                // calculate length of vector
                                double mag = Math.sqrt(vx * vx + vy * vy);

                                vx = new Float(vx / mag * velocity);
                                vy = new Float(vy / mag * velocity);

                                mPosition.set(mPosition.mX + vx, mPosition.mY + vy);
                            } else {
                                mPosition.set((float) targetPoint.mPosition.mX, (float) targetPoint.mPosition.mY);
                            }

                        }

                        // Impact is handled only on a tick where the position equals the target's
                        // position.
                        if (targetPoint != null && mPosition.equals(targetPoint.mPosition)) {

                            AngleSpriteLayout explosion;

                            // Missiles, mines and helicopters use the large explosion and raise
                            // the bomb sound. Other types use the bullet impact sprite.
                            if (armType instanceof Missile || armType instanceof Mines || armType instanceof Helicopter) {
                                explosion = map.getExplosion();

                                playBomb = true;
                            } else {
                                explosion = map.getBulletImpact();
                            }

                            if (targetPoint.getArmyType() instanceof Base) {
                                playAlarm = true;
                            }


                            ExplosionSprite explsh = new ExplosionSprite(explosion);
                            explsh.mPosition.set(mPosition.mX, mPosition.mY);
                            ogDashboard.addObject(explsh);




                            // Mines add eight more explosions in a 3x3 grid spaced 16 units apart,
                            // centered on the mine and not on the hit point.
                            if (armType instanceof Mines) {

                                ExplosionSprite explsh1 = new ExplosionSprite(explosion);

                                ExplosionSprite explsh2 = new ExplosionSprite(explosion);

                                ExplosionSprite explsh3 = new ExplosionSprite(explosion);

                                ExplosionSprite explsh4 = new ExplosionSprite(explosion);

                                ExplosionSprite explsh5 = new ExplosionSprite(explosion);

                                ExplosionSprite explsh6 = new ExplosionSprite(explosion);

                                ExplosionSprite explsh7 = new ExplosionSprite(explosion);

                                ExplosionSprite explsh8 = new ExplosionSprite(explosion);

                                explsh1.mPosition.set(sourceAttack.mPosition.mX - 16, sourceAttack.mPosition.mY - 16);

                                explsh2.mPosition.set(sourceAttack.mPosition.mX, sourceAttack.mPosition.mY - 16);

                                explsh3.mPosition.set(sourceAttack.mPosition.mX + 16, sourceAttack.mPosition.mY - 16);

                                explsh4.mPosition.set(sourceAttack.mPosition.mX - 16, sourceAttack.mPosition.mY);

                                explsh5.mPosition.set(sourceAttack.mPosition.mX + 16, sourceAttack.mPosition.mY);

                                explsh6.mPosition.set(sourceAttack.mPosition.mX - 16, sourceAttack.mPosition.mY + 16);

                                explsh7.mPosition.set(sourceAttack.mPosition.mX, sourceAttack.mPosition.mY + 16);

                                explsh8.mPosition.set(sourceAttack.mPosition.mX + 16, sourceAttack.mPosition.mY + 16);

                                ogDashboard.addObject(explsh);

                                ogDashboard.addObject(explsh1);
                                ogDashboard.addObject(explsh2);
                                ogDashboard.addObject(explsh3);
                                ogDashboard.addObject(explsh4);
                                ogDashboard.addObject(explsh5);
                                ogDashboard.addObject(explsh6);
                                ogDashboard.addObject(explsh7);
                                ogDashboard.addObject(explsh8);
                            }

                            // The projectile dies on the impact tick whatever happens below.
                            mDie = true;

                            // decrementing life for lower health capacity

                            if (armType instanceof Mines) {

                                // iterating to check if any object is nearby explosion
                                for (PathTracer tracer : teamBlack) {
                                    if (tracer != null) {

                                        // ignoring helicopter & base
                                        if (!tracer.mDie && !(tracer.getArmyType() instanceof Helicopter) && !(tracer.getArmyType() instanceof Base)) {

                                            if (this.sourceAttack.mPosition.near(tracer.mPosition)) {

                                                int armo = tracer.getArmyType().getArmo();
                                                tracer.getArmyType().setArmo(armo - this.armType.getGunPower());
                                                // The ratio uses the armor value from before this
                                                // hit. With totalLife 100, armo 80 and gun power 30,
                                                // the bar shows 0.8 and frame 0, while the stored
                                                // armor is now 50.
                                                float life = ((float) armo / (float) tracer.life.getTotalLife());
                                                tracer.life.mScale.mX = life;

                                                // Frame 0 is used at 0.75 or above. Frame 1 is used
                                                // strictly between 0.4 and 0.75. Frame 2 is used for
                                                // everything else, including exactly 0.4 and
                                                // negative values.
                                                if (life >= 0.75)
                                                    tracer.life.setFrame(0);
                                                else if (life > 0.4 && life < 0.75)
                                                    tracer.life.setFrame(1);
                                                else
                                                    tracer.life.setFrame(2);

                                                if (tracer.getArmyType().getArmo() <= 0) {

                                                    // The !mDie check awards capital only once per
                                                    // destroyed unit. The side that lost the unit gets
                                                    // half its price with integer division, so a price
                                                    // of 75 gives 37.
                                                    if (!tracer.mDie) {
                                                        if (tracer.getTeam() == 0) {
                                                            Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital() + tracer.getArmyType().getPrice() / 2);
                                                        } else {
                                                            Maps.setTeamBlackCapital(Maps.getTeamBlackCapital() + tracer.getArmyType().getPrice() / 2);
                                                        }

                                                    }

                                                    // Missiles, towers and helicopters also leave a
                                                    // secondary explosion. The boolean passed is false
                                                    // only for helicopters.
                                                    if (tracer.getArmyType() instanceof Missile || tracer.getArmyType() instanceof Tower
                                                            || tracer.getArmyType() instanceof Helicopter) {
                                                        ExplosionSprite2 explsh1;
                                                        if (tracer.getArmyType() instanceof Helicopter) {
                                                            explsh1 = new ExplosionSprite2(Maps.explosion2, false);
                                                        } else {
                                                            explsh1 = new ExplosionSprite2(Maps.explosion2, true);
                                                        }
                                                        explsh1.mPosition.set(mPosition.mX, mPosition.mY);
                                                        ogField.addObject(explsh1);
                                                    }

                                                    // Losing a team 0 unit adds its full price to
                                                    // rewardPoints. Losing a team 1 unit subtracts half
                                                    // its price, but only when rewardPoints is strictly
                                                    // greater than that amount. So this subtraction
                                                    // never brings the total to zero or below.
                                                    if (tracer.team == 0) {
                                                        CustomSettings.rewardPoints = CustomSettings.rewardPoints + tracer.armyType.getPrice();
                                                    } else {

                                                        int calc = tracer.armyType.getPrice() / 2;
                                                        if (CustomSettings.rewardPoints > calc) {
                                                            CustomSettings.rewardPoints = CustomSettings.rewardPoints - calc;
                                                        }
                                                    }

                                                    // The health bar and the unit are both marked dead,
                                                    // so neither is drawn or counted again.
                                                    tracer.life.mDie = true;

                                                    tracer.mDie = true;

                                                }

                                            }
                                        }


                                    }// not null
                                }

                                // After the blast the mine itself is zeroed and removed along with
                                // its health bar. The reference is dropped so later ticks do not
                                // touch it.
                                sourceAttack.getArmyType().setArmo(0);
                                sourceAttack.life.mDie = true;
                                sourceAttack.mDie = true;

                                sourceAttack = null;
                            }

                            // single target
                            else {
                                // Single-target damage follows the same rules as the mine splash
                                // above: the bar shows the ratio from before the hit, and
                                // destruction rewards are granted once.
                                int armo = targetPoint.getArmyType().getArmo();
                                targetPoint.getArmyType().setArmo(armo - this.armType.getGunPower());
                                float life = ((float) armo / (float) targetPoint.life.getTotalLife());
                                targetPoint.life.mScale.mX = life;

                                if (life >= 0.75)
                                    targetPoint.life.setFrame(0);
                                else if (life > 0.4 && life < 0.75)
                                    targetPoint.life.setFrame(1);
                                else
                                    targetPoint.life.setFrame(2);

                                if (targetPoint.getArmyType().getArmo() <= 0) {

                                    if (!targetPoint.mDie) {
                                        if (targetPoint.getTeam() == 0) {
                                            Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital() + targetPoint.getArmyType().getPrice() / 2);
                                        } else {
                                            Maps.setTeamBlackCapital(Maps.getTeamBlackCapital() + targetPoint.getArmyType().getPrice() / 2);
                                        }

                                    }

                                    if (targetPoint.getArmyType() instanceof Missile || targetPoint.getArmyType() instanceof Tower || targetPoint.getArmyType() instanceof Helicopter) {

                                        ExplosionSprite2 explsh1;

                                        if (targetPoint.getArmyType() instanceof Helicopter) {
                                            explsh1 = new ExplosionSprite2(Maps.explosion2, false);
                                        } else {
                                            explsh1 = new ExplosionSprite2(Maps.explosion2, true);
                                        }

                                        explsh1.mPosition.set(mPosition.mX, mPosition.mY);
                                        ogField.addObject(explsh1);

                                    }

                                    if (targetPoint.team == 0) {
                                        CustomSettings.rewardPoints = CustomSettings.rewardPoints + targetPoint.armyType.getPrice();
                                    } else {

                                        int calc = targetPoint.armyType.getPrice() / 2;
                                        if (CustomSettings.rewardPoints > calc) {
                                            CustomSettings.rewardPoints = CustomSettings.rewardPoints - calc;
                                        }
                                    }

                                    targetPoint.life.mDie = true;

                                    targetPoint.mDie = true;
                                    // Clearing targetPoint stops the homing and hit logic on any
                                    // later tick. A projectile whose target survives still dies on
                                    // this tick.
                                    targetPoint = null;

                                }
                            }

                        }

                        loop += 1;

                    }
                } catch (Exception e) {
                    Log.d("step", e.getMessage());
                }
                super.step(secondsElapsed);
            }

        }

    }

}
