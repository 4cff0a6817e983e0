/*
 * Draws a chevron inside the padded content area with one stroked, anti-aliased paint. Its color
 * and pointing direction are read from styled attributes once, at construction. Direction 0 puts
 * the tip at the left edge, halfway down; any other value mirrors the shape so the tip sits at the
 * right edge.
 */
package com.solrevik.button.stories.conversation.audio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solrevik.button.AppResources;
import com.solvarel.veon.russia.R;

public class AudioCancelArrow extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 0 is the default when the attribute is absent and points the tip left; every other value
     * points it right.
     */
    private int direction;

    public AudioCancelArrow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs, defStyle);
    }

    /**
     * Every constructor calls this. With null attrs the defaults apply: direction 0 and black. The
     * stroke is 2 dp, so 4 px at density 2.
     */
    private void applyAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.Styleables.AudioCancelArrow, defStyle, 0);
        direction = a.getInt(R.styleable.AudioCancelArrow_cancelArrowDirection, 0);
        int color = a.getColor(R.styleable.AudioCancelArrow_cancelArrowColor, Color.BLACK);

        paint.setStyle(Paint.Style.STROKE);
        float dp = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * dp);
        paint.setColor(color);
        a.recycle();
    }

    public AudioCancelArrow(Context context) {
        super(context);
        applyAttributes(null, 0);
    }

    public AudioCancelArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        // Example: a 20 x 40 view with 2 px padding has content 16 x 36, so the left-pointing
        // chevron runs from (18, 2) to its tip at (2, 20) and on to (18, 38).
        if (direction == 0) {
            canvas.drawLine(paddingLeft + contentWidth, paddingTop, paddingLeft, 
                    paddingTop + contentHeight / 2, paint);
            canvas.drawLine(paddingLeft, paddingTop + contentHeight / 2, paddingLeft +
                    contentWidth, paddingTop + contentHeight, paint);
        } else {
            canvas.drawLine(paddingLeft, paddingTop, paddingLeft + contentWidth, 
                    paddingTop + contentHeight / 2, paint);
            canvas.drawLine(paddingLeft + contentWidth, paddingTop + contentHeight / 2, 
                    paddingLeft, paddingTop + contentHeight, paint);
        }
    }
}
