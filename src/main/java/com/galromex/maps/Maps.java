/*
 * Loads the ground tile map and the sprite layouts for a game map, and keeps a set of default
 * rules that a concrete map can replace. The constructor builds a tile bank from one drawable and
 * a tile map on top of it. It then cuts a long run of sprite layouts from a shared sprite sheet
 * and stores most of them in static fields, so every instance sees the most recently built ones.
 * Spawn points are fixed map positions shifted by the tile map's current scroll offsets, so the
 * constructor must have run before they are asked for. Team capitals live in static fields, and
 * the objective check reads and resets the team arrays held in MapSamp.
 */
package com.galromex.maps;

import com.angle.AngleActivity;
import com.angle.AngleObject;
import com.angle.AngleSprite;
import com.angle.AngleSpriteLayout;
import com.angle.AngleString;
import com.angle.AngleTileBank;
import com.angle.AngleTileMap;
import com.angle.AngleVector;
import com.galromex.army.Army;
import com.galromex.army.Base;
import com.galromex.armywar.MapSamp;
import com.galromex.armywar.R;

import java.util.Arrays;
import java.util.List;

/**
 * Abstract, yet it has no abstract methods: each hook below has a working default (false, null,
 * empty text or no action), so a subclass overrides only what its level changes.
 */
public abstract class Maps {

    /**
     * Passed as the tile count to the ground tile bank, and as both the width and the height of
     * the ground tile map, in the constructor.
     */
    public static final int MAP_SIZE = 1024;

    /** Tile width in pixels, the name Level1 and Level10 place units with. */
    public static final int TW1 = MapSamp.TILE_SIZE;

    /**
     * Button and group icon layouts are static and are reassigned by every constructor call, so
     * building a second Maps replaces the layouts that earlier instances and any static reader
     * see.
     */
    public static AngleSpriteLayout cancelBtn;
    public static AngleSpriteLayout commanderBtn;
    public static AngleSpriteLayout defenceBtn;
    public static AngleSpriteLayout attackBtn;
    public static AngleSpriteLayout minesBtn;
    public static AngleSpriteLayout tankBtn;
    public static AngleSpriteLayout launcherBtn;
    public static AngleSpriteLayout okBtn;
    public static AngleSpriteLayout towerBtn;
    public static AngleSpriteLayout helicopterBtn;
    public static AngleSpriteLayout arrowBtn;
    public static AngleSpriteLayout arrowHint;

    public static AngleSpriteLayout soldierBtn;
    public static AngleSpriteLayout soldierGrp;
    public static AngleSpriteLayout commanderGrp;
    public static AngleSpriteLayout tankGrp;
    public static AngleSpriteLayout helicopterGrp;
    public static AngleSpriteLayout allGrp;

    /**
     * Created once when the class loads and shared by all instances, unlike the layouts that the
     * constructor rebuilds.
     */
    public static AngleObject hintDash = new AngleObject();

    public static AngleSprite hintAS;
    public static AngleSpriteLayout hintSL;
    /**
     * Starts true and is static, so its value carries over from one map instance to the next.
     */
    public static boolean nextHint = true;

    public AngleString as1;
    public AngleString as2;
    public AngleString as3;
    public AngleSprite popupHint;

    /**
     * Both capitals start at 1000 and are static, so they persist across Maps instances; in this
     * class they change only through the setters, which isObjectiveCompleted calls with 0 when a
     * team's base is gone.
     */
    private static Integer teamBlackCapital = 1000;
    private static Integer teamWhiteCapital = 1000;

    private AngleTileBank tbGround;
    private AngleTileMap tmGround;
    private AngleObject ogField;


    public AngleSpriteLayout getTankred() {
        return tankred;
    }

    /**
     * Writes the static tankred field through this, so the new layout is seen by every instance,
     * not just this one; the setters for the other static layouts below behave the same way.
     */
    public void setTankred(final AngleSpriteLayout tankred) {
        this.tankred = tankred;
    }

    public static Integer getTeamBlackCapital() {
        return teamBlackCapital;
    }

