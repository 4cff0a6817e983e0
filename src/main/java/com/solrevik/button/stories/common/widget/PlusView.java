/*
 * Draws two crossing lines through the centre of the padded area, rotated by the angle around that
 * centre. setAngle and setColor both trigger a redraw at once. Each line is as long as the shorter
 * padded side, so the shape stays square in a non-square view.
 */
package com.solrevik.button.stories.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a plus inside the padding, turned by an angle in degrees: 45 makes it a cross.
 */
public class PlusView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 45 degrees, so a new view draws a cross, while 0 draws an upright plus.
     */
    private float angle = 45f;

    public PlusView(Context context) {
        this(context, null);
    }

    public PlusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Two density-independent pixels; on a density of 3 the stroke is 6 pixels wide.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setAngle(float angle) {
        this.angle = angle;
        invalidate();
    }

    public float getAngle() {
        return angle;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        // Half the shorter padded side; for example, a 100 by 60 area with no padding gives 30, so
        // each line spans 60 pixels.
        float half = Math.min(right - left, bottom - top) / 2f;
        // save and restore keep the rotation to these two lines, so later drawing on the canvas is
        // not turned.
        canvas.save();
        canvas.rotate(angle, cx, cy);
        canvas.drawLine(cx - half, cy, cx + half, cy, paint);
        canvas.drawLine(cx, cy - half, cx, cy + half, paint);
        canvas.restore();
    }
}
