package com.solvarel.content.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.i;

@i(a = "\0&\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\u0003\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u001aK\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u00032\b\b\u0001\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\n\b\u0001\u0010\n\u001a\u0004\u0018\u00010\u00072\u0006\u0010\u000b\u001a\u00020\fH\u0002\u00a2\u0006\u0002\u0010\r\u00a8\u0006\u000e", b = {"getCanvasWithBorderAppliedToBitmap", "Landroid/graphics/Canvas;", "logoWidth", "", "logoHeight", "radius", "borderColor", "", "paintInsideBorder", "Landroid/graphics/Paint;", "paintInsideBorderBackgroundColor", "bitmap", "Landroid/graphics/Bitmap;", "(FFFILandroid/graphics/Paint;Ljava/lang/Integer;Landroid/graphics/Bitmap;)Landroid/graphics/Canvas;", "app_veonRussiaStoreRelease"})
public final class CanvasBorderKt {
    public static final Canvas getCanvasWithBorderAppliedToBitmap(float logoWidth, float logoHeight, float radius, int borderColor, Paint paintInsideBorder, Integer paintInsideBorderBackgroundColor, Bitmap bitmap) {
        return drawRoundedBorder(logoWidth, logoHeight, radius, borderColor, paintInsideBorder, paintInsideBorderBackgroundColor, bitmap);
    }

    // Fills the rounded border shape, then the optional inner background and the inner paint inset by one pixel.
    private static final Canvas drawRoundedBorder(float logoWidth, float logoHeight, float radius, int borderColor, Paint paintInsideBorder, Integer paintInsideBorderBackgroundColor, Bitmap bitmap) {
        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(borderColor);
        float diameter = 2f * radius;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, logoWidth, diameter), radius, radius, borderPaint);
        canvas.drawRoundRect(new RectF(logoWidth - diameter, 0, logoWidth, logoHeight), radius, radius, borderPaint);
        canvas.drawRect(new RectF(0.0f, radius, logoWidth - radius, logoHeight), borderPaint);
        float widthBmp = logoWidth - 1.0f;
        float heightBmp = logoHeight - 1.0f;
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
