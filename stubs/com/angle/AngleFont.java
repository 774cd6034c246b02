// Stand-in for the Angle 2D engine: no rendering. A font made from a typeface; it keeps nothing,
// as no text is drawn.
package com.angle;

import android.graphics.Typeface;

public class AngleFont {

	public AngleFont(AngleSurfaceView view, int fontSize, Typeface typeface, int charCount, int border, int space, int red, int green, int blue, int alpha) {
	}
}
