/*
 * Keeps a FrameLayout at a fixed width-to-height ratio read from two integer attributes, which
 * default to 1:1. Measuring runs twice. The first pass finds the width the parent allows. The
 * second forces that width and the height derived from the ratio, both as exact specs.
 */
package com.solrevik.button.stories.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solrevik.button.AppResources;
import com.solvarel.veon.russia.R;

public class StableAspectFrameLayout extends FrameLayout {

    /**
     * The width and height terms of the ratio; they stay 1 when no attributes are given.
     */
    private int aspectWidth = 1;
    private int aspectHeight = 1;


    public StableAspectFrameLayout(Context context) {
        this(context, null);
    }

    public StableAspectFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StableAspectFrameLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StableAspectFrameLayout(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Without XML attributes the 1:1 default is kept.
        if (attrs == null) {
            return;
        }

        // `obtainAttributes` reads only the raw XML values, with no theme or style defaults
        // applied.
        TypedArray attributes = context.getResources().obtainAttributes(attrs, AppResources.Styleables.StableAspectFrameLayout);
        try {
            aspectWidth = attributes.getInteger(R.styleable.StableAspectFrameLayout_stableAspectWidth, 1);
            aspectHeight = attributes.getInteger(R.styleable.StableAspectFrameLayout_stableAspectHeight, 1);
        } finally {
            attributes.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass only settles `getMeasuredWidth()` for the forced pass below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The float cast avoids integer division. For example, a width of 1080 with a ratio of
        // 16:9 gives round(1080 × 9 / 16) = round(607.5) = 608.
        super.onMeasure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(getMeasuredWidth() * ((float) aspectHeight) / aspectWidth), MeasureSpec.EXACTLY));
    }

}
