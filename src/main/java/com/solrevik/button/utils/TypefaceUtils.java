package com.solrevik.button.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces for text drawn on canvases.
 */
public final class TypefaceUtils {

    private static Typeface regular;

    private TypefaceUtils() {
    }

    /**
     * The app's regular text typeface (the system sans serif), created once.
     */
    public static synchronized Typeface getRegularTypeface(final Context context) {
        if (regular == null) {
            regular = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        return regular;
    }
}
