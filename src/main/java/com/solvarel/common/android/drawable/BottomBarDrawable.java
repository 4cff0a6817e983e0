/*
 * Drawable that fills a solid strip of fixed pixel height along the bottom edge of its bounds and
 * paints nothing above it. Height and color are read from resources once, in the constructor.
 * Alpha and color filter changes go to the same Paint, so they apply to every later draw.
 */
package com.solvarel.common.android.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;

import com.solvarel.common.Preconditions;

/**
 * A drawable which is drawn on the bottom view edge.
 */
public class BottomBarDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barHeight;

    public BottomBarDrawable(final Context context, @DimenRes final int height,
                             @ColorRes final int colorRes) {
        Preconditions.requireNonNull(context, "context");
        this.barHeight = context.getResources().getDimensionPixelSize(height);
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(final Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        // The strip spans the full width of the bounds. With bounds bottom 100 and barHeight 8, it
        // covers y 92 to 100. If barHeight exceeds the bounds height, the top edge lies above
        // bounds.top.
        canvas.drawRect(getBounds().left,
                getBounds().bottom - barHeight,
                getBounds().right,
                getBounds().bottom,
                paint);
    }

    @Override
    public void setAlpha(final int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
