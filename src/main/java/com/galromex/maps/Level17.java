/*
 * Defines one playable level: the constructor fills a static 1600-entry tile array, builds the
 * ground tile bank and tile map from the mountains drawable, sets the starting capitals and seeds
 * the phone team's slots. During play the game asks the level where new units of either side
 * appear, when the phone side's first and final attacks begin, which cells are blocked, and
 * whether the level is won. createPhoneArmy picks a random unit that the black capital can pay for
 * and strengthens it before returning it. The spawn methods read the tile map's mLeft and mTop, so
 * they need the constructor to have set the ground map first.
 */
package com.galromex.maps;

import com.angle.AngleActivity;
import com.angle.AngleTileBank;
import com.angle.AngleTileMap;
import com.angle.AngleVector;
import com.galromex.army.Army;
import com.galromex.army.Base;
import com.galromex.army.Helicopter;
import com.galromex.army.Knight;
import com.galromex.army.Missile;
import com.galromex.armywar.MapSamp;
import com.galromex.armywar.R;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Level17 extends Maps {

    /**
     * Static, so every Level17 instance shares one array, and each constructor call replaces it
     * with a fresh one.
     */
    public static int[] mapTiles;
    /**
     * Cell indices this level treats as blocked. Arrays.asList gives a fixed-size list, so add or
     * remove on it throws UnsupportedOperationException, while set works.
     */
    private List<Integer> MAP_INVALID_CELLS = Arrays.asList(8,40,72,71,70,69,68,67,66,65,101,133,165,166,168,169,167,168,169,140,141,173,205,237,238,236,268,269,270,235,267,299,331,363,395,427,426,425,424,456,455,423,422,421,420,419,418,417,449,481,513,454,546,547,579,580,612,613,614,646,678,710,742,741,740,772,771,770,802,801,800,15,47,79,111,143,144,176,177,178,210,211,212,244,245,246,247,248,249,250,251,219,187,155,154,153,152,151,119,87,88,56,57,89,90,91,92,93,94,137,138,139,95,545,736,768,737,769,706,738,707,739,676,708,677,709,576,608,577,512,448,416,384,385,386,387,388,389,390,391,392,393,394,352,353,354,355,356,357,358,359,360,361,362,320,321,322,323,324,325,326,327,328,329,330,288,289,290,291,292,293,294,295,296,297,298,256,257,258,259,260,261,262,263,264,265,266,224,225,226,227,228,229,230,231,232,233,234,64,65,128,129,160,161,97,98,99,100,129,130,131,132,161,162,163,164,193,194,195,80,112,113,114,115,116,117,118,145,146,147,148,149,150,179,180,181,182,183,184,185,186,213,214,215,216,217,218,23,24,25,26,27,28,29,30,31,58,59,60,61,62,63,55,86,85,170,171,172,199,200,201,202,203,204);

    /**
     * ctor
     *
     * @param mActivity the context of the game
     */
    public Level17(AngleActivity mActivity) {
        super(mActivity);

        mapTiles = new int[1600];

        // Every one of the 1600 entries starts as tile index 10.
        for (int i = 0; i < 1600; i++) {
            mapTiles[i] = 10;
        }

        // Tile bank over the mountains drawable, with 32-pixel tiles. The ground map on the next
        // line is built from it, so the bank must be set first.
        setTbGround(new AngleTileBank(mActivity.mGLSurfaceView, R.drawable.mountains,
                MAP_SIZE, 32, 32, 32));
        setTmGround(new AngleTileMap(getTbGround(), MAP_SIZE, MAP_SIZE, 32, 32, false, false));
        // Black starts with 10000 and white with 2000, so white has to grow past 10000 before
        // isObjectiveCompleted reports a win on this level.
        setTeamBlackCapital(10000);
        setTeamWhiteCapital(2000);
        init();
    }

    @Override
    public Army createPhoneArmy(float elapsedTime) {
        Random r = new Random();
        // Only the current black capital is read. Nothing here subtracts the chosen unit's price
        // from it.
        int money = getTeamBlackCapital();
        boolean exit = false;

        // Returns null at once when the black capital cannot cover even a Knight. Past this check
        // the loop keeps drawing until a drawn type is affordable. A Knight draw always passes
        // because its price was just checked, so the loop ends.
        if (money >= new Knight().getPrice()) {
            do {
                // nextInt(8) yields 0 to 7: Knight on 0-1 (2 in 8), Missile on 2-4 (3 in 8),
                // Helicopter on 5-7 (3 in 8). Example: if a Missile costs more than the capital, a
                // roll of 3 breaks out of the switch and the loop rolls again.
                int dice = r.nextInt(8);

                switch (dice) {
                    case 0: case 1:
                        Knight k = new Knight();
                        int price = k.getPrice();
                        if (money >= price) {
                            // Each returned unit gets attack range plus one, then
                            // setCustomSettings, then its armo doubled. The doubling comes after
                            // setCustomSettings, so it applies to whatever armo that call leaves.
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
        // Indices 0 to 9 are written below, so MapSamp.TEAM_SIZE must be at least 10. Any further
        // slots stay null.
        setPhoneArmy(new Army[MapSamp.TEAM_SIZE]);
        getPhoneArmy()[0] = new Knight();
        getPhoneArmy()[1] = new Missile();
        getPhoneArmy()[2] = new Missile();
        getPhoneArmy()[3] = new Missile();
        getPhoneArmy()[4] = new Missile();
        getPhoneArmy()[5] = new Knight();
        getPhoneArmy()[6] = new Missile();
        // Slot 7 holds the phone side's Base. The other slots mix Knights, Missiles and one
        // Helicopter.
        getPhoneArmy()[7] = new Base();
        getPhoneArmy()[8] = new Knight();
        getPhoneArmy()[9] = new Helicopter();
    }

    @Override
    public boolean finalAtack(float elapsedTime) {
        // Strictly greater: at exactly 30 this still returns false.
        return elapsedTime > 30f;
    }

    @Override
    public boolean initialAtack(float elapsedTime) {
        // True once elapsed time passes 10, so the initial attack starts well before the final one
        // at 30.
        return elapsedTime > 10f;
    }

    @Override
    public AngleVector getNewArmySpot(int i) {
        AngleVector av;
        // Cases 0 to 9 all use x = 128 + i*32 and y = 960, each shifted by the tile map's mLeft
        // and mTop. Example: i = 3 with mLeft 0 and mTop 0 gives (224, 960). Any other i falls to
        // default at x 128 with no per-index offset.
        switch (i) {
            case 0:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 960-getTmGround().mTop);
                break;
            case 1:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 960-getTmGround().mTop);
                break;
            case 2:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 960-getTmGround().mTop);
                break;
            case 3:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 960-getTmGround().mTop);
                break;
            case 4:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 960-getTmGround().mTop);
                break;
            case 5:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 960-getTmGround().mTop);
                break;
            case 6:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 960-getTmGround().mTop);
                break;
            case 7:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 960-getTmGround().mTop);
                break;
            case 8:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 960-getTmGround().mTop);
                break;
            case 9:
                av = new AngleVector(128-getTmGround().mLeft+i*32, 960-getTmGround().mTop);
                break;
            default:
                av = new AngleVector(128-getTmGround().mLeft, 960-getTmGround().mTop);
                break;
        }
        return av;
    }

    @Override
    public AngleVector getNewPhoneArmySpot(int i) {
        AngleVector av;
        // Every index, default included, returns the same point (304, 48) shifted by mLeft and
        // mTop, so all phone units appear on one spot.
        switch (i) {
            case 0:
                av = new AngleVector(304-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 1:
                av = new AngleVector(304-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 2:
                av = new AngleVector(304-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 3:
                av = new AngleVector(304-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 4:
                av = new AngleVector(304-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 5:
                av = new AngleVector(304-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 6:
                av = new AngleVector(304-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 7:
                av = new AngleVector(304-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 8:
                av = new AngleVector(304-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            case 9:
                av = new AngleVector(304-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
            default:
                av = new AngleVector(304-getTmGround().mLeft, 48-getTmGround().mTop);
                break;
        }
        return av;
    }

    @Override
    public List<Integer> getMAP_INVALID_CELLS() {
        // Returns the list itself, not a copy.
        return MAP_INVALID_CELLS;
    }

    @Override
    public void setMAP_INVALID_CELLS(List<Integer> MAP_INVALID_CELLS) {
        // Stores the caller's list as given, so later changes the caller makes to it change this
        // level's blocked cells.
        this.MAP_INVALID_CELLS = MAP_INVALID_CELLS;
    }

    @Override
    public boolean isObjectiveCompleted(float elapsedTime) {
        // A win once white capital exceeds 10000. Exactly 10000 is not enough, 10001 is. Otherwise
        // the parent's rule decides.
        if (getTeamWhiteCapital() > 10000)
            return true;
        else
            return super.isObjectiveCompleted(elapsedTime);
    }


}
