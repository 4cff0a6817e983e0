/*
 * Draws a filled triangle that points right or left. Both orientations have an isosceles form and
 * a mirrored form with a right angle. Direction, colour and mirroring come from XML attributes.
 * Without attributes, all three keep their zero defaults. The outline is rebuilt from the current
 * size and padding on every draw and filled with a single Paint.
 */
package com.solrevik.button.stories.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.solrevik.button.AppResources;
import com.solvarel.veon.russia.R;

/**
 * Draws in software because of the layer type set in `initAttributes`.
 */
public class TriangleView extends View {

    /**
     * The direction of the triangle points.
     */
    private int direction;

    /**
     * The color of the triangle.
     */
    private int color;

    /**
     * When true, one corner is a right angle instead of the tip sitting at mid-height.
     */
    private boolean mirrored;

    /**
     * The {@code Paint} instance that will be used to draw the triangle.
     */
    private Paint paint;

    /**
     * Reused across draws; `buildPath` resets it each time.
     */
    private Path path;

    public TriangleView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            final TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                    AppResources.Styleables.TriangleView, defStyle, 0);

            direction = attributes.getInteger(R.styleable.TriangleView_triangleDirection, 0);

            // Used only when the attribute is absent: gray_background.
            color = attributes.getColor(R.styleable.TriangleView_triangleColor,
                    getResources().getColor(R.color.gray_background));

            mirrored = attributes.getBoolean(R.styleable.TriangleView_triangleMirrored, false);

            attributes.recycle();
        }

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        path = new Path();

        paint = new Paint();
        // `color` must be settled before this point, because the Paint copies it here.
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Set the color of the triangle.
     *
     * @param color
     *            Color of the triangle.
     */
    public void setTriangleColor(int color) {
        this.color = color;
        // The Paint must be updated too; changing only the field would not affect drawing.
        paint.setColor(this.color);
        invalidate();
    }

    /**
     * Build the path that will be drawn based on the parameters of the object.
     *
     * @param width  The width of the surface available to draw on.
     * @param height The height of the surface available to draw on.
     */
    private void buildPath(float width, float height) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        @SuppressWarnings("unused")
        int paddingBottom = getPaddingBottom();

        // Clears the previous frame's outline, since the Path object is shared between draws.
        path.reset();

        switch (direction) {
            // Pointing right.
            case 0:
                // Mirrored right-pointing: the right angle sits at the bottom-right inner corner.
                if (mirrored) {
                    path.moveTo(width - paddingRight, paddingTop);
                    path.lineTo(width - paddingRight, height - paddingBottom);
                    path.lineTo(paddingLeft, height - paddingBottom);
                } else {
                    path.moveTo(paddingLeft, paddingTop);
                    // The tip is at the vertical centre of the padded area; for example, a height
                    // of 40 with 4px top and bottom padding gives (4 + 40 − 4) / 2 = 20.
                    path.lineTo(width - paddingRight, (paddingTop + height - paddingBottom) / 2);
                    path.lineTo(paddingLeft, height - paddingBottom);
                }
                break;
            // Pointing left.
            default:
                // Mirrored left-pointing: the right angle sits at the bottom-left inner corner.
                if (mirrored) {
                    path.moveTo(paddingLeft, height - paddingBottom);
                    path.lineTo(paddingLeft, paddingTop);
                    path.lineTo(width - paddingRight, height - paddingBottom);
                } else {
                    // The tip is at the left edge, halfway down the padded area, and the base runs
                    // along the right padding edge.
                    path.moveTo(paddingLeft, (paddingTop + height - paddingBottom) / 2);
                    path.lineTo(width - paddingRight, paddingTop);
                    path.lineTo(width - paddingRight, height - paddingBottom);
                }
                break;
        }

        // Closing joins the last point back to the first, giving a filled three-sided shape.
        path.close();

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rebuilt from the current size on every draw, so resizes and padding changes take effect
        // without extra hooks.
        buildPath(getWidth(), getHeight());
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
