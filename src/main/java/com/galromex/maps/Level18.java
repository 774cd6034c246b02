/*
 * Defines a flag level: one Knight, one Missile and one Helicopter from the white side must each
 * reach the flag. A black ground unit reaching the flag, or white losing its last living Base,
 * empties the white team. The constructor builds the ground from the bigmap drawable, sets
 * capitals and seeds the phone team slots; unit creation, attack timing and spawn points follow
 * the same scheme as Level17. setTopView places three half-scale icons along the top menu once.
 * isObjectiveCompleted marks each icon with an ok sprite on its type's first arrival, so
 * setTopView has to run before isObjectiveCompleted reaches those sprites.
 */
package com.galromex.maps;

import com.angle.AngleActivity;
import com.angle.AngleSprite;
import com.angle.AngleTileBank;
import com.angle.AngleTileMap;
import com.angle.AngleVector;
import com.galromex.army.Army;
import com.galromex.army.Base;
import com.galromex.army.Helicopter;
import com.galromex.army.Knight;
import com.galromex.army.Missile;
import com.galromex.army.Tower;
import com.galromex.armywar.MapSamp;
import com.galromex.armywar.MapSamp.MyDemo.PathTracer;
import com.galromex.armywar.R;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Level18 extends Maps {

    /**
     * Static, so all instances share one array, and each constructor call replaces it.
     */
    public static int[] mapTiles;
    /**
     * Top-menu icons created by setTopView. They are null until it runs, and isObjectiveCompleted
     * reads their positions to place the ok marks.
     */
    AngleSprite commander;
    AngleSprite tank;
    AngleSprite heli;
    /**
     * Set once a unit of the matching type is seen in the flag area and never cleared in this
     * class, so a unit that later leaves or dies still counts.
     */
    boolean commanderArrive = false;
    boolean tankArrive = false;
    boolean heliArrive = false;
    /**
     * Guards setTopView so the icons are created and added to the field only once per instance.
     */
    boolean initiated = false;
    /**
     * Cell indices this level treats as blocked. As an Arrays.asList result the list is
     * fixed-size: add or remove throws, but set is allowed.
     */
    private List<Integer> MAP_INVALID_CELLS = Arrays.asList(5, 6, 7, 8, 9, 10, 36, 37, 38, 39, 40, 41, 42, 43, 68, 69, 70, 71, 72, 73, 74, 75, 100, 101, 102, 103, 104, 105, 106, 107, 108, 130, 132, 133, 134, 135, 136, 137, 138, 139, 162, 164, 165, 166, 167, 168, 169, 170, 171, 194, 197, 198, 199, 200, 201, 202, 203, 226, 258, 259, 271, 272, 273, 278, 279, 280, 281, 282, 283, 284, 285, 286, 287, 290, 291, 292, 293, 294, 295, 296, 297, 298, 299, 300, 301, 302, 303, 304, 305, 306, 307, 308, 309, 310, 311, 312, 313, 314, 315, 316, 317, 318, 319, 322, 323, 324, 325, 326, 327, 328, 329, 330, 331, 332, 333, 334, 335, 336, 337, 338, 339, 340, 341, 341, 343, 344, 345, 379, 380, 405, 409, 410, 411, 412, 413, 418, 419, 420, 421, 423, 422, 424, 425, 426, 431, 434, 435, 436, 437, 438, 439, 440, 441, 445, 446, 450, 451, 452, 453, 454, 455, 456, 457, 458, 459, 460, 461, 462, 463, 464, 465, 467, 468, 469, 470, 471, 472, 473, 477, 482, 483, 484, 485, 486, 487, 488, 489, 490, 491, 492, 493, 494, 495, 496, 497, 498, 499, 500, 501, 502, 503, 504, 514, 520, 521, 522, 523, 524, 525, 526, 527, 528, 529, 530, 531, 532, 533, 534, 535, 536, 537, 538, 539, 540, 541, 542, 543, 546, 569, 570, 571, 572, 573, 574, 575, 578, 610, 642, 674, 706, 896, 897, 928, 929, 930, 960, 961, 962, 963, 964, 992, 993, 994, 995, 996, 997, 505, 506, 507, 510, 511, 466);

    /**
     * ctor
     *
     * @param mActivity the context of the game
     */
    public Level18(AngleActivity mActivity) {
        super(mActivity);

        mapTiles = new int[1600];

        // All 1600 entries start as tile index 10.
        for (int i = 0; i < 1600; i++) {
            mapTiles[i] = 10;
        }

        // The bank over the bigmap drawable must exist before the tile map on the next line is
        // built from it.
        setTbGround(new AngleTileBank(mActivity.mGLSurfaceView, R.drawable.bigmap,
                MAP_SIZE, 32, 32, 32));
        setTmGround(new AngleTileMap(getTbGround(), MAP_SIZE, MAP_SIZE, 32, 32, false, false));
        // Black starts with 4000 and white with 2000. This level's win test looks only at flag
        // arrivals, not at capital.
        setTeamBlackCapital(4000);
        setTeamWhiteCapital(2000);
        init();
    }

    @Override
    public Army createPhoneArmy(float elapsedTime) {
        Random r = new Random();
        int money = getTeamBlackCapital();
        boolean exit = false;

        // Returns null when black cannot afford a Knight. Otherwise the loop keeps drawing until
        // an affordable type comes up; a Knight draw always qualifies, so it ends.
        if (money >= new Knight().getPrice()) {
            do {
                // Knight on 0-1, Missile on 2-4, Helicopter on 5-7. An unaffordable draw breaks
                // out of the switch and the loop draws again.
                int dice = r.nextInt(8);

                switch (dice) {
                    case 0: case 1:
                        Knight k = new Knight();
                        int price = k.getPrice();
                        if (money >= price) {
                            // Range plus one, then setCustomSettings, then armo doubled, in the
                            // same order as Level17, so the doubling sees whatever
                            // setCustomSettings left.
                            int range = k.getAttackRange();
                            range++;
                            k.setAttackRange(range);
                            k.setCustomSettings();
                            k.setArmo(k.getArmo() * 2);
                            return k;
                        }
                        break;
                    case 2: case 3: case 4:
                        Missile m = new Missile();
                        price = m.getPrice();
                        if (money >= price) {
                            int range = m.getAttackRange();
                            range++;
                            m.setAttackRange(range);
                            m.setCustomSettings();
                            m.setArmo(m.getArmo() * 2);
                            return m;
                        }
                        break;
                    case 5: case 6: case 7:
                        Helicopter h = new Helicopter();
                        price = h.getPrice();
                        if (money >= price) {
                            int range = h.getAttackRange();
                            range++;
                            h.setAttackRange(range);
                            h.setCustomSettings();
                            h.setArmo(h.getArmo() * 2);
                            return h;
                        }
                        break;
                }

            } while (!exit);
        }

        return null;
    }

    private void init() {
        // Indices 0 to 9 are written, so MapSamp.TEAM_SIZE must be at least 10. Slots 2 to 4 are
        // Towers and slot 7 is the Base.
        setPhoneArmy(new Army[MapSamp.TEAM_SIZE]);
        getPhoneArmy()[0] = new Knight();
        getPhoneArmy()[1] = new Missile();
        getPhoneArmy()[2] = new Tower();
        getPhoneArmy()[3] = new Tower();
        getPhoneArmy()[4] = new Tower();
        getPhoneArmy()[5] = new Knight();
        getPhoneArmy()[6] = new Missile();
        getPhoneArmy()[7] = new Base();
        getPhoneArmy()[8] = new Knight();
        getPhoneArmy()[9] = new Helicopter();
    }

    @Override
    public boolean finalAtack(float elapsedTime) {
        // Strictly greater: at exactly 30 the final attack has not begun.
        return elapsedTime > 30f;
    }

    @Override
    public boolean initialAtack(float elapsedTime) {
        // Turns true after 10, well before the final attack at 30.
        return elapsedTime > 10f;
    }

    @Override
    public AngleVector getNewArmySpot(int i) {
        AngleVector av;
        // All ten cases use x = 128 + i*32 and y = 736, each shifted by mLeft and mTop. Example: i
        // = 9 with no scroll gives (416, 736). Other indices land at (128, 736) minus the offsets.
        switch (i) {
            case 0:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 736-getTmGround().mTop);
                break;
            case 1:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 736-getTmGround().mTop);
                break;
            case 2:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 736-getTmGround().mTop);
                break;
            case 3:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 736-getTmGround().mTop);
                break;
            case 4:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 736-getTmGround().mTop);
                break;
            case 5:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 736-getTmGround().mTop);
                break;
            case 6:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 736-getTmGround().mTop);
                break;
            case 7:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 736-getTmGround().mTop);
                break;
            case 8:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 736-getTmGround().mTop);
                break;
            case 9:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 736-getTmGround().mTop);
                break;
            default:
                av = new AngleVector(128-getTmGround().mLeft, 736-getTmGround().mTop);
                break;
        }
        return av;
    }

    @Override
    public AngleVector getNewPhoneArmySpot(int i) {
        AngleVector av;
        // Each index returns (640, 48) minus the tile map offsets, so the phone side always enters
        // at one point.
        switch (i) {
            case 0:
                av = new AngleVector(640-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 1:
                av = new AngleVector(640-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 2:
                av = new AngleVector(640-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 3:
                av = new AngleVector(640-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 4:
                av = new AngleVector(640-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 5:
                av = new AngleVector(640-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 6:
                av = new AngleVector(640-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 7:
                av = new AngleVector(640-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 8:
                av = new AngleVector(640-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 9:
                av = new AngleVector(640-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            default:
                av = new AngleVector(640-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
        }
        return av;
    }

    @Override
    public List<Integer> getMAP_INVALID_CELLS() {
        // Returns the stored list itself, not a copy.
        return MAP_INVALID_CELLS;
    }

    @Override
    public void setMAP_INVALID_CELLS(List<Integer> MAP_INVALID_CELLS) {
        // Keeps the caller's list as given, so the caller's later edits change this level's
        // blocked cells.
        this.MAP_INVALID_CELLS = MAP_INVALID_CELLS;
    }


    /**
     * Check whether black army kill the flag or white army arrives to the flag with some members of white army alive
     */
    @Override
    public boolean isObjectiveCompleted(float elapsedTime) {

        // check white commanders location in flag
        boolean haveBase = false;
        // A living white unit counts as at the flag when both coordinates lie strictly within 32
        // of the flag's position. Example: with the flag at (320, 64), a unit at (351, 95) counts,
        // but one at (352, 64) does not.
        for (PathTracer pt : MapSamp.teamWhite) {
            if (pt != null && !pt.mDie) {
                float mX = pt.mPosition.mX;
                float mY = pt.mPosition.mY;

                if (mX > MapSamp.flagPT.mPosition.mX - 32 && mX < MapSamp.flagPT.mPosition.mX + 32 &&
                        mY > MapSamp.flagPT.mPosition.mY - 32 && mY < MapSamp.flagPT.mPosition.mY + 32) {

                    // On the first Knight arrival, a half-scale ok sprite is dropped onto the
                    // commander icon. The flag check makes later arrivals skip the sprite.
                    // commander is null until setTopView has run.
                    if (pt.getArmyType() instanceof Knight) {
                        if (!commanderArrive) {
                            AngleSprite sp = new AngleSprite(Maps.okBtn);
                            sp.mPosition.set(commander.mPosition);
                            sp.mScale.set(.5f, .5f);
                            MapSamp.ogField.addObject(sp);
                        }

                        commanderArrive = true;
                    }

                    // Missile units are the ones tracked by the tank flag and the tank icon.
                    if (pt.getArmyType() instanceof Missile) {
                        if (!tankArrive) {
                            AngleSprite sp = new AngleSprite(Maps.okBtn);
                            sp.mPosition.set(tank.mPosition);
                            sp.mScale.set(.5f, .5f);
                            MapSamp.ogField.addObject(sp);
                        }

                        tankArrive = true;
                    }

                    if (pt.getArmyType() instanceof Helicopter) {
                        if (!heliArrive) {
                            AngleSprite sp = new AngleSprite(Maps.okBtn);
                            sp.mPosition.set(heli.mPosition);
                            sp.mScale.set(.5f, .5f);
                            MapSamp.ogField.addObject(sp);
                        }

                        heliArrive = true;
                    }
                }
            }
        }

        // if all arrives :)
        if (commanderArrive && tankArrive && heliArrive) {
            // All three types have reached the flag at some point, not necessarily together,
            // because the flags never reset.
            return true;
        }

        // check black location to kill the base
        for (PathTracer pt : MapSamp.teamBlack) {
            if (pt != null && !pt.mDie) {
                float mX = pt.mPosition.mX;
                float mY = pt.mPosition.mY;

                // Black helicopters are skipped, so only black ground units can take the flag.
                if(pt.getArmyType() instanceof Helicopter)
                    continue;

                if (mX > MapSamp.flagPT.mPosition.mX - 32 && mX < MapSamp.flagPT.mPosition.mX + 32 &&
                        mY > MapSamp.flagPT.mPosition.mY - 32 && mY < MapSamp.flagPT.mPosition.mY + 32) {

                    // A black ground unit at the flag replaces the white team with ten empty slots
                    // and zeroes white capital. setTeamWhiteCapital is called through the class,
                    // so that capital is class-level state.
                    MapSamp.teamWhite = new PathTracer[10];
                    Maps.setTeamWhiteCapital(0);
                    return false;
                }
            }
        }

        // Searches for any living white Base. This is reached only when no black ground unit stood
        // on the flag during this call.
        for (PathTracer pt : MapSamp.teamWhite) {
            if (pt != null && !pt.mDie) {
                if (pt.getArmyType() instanceof Base)
                    haveBase = true;
            }
        }

        if (!haveBase) {
            // With no living Base, the white team is emptied and its capital zeroed, the same way
            // as a flag capture.
            MapSamp.teamWhite = new PathTracer[10];
            Maps.setTeamWhiteCapital(0);
            return false;
        }

        // Still in progress: this method reports success only through the three-arrival check
        // above.
        return false;
    }

    @Override
    public void setTopView() {
        // Builds the three icons on the first call only. They sit 32 px apart at x 16, 48 and 80,
        // 16 below topControlMenu, at half scale, and are added to ogField.
        if (!initiated) {
            commander = new AngleSprite(getCommander());
            tank = new AngleSprite(getTank());
            heli = new AngleSprite(getHelicopter());
            commander.mPosition.set(16, MapSamp.topControlMenu+16);
            tank.mPosition.set(48, MapSamp.topControlMenu+16);
            heli.mPosition.set(80, MapSamp.topControlMenu+16);
            commander.mScale.set(.5f, .5f);
            tank.mScale.set(.5f, .5f);
            heli.mScale.set(.5f, .5f);
            MapSamp.ogField.addObject(commander);
            MapSamp.ogField.addObject(tank);
            MapSamp.ogField.addObject(heli);
            initiated = true;
        }

        int count = 0;
        if (commanderArrive)
            count++;
        if (tankArrive)
            count++;
        if (heliArrive)
            count++;

    }

    @Override
    public void initMapPosition() {
        // set initial position
        MapSamp.relativePoint.x = 0;
        // Writes the shared static MapSamp.relativePoint, so the level starts with x 0 and y 550
        // there.
        MapSamp.relativePoint.y = 550;
    }
}
