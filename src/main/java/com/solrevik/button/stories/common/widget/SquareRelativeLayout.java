/*
 * Lays out a RelativeLayout as a square and centres every child inside it. The `squareMode`
 * attribute picks the side that drives the size: 0 (the default) uses the width constraint and any
 * other value uses the height constraint. Measuring passes that one spec for both dimensions.
 * Layout then places each measured child in the middle of the bounds.
 */
package com.solrevik.button.stories.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrevik.button.AppResources;
import com.solvarel.veon.russia.R;

public class SquareRelativeLayout extends RelativeLayout {

    /**
     * 0 means the width spec sizes both sides; any other value means the height spec does.
     */
    private int squareMode;


    public SquareRelativeLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(21)
    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // With a null AttributeSet the styled-attribute lookup yields defaults, so `squareMode`
        // stays 0.
        TypedArray attributes = context.obtainStyledAttributes(attrs, AppResources.Styleables.SquareRelativeLayout);
        try {
            squareMode = attributes.getInt(R.styleable.SquareRelativeLayout_squareMode, 0);
        } finally {
            // Recycling in `finally` returns the TypedArray to the pool even if reading throws.
            attributes.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (squareMode == 0) {
            // Passing one spec twice gives both sides the same constraint; for example, an exact
            // 300px width spec measures as 300×300.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // `super.onLayout` is never called, so RelativeLayout's own positioning rules are ignored
        // and only centring applies.
        int width = right - left;
        int height = bottom - top;
        int childCount = getChildCount();
        for (int idx = 0; idx < childCount; ++idx) {
            View child = getChildAt(idx);
            if (child != null) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // The child is centred on each axis; for example, a layout 300 wide with a child
                // 100 wide gives a left edge of 100. A child larger than the layout gets a
                // negative offset and overflows equally on both sides.
                int newLeft = (width - childWidth) / 2;
                int newTop = (height - childHeight) / 2;
                child.layout(newLeft, newTop, newLeft + childWidth, newTop + childHeight);
            }
        }
    }
}