    public static void setTeamBlackCapital(Integer aTeamBlackCapital) {
        teamBlackCapital = aTeamBlackCapital;
    }

    public static Integer getTeamWhiteCapital() {
        return teamWhiteCapital;
    }

    public static void setTeamWhiteCapital(Integer aTeamWhiteCapital) {
        teamWhiteCapital = aTeamWhiteCapital;
    }

    /**
     * Picks a set of indices by attackCount. At 0 it returns a new array of 0, 1, 2 on each call;
     * for any other count it returns null, so callers must check for null before reading it.
     */
    public Integer[] getNextAttack() {
        switch (attackCount) {
            case 0:
                return new Integer[]{0, 1, 2};
            default:
                return null;
        }
    }

    /**
     * Default is false for any elapsed time; the argument is not read.
     */
    public boolean initialAtack(float elapsedTime) {
        return false;
    }

    /**
     * Same default as initialAtack: false, with elapsedTime ignored.
     */
    public boolean finalAtack(float elapsedTime) {
        return false;
    }

    public AngleTileBank getTbGround() {
        return tbGround;
    }

    public void setTbGround(final AngleTileBank tbGround) {
        this.tbGround = tbGround;
    }

    /**
     * Its mLeft and mTop offsets are read by both spawn methods, so it must be set before they
     * run; the constructor sets it.
     */
    public AngleTileMap getTmGround() {
        return tmGround;
    }

    public void setTmGround(final AngleTileMap tmGround) {
        this.tmGround = tmGround;
    }

    public AngleObject getOgField() {
        return ogField;
    }

    public void setOgField(final AngleObject ogField) {
        this.ogField = ogField;
    }

    /**
     * Public and also set through setmActivity; the constructor assigns it before the tile bank is
     * created, because that step reads its surface view.
     */
    public AngleActivity mActivity;

    public AngleActivity getmActivity() {
        return mActivity;
    }

    public void setmActivity(final AngleActivity mActivity) {
        this.mActivity = mActivity;
    }

    public static AngleSpriteLayout whiteFrame;
    public static AngleSpriteLayout soldier;
    public static AngleSpriteLayout soldierred;
    public static AngleSpriteLayout commander;
    public static AngleSpriteLayout commanderred;
    public static AngleSpriteLayout tower;
    public static AngleSpriteLayout towerred;
    public static AngleSpriteLayout minesred;
    public static AngleSpriteLayout base;
    public static AngleSpriteLayout basered;

    public static AngleSpriteLayout bullet;
    public static AngleSpriteLayout missile;
    public static AngleSpriteLayout tank;
    public static AngleSpriteLayout tankred;
    public static AngleSpriteLayout explosion;
    public static AngleSpriteLayout explosion2;
    public static AngleSpriteLayout bulletImpact;
    public static AngleSpriteLayout life;
    public static AngleSpriteLayout flag;
    public static AngleSpriteLayout selection;

    public static AngleSpriteLayout helicopter;
    public static AngleSpriteLayout helicopterred;

    public AngleSpriteLayout getSoldier() {
        return soldier;
    }

    public void setSoldier(final AngleSpriteLayout soldier) {
        this.soldier = soldier;
    }

    public AngleSpriteLayout getCommander() {
        return commander;
    }

    public void setCommander(final AngleSpriteLayout commander) {
        this.commander = commander;
    }

    public AngleSpriteLayout getTank() {
        return tank;
    }

    public void setTank(final AngleSpriteLayout tank) {
        this.tank = tank;
    }

    public AngleSpriteLayout getSoldierred() {
        return soldierred;
    }

    public void setSoldierred(final AngleSpriteLayout soldierred) {
        this.soldierred = soldierred;
    }

    public AngleSpriteLayout getCommanderred() {
        return commanderred;
    }

    public void setCommanderred(final AngleSpriteLayout commanderred) {
        this.commanderred = commanderred;
    }

    public AngleSpriteLayout getBullet() {
        return bullet;
    }

