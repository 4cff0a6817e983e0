package com.solrevik.button.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Tinting of drawables. The tint goes on a mutated copy, so other users of the same resource keep
 * their colours.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * Tints the drawable in place (after mutating it) with a colour value.
     */
    @Nullable
    public static Drawable tint(@Nullable Drawable drawable, @ColorInt int color) {
        return tintDrawableColor(drawable, color);
    }

    /**
     * Tints the drawable with a colour resource.
     */
    @Nullable
    public static Drawable tintDrawable(Context context, @Nullable Drawable drawable, @ColorRes int colorRes) {
        return tintDrawableColor(drawable, ContextCompat.getColor(context, colorRes));
    }

    @Nullable
    public static Drawable tintDrawableColor(@Nullable Drawable drawable, @ColorInt int color) {
        if (drawable == null) {
            return null;
        }
        final Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
