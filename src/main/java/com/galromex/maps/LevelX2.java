package com.galromex.maps;

import com.angle.AngleActivity;

/**
 * Level -2, the same as LevelX (level -1). Nothing in the menu starts it.
 */
public class LevelX2 extends LevelX {

	public LevelX2(AngleActivity mActivity) {
		// Adds nothing to LevelX; only the level that starts it differs.
		super(mActivity);
	}
}