    public void setBullet(final AngleSpriteLayout bullet) {
        this.bullet = bullet;
    }

    public AngleSpriteLayout getMissile() {
        return missile;
    }

    public void setMissile(final AngleSpriteLayout missile) {
        this.missile = missile;
    }

    private AngleSprite angleSprite;
    private AngleSpriteLayout angleSpriteLayout;
    /**
     * Static and starts null, so getPhoneArmy returns null until setPhoneArmy is called.
     */
    private static Army[] phoneArmy;

    public AngleSprite getAngleSprite() {
        return angleSprite;
    }

    public void setAngleSprite(final AngleSprite angleSprite) {
        this.angleSprite = angleSprite;
    }

    public AngleSpriteLayout getAngleSpriteLayout() {
        return angleSpriteLayout;
    }

    public void setAngleSpriteLayout(final AngleSpriteLayout angleSpriteLayout) {
        this.angleSpriteLayout = angleSpriteLayout;
    }

    public static Army[] getPhoneArmy() {
        return phoneArmy;
    }

    public static void setPhoneArmy(final Army[] aPhoneArmy) {
        phoneArmy = aPhoneArmy;
    }

    /**
     * The spot argument is not used. The result is always the map point (128, 960) minus the tile
     * map's scroll offsets; for example, mLeft 100 and mTop 200 give (28, 760). It throws
     * NullPointerException if the tile map has not been set.
     */
    public AngleVector getNewArmySpot(int spot) {
        return new AngleVector(128 - getTmGround().mLeft, 960 - getTmGround().mTop);
    }

    /**
     * Same conversion as getNewArmySpot, but from the map point (128, 64); with mLeft 0 and mTop 0
     * the result is (128, 64).
     */
    public AngleVector getNewPhoneArmySpot(int spot) {
        return new AngleVector(128 - getTmGround().mLeft, 64 - getTmGround().mTop);
    }

    /**
     * Default creates nothing and returns null for any elapsed time.
     */
    public Army createPhoneArmy(float elapsedTime) {
        return null;
    }

    public MapSamp.MyDemo getMyDemo() {
        return myDemo;
    }

    public void setMyDemo(final MapSamp.MyDemo myDemo) {
        this.myDemo = myDemo;
    }

    private MapSamp.MyDemo myDemo;

    public AngleSpriteLayout getExplosion() {
        return explosion;
    }

    public void setExplosion(final AngleSpriteLayout explosion) {
        this.explosion = explosion;
    }

    public AngleSpriteLayout getBulletImpact() {
        return bulletImpact;
    }

    public void setBulletImpact(final AngleSpriteLayout bulletImpact) {
        this.bulletImpact = bulletImpact;
    }

    public AngleSpriteLayout getHelicopter() {
        return helicopter;
    }

    public void setHelicopter(final AngleSpriteLayout helicopter) {
        this.helicopter = helicopter;
    }

    public AngleSpriteLayout getHelicopterred() {
        return helicopterred;
    }

    public void setHelicopterred(final AngleSpriteLayout helicopterred) {
        this.helicopterred = helicopterred;
    }

    public AngleSpriteLayout getTower() {
        return tower;
    }

    public void setTower(final AngleSpriteLayout tower) {
        this.tower = tower;
    }

    public AngleSpriteLayout getBase() {
        return base;
    }

    public void setBase(final AngleSpriteLayout base) {
        this.base = base;
    }

    public AngleSpriteLayout getBasered() {
        return basered;
    }

    public void setBasered(final AngleSpriteLayout basered) {
        this.basered = basered;
    }

