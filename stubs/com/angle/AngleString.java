// Stand-in for the Angle 2D engine: no rendering. A line of text in a font, with its position
// and alignment; the text is kept, nothing is drawn.
package com.angle;

public class AngleString extends AngleObject {

	public String mString = "";
	public AngleVector mPosition = new AngleVector();
	public int mAlignment = 0;

	public AngleString(AngleFont font) {
	}

	public void set(String text) {
		mString = text == null ? "" : text;
	}
}
