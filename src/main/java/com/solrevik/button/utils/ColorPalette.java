/*
 * Turns a user's stored color index into a packed ARGB color int. A null user, or any index
 * outside 0 to 9, falls back to black.
 */
package com.solrevik.button.utils;

import android.graphics.Color;

import com.solrevik.button.db.model.User;

public class ColorPalette {

    // Maps the user's color index to a color
    private static int colorForIndex(int colorValue) {
		switch(colorValue) {
			case 0:
				return Color.rgb(0xff, 0x00, 0x00);

			case 1:
				return Color.rgb(0xff, 0xae, 0x00);

			case 2:
				return Color.rgb(0x29, 0xc7, 0x09);

			case 3:
				return Color.rgb(0x29, 0xc7, 0x09);

			case 4:
				return Color.rgb(0xe0, 0x0b, 0xa6);

			case 5:
				return Color.rgb(0xff, 0x91, 0x4f);

			case 6:
				return Color.rgb(0x53, 0x4f, 0xff);

			case 7:
				return Color.rgb(0x53, 0x4f, 0xff);

			case 8:
				return Color.rgb(0x9e, 0xc8, 0x0b);

			case 9:
				return Color.rgb(0x76, 0x0b, 0xc8);

			default:
				return Color.BLACK;
		}
	}

	public static int getColorForItem(final User user) {
		// A null user becomes -1, which no case matches, so the default branch returns black.
		int colorValue = user == null ? -1 : user.getColorIndex();

		return colorForIndex(colorValue);
	}
}
