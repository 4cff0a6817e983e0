/*
 * Draws a rounded border shape onto a caller-supplied bitmap and then fills the inside with a
 * paint inset one pixel from the edge. The public entry point only forwards to drawRoundedBorder.
 * That method draws each layer with the same three shapes, so the top-left, top-right and
 * bottom-right corners are rounded while the bottom-left corner stays square.
 */
package com.solvarel.content.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;


public final class CanvasBorderKt {
    /**
     * The bitmap must be mutable, because the android.graphics.Canvas constructor rejects an
     * immutable one. The returned canvas draws into that same bitmap.
     */
    public static final Canvas getCanvasWithBorderAppliedToBitmap(float logoWidth, float logoHeight, float radius, int borderColor, Paint paintInsideBorder, Integer paintInsideBorderBackgroundColor, Bitmap bitmap) {
        return drawRoundedBorder(logoWidth, logoHeight, radius, borderColor, paintInsideBorder, paintInsideBorderBackgroundColor, bitmap);
    }

    // Fills the rounded border shape, then the optional inner background and the inner paint inset by one pixel.
    private static final Canvas drawRoundedBorder(float logoWidth, float logoHeight, float radius, int borderColor, Paint paintInsideBorder, Integer paintInsideBorderBackgroundColor, Bitmap bitmap) {
        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(borderColor);
        // With logoWidth 100, logoHeight 40 and radius 8, the shapes are a rounded top strip from
        // 0,0 to 100,16, a rounded right strip from 84,0 to 100,40, and a square block from 0,8 to
        // 92,40.
        float diameter = 2f * radius;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, logoWidth, diameter), radius, radius, borderPaint);
        canvas.drawRoundRect(new RectF(logoWidth - diameter, 0, logoWidth, logoHeight), radius, radius, borderPaint);
        // This square block covers the lower-left rounding of the top strip and the left rounding
        // of the right strip, which leaves only three corners curved.
        canvas.drawRect(new RectF(0.0f, radius, logoWidth - radius, logoHeight), borderPaint);
        // Inner shapes run from 1 to size minus 1, so the border colour stays visible as a
        // one-pixel rim on every side.
        float widthBmp = logoWidth - 1.0f;
        float heightBmp = logoHeight - 1.0f;
        // The optional background is drawn before paintInsideBorder, so a translucent or
        // shader-based inner paint composites over it rather than over the border colour.
        if (paintInsideBorderBackgroundColor != null) {
            Paint inletBackgroundPaint = new Paint();
            inletBackgroundPaint.setAntiAlias(true);
            inletBackgroundPaint.setStyle(Paint.Style.FILL);
            inletBackgroundPaint.setColor(paintInsideBorderBackgroundColor.intValue());
            canvas.drawRoundRect(new RectF(1.0f, 1.0f, widthBmp, diameter), radius, radius, inletBackgroundPaint);
            canvas.drawRoundRect(new RectF(widthBmp - diameter, 1.0f, widthBmp, heightBmp), radius, radius, inletBackgroundPaint);
            canvas.drawRect(new RectF(1.0f, radius, widthBmp - radius, heightBmp), inletBackgroundPaint);
        }
        canvas.drawRoundRect(new RectF(1.0f, 1.0f, widthBmp, diameter), radius, radius, paintInsideBorder);
        canvas.drawRoundRect(new RectF(widthBmp - diameter, 1.0f, widthBmp, heightBmp), radius, radius, paintInsideBorder);
        canvas.drawRect(new RectF(1.0f, radius, widthBmp - radius, heightBmp), paintInsideBorder);
        return canvas;
    }
}
