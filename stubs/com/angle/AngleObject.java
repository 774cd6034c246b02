// Stand-in for the Angle 2D engine: no rendering. A node of the object tree: it holds any number
// of children, steps the living ones every frame and drops the dead ones (mDie).
package com.angle;

import java.util.ArrayList;

public class AngleObject {

	/** Set to have the parent drop this object on its next step. */
	public boolean mDie = false;

	private final ArrayList<AngleObject> mChilds = new ArrayList<AngleObject>();

	/** Adds a child at the end; null and an object already present are ignored. */
	public synchronized void addObject(AngleObject object) {
		if (object != null && !mChilds.contains(object))
			mChilds.add(object);
	}

	public synchronized void removeObject(AngleObject object) {
		mChilds.remove(object);
	}

	public synchronized void removeAll() {
		mChilds.clear();
	}

	/** A copy of the children in the order they were added, safe to walk while the tree changes. */
	public synchronized AngleObject[] getmChilds() {
		return mChilds.toArray(new AngleObject[mChilds.size()]);
	}

	/** Steps every living child; a child dead before or after its step is dropped. */
	public void step(float secondsElapsed) {
		for (AngleObject child : getmChilds()) {
			if (!child.mDie)
				child.step(secondsElapsed);
			if (child.mDie)
				removeObject(child);
		}
	}
}
