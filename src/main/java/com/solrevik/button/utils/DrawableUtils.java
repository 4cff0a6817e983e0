package com.solrevik.button.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Tinting of drawables.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * A tinted copy of the drawable, in the colour of the given resource.
     */
    public static Drawable tintDrawable(final Context context, final Drawable drawable, @ColorRes final int colorRes) {
        return tint(drawable, ContextCompat.getColor(context, colorRes));
    }

    /**
     * Tints the drawable (wrapped for older platforms) and returns it; null stays null.
     */
    public static Drawable tint(final Drawable drawable, @ColorInt final int color) {
        if (drawable == null) {
            return null;
        }
        final Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
