/*
 * All placement is decided while measuring. onMeasure sizes each visible child to at most a third
 * of the width and takes the tallest child plus vertical padding as its own height. It also stores
 * each child's top and left offsets in its MediaSelectorLayoutParams, and onLayout only applies
 * those stored offsets. Children must therefore carry these params, which the generateLayoutParams
 * overrides supply, and a measure pass must run before layout.
 */
package com.solrevik.button.stories.mobileplan.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solrevik.button.AppResources;

/**
 * Splits its width into three equal columns and centers each visible child horizontally
 * in the column matching its index.
 */
public class MobilePlanBottomMediaSelector extends ViewGroup {

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    public static class MediaSelectorLayoutParams extends LayoutParams {
        /**
         * Offsets inside this view, written by onMeasure and read by onLayout.
         */
        int top;
        int left;

        public MediaSelectorLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public MediaSelectorLayoutParams(int width, int height) {
            super(width, height);
        }

    }


    public MobilePlanBottomMediaSelector(Context context) {
        super(context);
        applyStyleAttributes(null, 0);
    }

    public MobilePlanBottomMediaSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyleAttributes(attrs, 0);
    }

    public MobilePlanBottomMediaSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyleAttributes(attrs, defStyle);
    }

    private void applyStyleAttributes(AttributeSet attrs, int defStyle) {
        // No attribute value is read; the styled array is obtained and recycled straight away.
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, AppResources.Styleables.MobilePlanBottomMediaSelector, defStyle, 0);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The parent's height serves only as the AT_MOST cap for children; the final height is
        // recomputed below.
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Integer division: a width of 1000 gives 333-pixel cells, leaving 1 pixel past the third
        // column.
        int cellWidth = width / 3;

        int maxHeight = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() != View.GONE) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));

                int childHeight = child.getMeasuredHeight();

                maxHeight = Math.max(childHeight, maxHeight);
            }
        }

        // The parent's height mode is ignored here. Children 40 and 56 pixels tall with 8 pixels
        // of padding on each side give a height of 72.
        height = maxHeight + getPaddingTop() + getPaddingBottom();

        //now set position
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            // The cast comes before the visibility check, so even a GONE child must carry
            // MediaSelectorLayoutParams.
            MediaSelectorLayoutParams lp = (MediaSelectorLayoutParams) child.getLayoutParams();

            if (child.getVisibility() != View.GONE) {
                lp.top = getPaddingTop();
                // Uses the child's index among all children, so a GONE child still holds its
                // column. With 333-pixel cells, a 100-pixel child at index 2 gets left 666 + 116 =
                // 782.
                lp.left = i * cellWidth + (cellWidth - child.getMeasuredWidth()) / 2;
            }
        }

        // The width is the spec size as given, whatever its mode.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {

                MediaSelectorLayoutParams lp = (MediaSelectorLayoutParams) child.getLayoutParams();

                int childLeft = lp.left;
                int childTop = lp.top;

                child.layout(childLeft,
                        childTop,
                        childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
            }
        }
    }

    public MediaSelectorLayoutParams createLayoutParams(AttributeSet attrs) {
        return new MediaSelectorLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MediaSelectorLayoutParams(p.width, p.height);
    }

    protected MediaSelectorLayoutParams createDefaultLayoutParams() {
        // Children added without params get wrap_content in both dimensions.
        return new MediaSelectorLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