    /**
     * Built with Arrays.asList, so the list is fixed in size: set works, but add or remove throws
     * UnsupportedOperationException. To change its contents, pass a new list to
     * setMAP_INVALID_CELLS.
     */
    private List<Integer> MAP_INVALID_CELLS = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 15, 16, 17, 18, 19, 20, 21, 22, 24, 25
            , 26, 27, 32, 33, 34, 35, 36, 37, 38, 39, 40, 47, 48, 58, 122, 154, 90, 64, 65, 66, 67, 68, 69, 70, 71, 79, 80, 96, 97, 111, 112, 128, 129, 131, 132, 133, 134, 137, 138, 139, 140, 141, 142, 163, 164, 165, 166, 139, 169, 170, 171, 172, 173, 174, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 160, 161, 192, 195, 196, 197, 198, 227, 228, 229, 230, 244, 256, 288, 320, 352, 384, 416, 448, 480, 512, 513, 544, 545, 546, 576, 577, 578, 579, 580, 611, 612, 613, 643, 644, 645, 675, 676, 677, 177, 178, 179, 180, 181, 182, 183, 184, 185, 186, 187, 212, 234, 235, 236, 266, 267, 268, 298, 299, 300, 364, 365, 366, 367, 394, 395, 396, 397, 398, 399, 426, 427, 428, 429, 430, 431, 458, 459, 460, 461, 462, 463, 464 ,489, 490, 491, 492, 493, 494, 495, 496, 522, 523, 524, 525, 526, 527, 528, 529, 557, 558, 559, 1024, 641, 642, 643, 644, 645, 704, 705, 706, 707, 708, 709, 736, 737, 738, 739, 740, 768, 769, 800, 113, 114, 115, 116, 117, 85, 86, 118, 54, 23, 24, 56, 55, 87, 88, 119, 91, 92, 93, 94, 95, 59, 60, 61, 62, 63, 28, 29, 30);

    /**
     * Empty and fixed in size, so only setMAP_TILE_NUMBER can give it entries.
     */
    private List<Integer> MAP_TILE_NUMBER = Arrays.asList();



    /**
     * Same as MAP_TILE_NUMBER: an empty fixed-size list until it is replaced through its setter.
     */
    private List<Integer> MAP_TILE_TARGET = Arrays.asList();

    public List<Integer> getMAP_INVALID_CELLS() {
        return MAP_INVALID_CELLS;
    }

    public void setMAP_INVALID_CELLS(final List<Integer> MAP_INVALID_CELLS) {
        this.MAP_INVALID_CELLS = MAP_INVALID_CELLS;
    }

    public List<Integer> getMAP_TILE_NUMBER() {
        return MAP_TILE_NUMBER;
    }

    public void setMAP_TILE_NUMBER(final List<Integer> MAP_TILE_NUMBER) {
        this.MAP_TILE_NUMBER = MAP_TILE_NUMBER;
    }

    public List<Integer> getMAP_TILE_TARGET() {
        return MAP_TILE_TARGET;
    }

    public void setMAP_TILE_TARGET(final List<Integer> MAP_TILE_TARGET) {
        this.MAP_TILE_TARGET = MAP_TILE_TARGET;
    }

    /**
     * Package-private and starts at 0, which makes getNextAttack return 0, 1, 2 until something in
     * the package changes it.
     */
    int attackCount = 0;

    /**
     * Order matters here. The tile bank must exist before the tile map, which is built from
     * getTbGround. The sprite layout must also be set before the AngleSprite near the end, which
     * wraps it.
     */
    public Maps(final AngleActivity activity) {
        super();
        this.mActivity = activity;
        // This 32 by 32 layout from the tilemap drawable is the one wrapped by the AngleSprite
        // created further down.
        setAngleSpriteLayout(new AngleSpriteLayout(activity.mGLSurfaceView, 32, 32, R.drawable.tilemap, 128, 0, 32, 32));
        setmActivity(activity);
        setOgField(new AngleObject());
        // Reads mActivity, which both earlier assignments have already set.
        setTbGround(new AngleTileBank(mActivity.mGLSurfaceView, R.drawable.mymap, MAP_SIZE, 32, 32, 32));
        setTmGround(new AngleTileMap(getTbGround(), MAP_SIZE, MAP_SIZE, 32, 32, false, false));
        // From here on, each layout cuts its image from the sprites drawable; the static ones are
        // replaced for every instance on each construction.
        whiteFrame = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 576, 448, 64, 64);
        // soldierBtn and launcherBtn (further down) use the same source region, 512, 448, so the
        // two buttons show the same image.
        soldierBtn = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 512, 448, 64, 64);
        minesBtn = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 448, 448, 64, 64);
        commanderBtn = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 512, 384, 64, 64);
        tankBtn = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 512, 320, 64, 64);
        helicopterBtn = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 512, 256, 64, 64);
        arrowHint = new AngleSpriteLayout(activity.mGLSurfaceView, 32, 32, R.drawable.sprites, 480, 256, 32, 32);
        soldierGrp = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 960, 0, 64, 64);
        commanderGrp = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 960, 64, 64, 64);
        tankGrp = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 960, 128, 64, 64);
        helicopterGrp = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 960, 192, 64, 64);
        allGrp = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 960, 256, 64, 64);
        // Unit layouts take two more integer arguments than the button layouts. Each unit and its
        // red counterpart share those values and differ only in source position, for example
        // soldier at 0, 256 and soldierred at 160, 256.
        setSoldier(new AngleSpriteLayout(activity.mGLSurfaceView, 32, 32, R.drawable.sprites, 0, 256, 32, 32, 40, 5));
        setSoldierred(new AngleSpriteLayout(activity.mGLSurfaceView, 32, 32, R.drawable.sprites, 160, 256, 32, 32, 40, 5));
        setCommander(new AngleSpriteLayout(activity.mGLSurfaceView, 32, 32, R.drawable.sprites, 0, 0, 32, 32, 40, 5));
        setCommanderred(new AngleSpriteLayout(activity.mGLSurfaceView, 32, 32, R.drawable.sprites, 160, 0, 32, 32, 40, 5));
        setTower(new AngleSpriteLayout(activity.mGLSurfaceView, 32, 32, R.drawable.sprites, 640, 256, 32, 32, 16, 2));
        towerred = new AngleSpriteLayout(activity.mGLSurfaceView, 32, 32, R.drawable.sprites, 704, 256, 32, 32, 16, 2);
        minesred = new AngleSpriteLayout(activity.mGLSurfaceView, 32, 32, R.drawable.sprites, 320, 352, 32, 32, 5, 5);
        setBase(new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 768, 320, 64, 64, 1, 1));
        setBasered(new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 768, 256, 64, 64, 1, 1));
        setHelicopter(new AngleSpriteLayout(activity.mGLSurfaceView, 32, 32, R.drawable.sprites, 640, 0, 32, 32, 40, 5));
        setHelicopterred(new AngleSpriteLayout(activity.mGLSurfaceView, 32, 32, R.drawable.sprites, 800, 0, 32, 32, 40, 5));
        setTank(new AngleSpriteLayout(activity.mGLSurfaceView, 32, 32, R.drawable.sprites, 320, 0, 32, 32, 40, 5));
        setTankred(new AngleSpriteLayout(activity.mGLSurfaceView, 32, 32, R.drawable.sprites, 480, 0, 32, 32, 40, 5));
        // Missile and bullet share the source region 896, 256 and differ only in drawn size, 8 by
        // 8 against 4 by 4. Explosion and bulletImpact likewise share 896, 320, at 32 by 32
        // against 8 by 8.
        setMissile(new AngleSpriteLayout(activity.mGLSurfaceView, 8, 8, R.drawable.sprites, 896, 256, 32, 32, 2, 2));
        setExplosion(new AngleSpriteLayout(activity.mGLSurfaceView, 32, 32, R.drawable.sprites, 896, 320, 32, 32, 24, 4));
        setBulletImpact(new AngleSpriteLayout(activity.mGLSurfaceView, 8, 8, R.drawable.sprites, 896, 320, 32, 32, 24, 4));
        setBullet(new AngleSpriteLayout(activity.mGLSurfaceView, 4, 4, R.drawable.sprites, 896, 256, 32, 32, 2, 2));
        // Must come after setAngleSpriteLayout above, since it wraps whatever getAngleSpriteLayout
        // returns at this point.
        setAngleSprite(new AngleSprite(getAngleSpriteLayout()));
        life = new AngleSpriteLayout(activity.mGLSurfaceView, 32, 4, R.drawable.sprites, 832, 288, 32, 32, 3, 2);
        flag = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 768, 384, 64, 64, 2, 1);
        selection = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 832, 384, 64, 64, 2, 1);
        cancelBtn = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 576, 384, 64, 64);
        defenceBtn = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 576, 320, 64, 64);
        attackBtn = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 576, 256, 64, 64);
        launcherBtn = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 512, 448, 64, 64);
        towerBtn = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 64, R.drawable.sprites, 448, 384, 64, 64);
        okBtn = new AngleSpriteLayout(activity.mGLSurfaceView, 32, 32, R.drawable.sprites, 864, 256, 32, 32);
        arrowBtn = new AngleSpriteLayout(activity.mGLSurfaceView, 64, 32, R.drawable.sprites, 832, 352, 64, 32);
        explosion2 = new AngleSpriteLayout(activity.mGLSurfaceView, 32, 32, R.drawable.sprites, 320, 256, 32, 32, 15, 5);
    }

    public AngleSpriteLayout getLife() {
        return life;
    }

    /**
     * Returns the first entry in MapSamp.teamWhite that is non-null, not marked mDie, and whose
     * army type is a Base. Null slots and dead entries are skipped, and the result is null when no
     * such entry exists.
     */
    public MapSamp.MyDemo.PathTracer getMainBase() {
        MapSamp.MyDemo.PathTracer mainBase = null;
        for (MapSamp.MyDemo.PathTracer pathTracer : MapSamp.teamWhite) {
            if (pathTracer != null) {
                if (!pathTracer.mDie)
                    if (pathTracer.getArmyType() instanceof Base) {
                        mainBase = pathTracer;
                        break;
                    }
            }
        }
        return mainBase;
    }

    /**
     * Scans both team arrays in MapSamp for a living Base. A team without one has its array
     * replaced by a new array of 10 empty slots and its capital set to 0. For example, if
     * teamBlack's only Base has mDie set, teamBlack becomes ten nulls and getTeamBlackCapital
     * returns 0. The elapsedTime argument is not read.
     */
    public boolean isObjectiveCompleted(float elapsedTime) {
        boolean haveBase = false;
        for (MapSamp.MyDemo.PathTracer pathTracer : MapSamp.teamWhite) {
            if (pathTracer != null) {
                if (!pathTracer.mDie)
                    if (pathTracer.getArmyType() instanceof Base) {
                        haveBase= true;
                    }
            }
        }
        if(!haveBase){
            // Swapping in a fresh array drops every remaining unit of the team at once, rather
            // than marking each one.
            MapSamp.teamWhite = new MapSamp.MyDemo.PathTracer[10];
            setTeamWhiteCapital(0);
        }
        boolean haveBlackBase = false;
        for (MapSamp.MyDemo.PathTracer pathTracer : MapSamp.teamBlack) {
            if (pathTracer != null) {
                if (!pathTracer.mDie)
                    if (pathTracer.getArmyType() instanceof Base) {
                        haveBlackBase = true;
                    }
            }
        }
        if(!haveBlackBase){
            MapSamp.teamBlack = new MapSamp.MyDemo.PathTracer[10];
            setTeamBlackCapital(0);
        }
        // The base version never reports the objective as done; the resets above still happen as a
        // side effect on every call.
        return false;
    }

    public String getMessage() {
        return "";
    }

    public void setTopView() {

    }

    public void initWhiteTeam() {
    }

    /**
     * Default ignores the hint number and shows nothing; hideHint likewise does nothing.
     */
    public void showHint(int hint) {

    }

    public void hideHint() {
    }

    /**
     * Moves MapSamp.relativePoint to 150, 225 by writing its fields in place, so any holder of
     * that same point object sees the change.
     */
    public void initMapPosition() {
        MapSamp.relativePoint.x = 150;
        MapSamp.relativePoint.y = 225;
    }

    public void message(final int type) {

    }


}
