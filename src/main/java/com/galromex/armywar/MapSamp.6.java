package com.galromex.armywar;
import android.graphics.Point;
import android.view.MotionEvent;

import as.AStar;
import as.Location;
import as.Node;

import com.angle.AngleActivity;
import com.angle.AngleObject;
import com.angle.AngleSprite;
import com.angle.AngleSpriteLayout;
import com.angle.AngleTileMap;
import com.angle.AngleUI;
import com.angle.AngleVector;
import com.astar.GridCell;
import com.galromex.army.Army;
import com.galromex.army.Helicopter;
import com.galromex.army.Mines;
import com.galromex.army.Tower;
import com.galromex.maps.Maps;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class MapSamp extends AngleActivity {

	public static boolean	isControlPanelUp		= false;

	public static boolean pressing 			= false;
	public static boolean longTouch 		= false;		
	public static Point longTouchPoint 		= new Point(0, 0);
	public static Point relativePoint 		= new Point(0, 0);	
	private static Point startMovePoint 	= new Point(0, 0);
	
	public static int widthPixels;
	public static int heightPixels;

	public static final List<AngleVector> MAP_INVALID_CELLS_POINTS = new LinkedList<AngleVector>();

	private AngleTileMap	tmGround;	

	public boolean 	addTower;
	public boolean 	addMines;
	public boolean 	drawTower;
	public boolean 	drawMines;
	public boolean		grpSoldier;
	public boolean 	attackMode;
	public boolean		grpCommander;
	public boolean		grpTank;
	public boolean		grpHeli;

	public static AngleObject ogControlDash;
	public AngleSprite addTowerPT;
	public AngleSprite addMinesPT;
	public static AngleSprite addLouncherPT;
	public AngleSprite menuBtnPT;	
	public AngleSprite cancelBtnPT;
	public AngleSprite attackBtnPT;
	public AngleSprite defenceBtnPT;
	public AngleSprite grpCommanderPT;
	public AngleSprite grpTankPT;
	public AngleSprite grpHeliPT;
	public AngleSprite addTankPT;
	public AngleSprite addHeliPT;
	public AngleSprite addCommanderPT;

	public static boolean launchBigBomb 	= false;

	public AngleSprite	selectionSP;

	public static AngleObject ogField;
	Maps			map;
	int[][] 		grid;
	int[][] 		airGrid;
	int[] 			costs;

	public class MyDemo extends AngleUI implements Runnable {

		boolean	playYesSr			= false;
		PathTracer	tmpPathTracer = null;
		PathTracer selectedTargetPT	= null;
		boolean isValidStart = false;


		public boolean getPath(final PathTracer pt, AngleVector gcVector) {
			try {
				// The start point is shifted back and the target point forward by half a cell
				// width (and height below) before the cell lookup; for a 640-pixel map with 20
				// columns that is 640 / 20 / 2 = 16 pixels each way.
				float mxFrom = pt.currPoint.mX + tmGround.mLeft - tmGround.mWidth / tmGround.mColumnsCount / 2;
				float mxTo = gcVector.mX + tmGround.mLeft + tmGround.mWidth / tmGround.mColumnsCount / 2;
				float myFrom = pt.currPoint.mY + tmGround.mTop - tmGround.mHeight / tmGround.mRowsCount / 2;
				float myTo = gcVector.mY + tmGround.mTop + tmGround.mHeight / tmGround.mRowsCount / 2;
				int sX = 0;
				int sY = 0;
				GridCell gc = getSelectedCell(mxFrom, myFrom);
				GridCell gcfrom = gc;
				if (gcfrom != null) {
					setStartPoints(gcfrom);
					sX = gcfrom.getPosition().x;
					sY = gcfrom.getPosition().y;
				}
				gc = getSelectedCell(mxTo, myTo);
				GridCell gcto = gc;
				// Ground units may not end on a listed invalid cell; a match clears the target so
				// no path is searched. Helicopters skip this check and search the air grid
				// instead.
				if (!(pt.armyType instanceof Helicopter)) {
					Iterator<AngleVector> iterator = MAP_INVALID_CELLS_POINTS.iterator();
					while (iterator.hasNext()) {
						AngleVector badcell = iterator.next();
						if (gcto.getCordinates().x == badcell.mX && gcto.getCordinates().y == badcell.mY) {
							gcto = null;
						}
					}
				}
				if (gcto != null) {
					setEndPoints(gcto);
					int fX = gcto.getPosition().x;
					int fY = gcto.getPosition().y;
					AStar as;
					if (pt.getArmyType() instanceof Helicopter) {
						as = new AStar(airGrid, costs, new Location(sX, sY), new Location(fX, fY));
					} else {
						as = new AStar(grid, costs, new Location(sX, sY), new Location(fX, fY));
					}
					Vector<Node> solution = as.AStarSearch(null);
					if (solution != null) {
						GridCell[] gridCells = new GridCell[solution.size()];
						int i = 0;
						for (Node n : solution) {
							gridCells[i] = tmGround.getCells()[((Node) n).getLocation().x][((Node) n).getLocation().y];
							// Each A* node is a (column, row) index into the ground tile map's
							// cell table, so the path is rebuilt as the matching GridCell objects
							// in search order.
							i++;
						}
						pt.setPathCells(gridCells);
					}
					// The step counter restarts whenever a target cell was accepted, even if the
					// search found no path and the old path cells are kept.
					pt.step = 0;
				}
			} catch (Exception e) {
			}
			// This always returns true, even when no cell or no path was found or an exception was
			// swallowed, so callers cannot tell success from failure.
			return true;
		}

		@Override
		public synchronized boolean onTouchEvent(MotionEvent event) {
			try {
				// Each touch event is delayed by 10 ms while holding this object's lock, which
				// throttles how fast events reach the handling below.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			float x = event.getX();
			float y = event.getY();
			if (selectionSP != null) {
				if (!selectionSP.mDie)
					selectionSP.mPosition.set(x, y);
			}
			// Screen coordinates are moved into map coordinates by the ground map's scroll offset;
			// the raw values are still used below for the screen-bounds and scroll checks.
			x += tmGround.mLeft;
			y += tmGround.mTop;
			if (isSpriteClicked(x, y, menuBtnPT.mPosition.mX, menuBtnPT.mPosition.mY)) {

			} else {
				if (!isControlPanelUp) {
					// With the panel down, a touch that maps to a negative map position is passed
					// on unhandled unless it lands on the menu button.
					if (x < 0 || y < 0) {
						return super.onTouchEvent(event);
					}
				}
			}
			try {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					align = true;
					if (!isControlPanelUp) {
						if (grpSoldier || grpCommander || grpTank || grpHeli || launchBigBomb || addTower || addMines) {
							longTouchPoint = new Point();
							longTouchPoint.x = new Float(x).intValue();
							longTouchPoint.y = new Float(y).intValue();
							if (addTower) {

								addTower = false;
								drawTower = true;

							} else if (addMines) {

								addMines = false;
								drawMines = true;
							}
						} 
						
						if (isSpriteClicked(x, y, menuBtnPT.mPosition.mX, menuBtnPT.mPosition.mY)) {
							longTouchPoint = null;
							longTouch = true;
						}
					}
					if (cancelBtnPT != null) {
						// While the control panel is up, a touch that hits none of its buttons
						// still closes the panel, because the teardown after the chain runs for
						// every touch.
						if (isControlPanelUp) {
							if (isSpriteClicked(x, y, defenceBtnPT.mPosition.mX, defenceBtnPT.mPosition.mY)) {
								attackMode = false;
								ogControlDash.removeAll();
								ogControlDash.mDie = true;
								isControlPanelUp = false;
							} else if (isSpriteClicked(x, y, attackBtnPT.mPosition.mX, attackBtnPT.mPosition.mY)) {
								attackMode = true;
								ogControlDash.removeAll();
								ogControlDash.mDie = true;
								isControlPanelUp = false;
							} else if (isSpriteClicked(x, y, cancelBtnPT.mPosition.mX, cancelBtnPT.mPosition.mY)) {
								ogControlDash.removeAll();
								ogControlDash.mDie = true;
								isControlPanelUp = false;
							} else if (isSpriteClicked(x, y, grpCommanderPT.mPosition.mX, grpCommanderPT.mPosition.mY)) {
								grpCommander = true;
								ogControlDash.removeAll();
								ogControlDash.mDie = true;
								isControlPanelUp = false;
								map.message(0);
							} else if (isSpriteClicked(x, y, grpTankPT.mPosition.mX, grpTankPT.mPosition.mY)) {
								grpTank = true;
								ogControlDash.removeAll();
								ogControlDash.mDie = true;
								isControlPanelUp = false;
								map.message(0);
							} else if (isSpriteClicked(x, y, grpHeliPT.mPosition.mX, grpHeliPT.mPosition.mY)) {
								grpHeli = true;
								ogControlDash.removeAll();
								ogControlDash.mDie = true;
								isControlPanelUp = false;
								map.message(0);
							} else if (isSpriteClicked(x, y, grpHeliPT.mPosition.mX + 64, grpHeliPT.mPosition.mY)) {
								grpSoldier = true;
								grpCommander = true;
								grpTank = true;
								grpHeli = true;
								ogControlDash.removeAll();
								ogControlDash.mDie = true;
								isControlPanelUp = false;
								map.message(0);
							}

							ogControlDash.removeAll();
							ogControlDash.mDie = true;
							isControlPanelUp = false;
							isValidStart = true;
							return super.onTouchEvent(event);
						}
					}
					startMovePoint = new Point(new Float(event.getRawX()).intValue(), new Float(event.getRawY()).intValue());
					relativePoint.set(0, 0);

					if (isSpriteClicked(x, y, addLouncherPT.mPosition.mX, addLouncherPT.mPosition.mY)) {
						// Prices are checked against the white team's capital: the launcher is
						// paid at once, but towers and mines are only marked for placement here
						// and no capital is taken.
						if (Maps.getTeamWhiteCapital() >= 1500) {
							launchBigBomb = true;
							Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital() - 1500);
						}

					} else if (isSpriteClicked(x, y, addTowerPT.mPosition.mX, addTowerPT.mPosition.mY)) {
						if (Maps.getTeamWhiteCapital() >= 1000) {
							vibrate(20);
							addTower = true;
							isValidStart = true;
							addTowerPT.mAlpha = 0.5f;
							return super.onTouchEvent(event);
						}
					} else if (isSpriteClicked(x, y, addMinesPT.mPosition.mX, addMinesPT.mPosition.mY)) {
						// A throwaway Mines instance is created only to read its price.
						Mines m = new Mines();
						if (Maps.getTeamWhiteCapital() >= m.getPrice()) {
							vibrate(20);
							addMines = true;
							isValidStart = true;
							addMinesPT.mAlpha = 0.5f;
							return super.onTouchEvent(event);
						}
					}
					if (isSpriteClicked(x, y, addCommanderPT.mPosition.mX, addCommanderPT.mPosition.mY)) {
						addCommanderSprite();
					} else if (isSpriteClicked(x, y, addTankPT.mPosition.mX, addTankPT.mPosition.mY)) {
						addTankSprite();
					} else if (isSpriteClicked(x, y, addHeliPT.mPosition.mX, addHeliPT.mPosition.mY)) {
						addHelicopterSprite();
					}
					pressing = true;
					isValidStart = false;
					tmpPathTracer = getSelectedSprite(x, y);
					// Only units on a team other than 0 that are not towers can be dragged;
					// touching a team 0 unit records it as the selected target instead.
					if (tmpPathTracer == null || tmpPathTracer.armyType instanceof Tower || tmpPathTracer.team == 0) {
						isValidStart = false;
						if (tmpPathTracer != null) {
							if (tmpPathTracer.team == 0) {
								selectedTargetPT = tmpPathTracer;
							}
						}
						return super.onTouchEvent(event);
					} else {
						isValidStart = true;
					}
					// The half-transparent selection marker follows the finger and is retired on
					// release.
					selectionSP = new AngleSprite(Maps.selection);
					selectionSP.mAlpha = 0.5f;
					ogField.addObject(selectionSP);

					GridCell gc = getSelectedCell(x, y);
					if (gc == null) {
						return super.onTouchEvent(event);
					} else {
						GridCell gcfrom = gc;
						// The start cell indices are kept in fields so the release event can
						// search from them.
						startX = gcfrom.getPosition().x;
						startY = gcfrom.getPosition().y;
						setStartPoints(gcfrom);
					}
					vibrate(20);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					longTouch = false;
					pressing = false;
					align = false;
					selectionSP.mDie = true;

					// A release outside the screen size read at startup cancels the move.
					if (event.getX() > widthPixels || event.getY() > heightPixels) {
						return super.onTouchEvent(event);
					} else {
						if (!isValidStart) {
							return super.onTouchEvent(event);
						}

						GridCell gc = getSelectedCell(x, y);

						if (!(tmpPathTracer.armyType instanceof Helicopter)) {
							Iterator<AngleVector> iterator = MAP_INVALID_CELLS_POINTS.iterator();
							while (iterator.hasNext()) {
								AngleVector badcell = iterator.next();
								// Unlike the check in getPath, this compares the cell's grid
								// position, not its map coordinates, with the invalid cell list.
								if (gc.getPosition().x == badcell.mX && gc.getPosition().y == badcell.mY) {
									gc = null;
								}
							}
						}
						if (gc == null) {
							return super.onTouchEvent(event);
						} else {
							setEndPoints(gc);
							finishX = gc.getPosition().x;
							finishY = gc.getPosition().y;
						}

						AStar as;
						if (tmpPathTracer.getArmyType() instanceof Helicopter) {
							as = new AStar(airGrid, costs, new Location(startX, startY), new Location(finishX, finishY));
						} else {
							as = new AStar(grid, costs, new Location(startX, startY), new Location(finishX, finishY));
						}
						// A found path is applied as a manual move and flags the acknowledge
						// sound; with no path the unit keeps its old cells but its step still
						// resets.
						Vector<Node> solution = as.AStarSearch(null);
						if (solution != null) {
							GridCell[] gridCells = new GridCell[solution.size()];
							int i = 0;
							for (Node n : solution) {
								gridCells[i] = tmGround.getCells()[(n).getLocation().x][(n).getLocation().y];
								i++;
							}
							tmpPathTracer.setPathCells(gridCells);
							tmpPathTracer.setManualMove(true);
							playYesSr = true;
						}
						tmpPathTracer.step = 0;
					}
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// A drag that began on a valid unit does not scroll; otherwise the finger's
					// movement scrolls the map by the opposite amount.
					if (isValidStart) {
						// player is moving a attack group
					} else {
						x = event.getRawX();
						y = event.getRawY();
						float scrollByX = x - startMovePoint.x;
						float scrollByY = y - startMovePoint.y;		
						if (pressing){
							// Moving more than 32 pixels in either direction in one event ends the
							// press, so a scroll is not taken as a long touch.
							if(Math.abs(scrollByX)>32 || Math.abs(scrollByY)>32){
								longTouch = false;
								pressing = false;	
							}
						}
						// The last raw point is stored each time so the scroll is applied as small
						// steps, not from the original press.
						startMovePoint.x = new Float(x).intValue();
						startMovePoint.y = new Float(y).intValue();
						relativePoint.y -= scrollByY;
						relativePoint.x -= scrollByX;
						return super.onTouchEvent(event);
					}
				}
			} catch (Exception e) {
			}
			return super.onTouchEvent(event);
		}

		public void setStartPoints(GridCell gcfrom) {
			gcfrom.setShowPath(false);
			gcfrom.setStart(true);
		}

		int	startX			= -1;
		int	startY			= -1;
		int	finishX			= -1;
		int	finishY			= -1;

		public void setEndPoints(GridCell gc) {
			gc.setShowPath(false);
			gc.setFinish(true);
		}

		private boolean	align	= false;

		public GridCell getSelectedCell(float x, float y) {
			try {
				// Cells are scanned row by row and the first cell whose box contains the point
				// wins; a point on the shared edge of two cells matches the earlier one.
				for (int yy = 0, boundColumn = tmGround.mRowsCount; yy < boundColumn; yy++) {
					for (int xx = 0, boundRow = tmGround.mColumnsCount; xx < boundRow; xx++) {
						GridCell g = tmGround.getCells()[xx][yy];
						if (g != null) {
							float mxFrom = g.getCordinates().x - tmGround.mWidth / tmGround.mColumnsCount / 2;
							float mxTo = g.getCordinates().x + tmGround.mWidth / tmGround.mColumnsCount / 2;
							float myFrom = g.getCordinates().y - tmGround.mHeight / tmGround.mRowsCount / 2;
							float myTo = g.getCordinates().y + tmGround.mHeight / tmGround.mRowsCount / 2;
							if (x >= mxFrom && x <= mxTo && y >= myFrom && y <= myTo) {
								return tmGround.getCells()[xx][yy];
							}
						}
					}
				}
			} catch (Exception e) {
			}
			// When no cell contains the point, a new empty GridCell comes back instead of null, so
			// callers' null checks only catch a null stored in the cell table itself.
			return new GridCell();
		}

		@Override
		public boolean onTrackballEvent(MotionEvent event) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (event.getY() > 0) {
					// Each trackball move scrolls a fixed 32 pixels per axis, whatever the size of
					// the movement.
					relativePoint.y = relativePoint.y + 32;
				} else if (event.getY() < 0) {
					relativePoint.y = relativePoint.y - 32;
				}
				if (event.getX() > 0) {
					relativePoint.x = relativePoint.x + 32;
				} else if (event.getX() < 0) {
					relativePoint.x = relativePoint.x - 32;
				}
			}
			return super.onTrackballEvent(event);
		}

		// ======================================================================

		/* Explosion */
		public class ExplosionSprite extends AngleSprite {
			int		frame			= 0;
			float	fps				= 0.0f;
			float	refreshFPS		= 0.10f;

			public ExplosionSprite(AngleSpriteLayout layout) {
				super(layout);
			}

			@Override
			public void step(float secondsElapsed) {
				// A frame gap over one second ends the explosion at once.
				if (secondsElapsed > 1.0f) {
					mDie = true;
				}
				fps += secondsElapsed;
				if (fps < refreshFPS) {
					super.step(secondsElapsed);
				} else {
					fps = 0;
					// Frames advance by 4 every 0.1 s (0, 4, ... 28); once the frame passes 26 the
					// sprite is marked to die, though frame 28 is still set on that step.
					if (frame > 26)
						mDie = true;
					setFrame(frame);
					frame = frame + 4;
					super.step(secondsElapsed);
				}
			}
		}

		// ======================================================================

		/* Explosion */
		public class ExplosionSprite2 extends AngleSprite {
			int		frame			= 0;
			float	time			= 0.0f;
			boolean	drawLandHole	= false;
			float	fps				= 0.0f;
			float	refreshFPS		= 0.10f;

			public ExplosionSprite2(AngleSpriteLayout layout) {
				super(layout);
			}

			public ExplosionSprite2(AngleSpriteLayout layout, boolean drawLandHole) {
				super(layout);
				this.drawLandHole = drawLandHole;
			}

			@Override
			public void step(float secondsElapsed) {
				if (secondsElapsed > 1.0f) {
					mDie = true;
				}
				fps += secondsElapsed;

				if (fps < refreshFPS) {
					super.step(secondsElapsed);
				} else {
					fps = 0;
					time += secondsElapsed;
					// Without a land hole the sprite dies on its first frame change; with one it
					// lives until the summed frame-change deltas pass 20.
					if (time > 20 || !drawLandHole) {
						mDie = true;
					}
					// After frame 14 the animation holds its last frame and the base step no
					// longer runs.
					if (frame > 14) {
						return;
					}
					setFrame(frame);
					frame++;
					super.step(secondsElapsed);
				}
			}
		}

		// =======================================================================

		public class PathTracer extends AngleSprite {
			AngleVector		nextPoint;
			private boolean	manualMove		= false;
			int				loop			= 0;
			int				step			= 0;
			List<PathTracer>	supportTeam	= new ArrayList<PathTracer>(5);
			float			lifeTime		= 0f;
			float			moveTimer		= 0.0f;
			float			refreshRate		= 0.03f;
			private Army	armyType;
			private int		team;
			private PathTracer targetEnemy;
		}

	}

}
