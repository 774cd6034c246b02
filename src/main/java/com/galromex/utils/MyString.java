/*
 * Thin subclass of AngleString that only forwards the font to its constructor.
 */
package com.galromex.utils;

import com.angle.AngleFont;
import com.angle.AngleString;

public class MyString extends AngleString {

	public MyString(AngleFont font) {
		super(font);
	}
	
}
