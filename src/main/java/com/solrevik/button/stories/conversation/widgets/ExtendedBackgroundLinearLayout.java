/*
 * Linear layout that paints a light gray pill shape behind its children: a rectangle with
 * semicircular ends, drawn inside the padding. The paint, path and rectangle are built once in
 * init and reused on every draw.
 */
package com.solrevik.button.stories.conversation.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solvarel.veon.russia.R;

public class ExtendedBackgroundLinearLayout extends LinearLayout
{

    private Paint paint;

    private Path path;

    private RectF bounds;

    public ExtendedBackgroundLinearLayout(Context context)
    {
        super(context);
        init(null, 0);
    }

    public ExtendedBackgroundLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs, 0);
    }

    public ExtendedBackgroundLinearLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle)
    {
        // LinearLayout skips onDraw by default, so without this call the pill is never drawn.
        setWillNotDraw(false);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(0);

        // The getColor overload that takes a Theme exists only from API 23.
        if (Build.VERSION.SDK_INT > 22)
        {
            paint.setColor(getResources().getColor(R.color.light_gray, null));
        }
        else
        {
            paint.setColor(getResources().getColor(R.color.light_gray));
        }

        path = new Path();
        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        // Both ends are semicircles with a radius of half the content height. For example, 200 by
        // 60 content with no padding gives radius 30, a left arc in the square 0..60, a top edge
        // from 30 to 170 and a right arc in the square 140..200.
        int radius = contentHeight/2;

        path.reset();

        bounds.set(paddingLeft, paddingTop, paddingLeft + contentHeight, paddingTop + contentHeight);
        // Starting at 90 degrees (the bottom) and sweeping 180 degrees clockwise traces the left
        // half-circle up to the top.
        path.addArc(bounds, 90, 180);
        path.lineTo(contentWidth + paddingLeft - radius, paddingTop);

        bounds.set(contentWidth + paddingLeft - contentHeight, paddingTop, contentWidth + paddingLeft, paddingTop + contentHeight);
        // addArc starts a new contour. Filling closes each contour, and the two closing edges
        // together cover the middle of the shape.
        path.addArc(bounds, -90, 180);
        path.lineTo(contentWidth + paddingLeft - radius, paddingTop + contentHeight);
        path.lineTo(paddingLeft + radius, paddingTop + contentHeight);

        canvas.drawPath(path, paint);
    }
}
