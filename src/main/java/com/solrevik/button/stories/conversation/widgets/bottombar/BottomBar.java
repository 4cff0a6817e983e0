/*
 * Lays out its children as one row of equal-width slots, with the column count and an item height
 * read from XML attributes at construction. onMeasure works out each visible child's size and its
 * left/top offset and stores them in the child's BottomBarLayoutParams. onLayout only places
 * children at those stored values, so it relies on onMeasure having run first. The layout-params
 * overrides make every child carry BottomBarLayoutParams, which both passes cast to. Text children
 * also get their text size recomputed from the item height on every measure.
 */
package com.solrevik.button.stories.conversation.widgets.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrevik.button.AppResources;
import com.solvarel.veon.russia.R;
import com.solrevik.button.utils.TextFormatUtils;

public class BottomBar extends ViewGroup {
    /**
     * Number of equal slots the width is split into; set once in initAttributes and always
     * positive after it, since zero or less throws.
     */
    private int columnCount;
    /**
     * Item height in pixels, used only when the height is not exact, and then capped at the slot
     * width.
     */
    private int itemHeight;

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return createLayoutParamsFrom(lp);
    }

    public BottomBar(Context context) {
        super(context);

        initAttributes(null, 0);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available for slots with padding removed; the width spec's mode is ignored, so the
        // measured width is always the spec size.
        final int containerWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int containerHeight = MeasureSpec.getSize(heightMeasureSpec);

        int contentHeight;

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            contentHeight = containerHeight - getPaddingTop() - getPaddingBottom();
        } else {
            // -1 marks a height that is not exact (AT_MOST or UNSPECIFIED), in which case the bar
            // sizes itself to one item height.
            contentHeight = -1;
        }

        // Every column gets an equal slot; items are square unless the height is unbounded
        final int slotWidth = containerWidth / columnCount;
        int singleItemWidth = slotWidth;
        int singleItemHeight = slotWidth;

        int offsetTop = 0;
        int offsetLeft = 0;

        // Example: 360 px wide, 6 columns and itemHeight 48 give 60x48 items and a height of 48
        // plus vertical padding; an itemHeight of 80 is capped at 60.
        if (contentHeight == -1) {
            if (itemHeight < singleItemWidth) {
                singleItemHeight = itemHeight;
            }

            containerHeight = singleItemHeight + getPaddingTop() + getPaddingBottom();
        } else if (slotWidth > contentHeight) {
            singleItemWidth = contentHeight;
            singleItemHeight = contentHeight;

            offsetLeft = (slotWidth - contentHeight) / 2;
        } else {
            // Exact height taller than a slot: square items are centred vertically, e.g. slot 60
            // and height 80 give offsetTop 10.
            offsetTop = (contentHeight - slotWidth) / 2;
        }

        int numOfElements = getChildCount();

        if (numOfElements > 0) {
            for (int i = 0; i < numOfElements; i++) {
                View childView = getChildAt(i);

                if (childView.getVisibility() != GONE) {
                    childView.measure(MeasureSpec.makeMeasureSpec(singleItemWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(singleItemHeight, MeasureSpec.EXACTLY));

                    // The cast holds because checkLayoutParams makes every added child carry
                    // BottomBarLayoutParams.
                    BottomBarLayoutParams lp = (BottomBarLayoutParams) childView.getLayoutParams();
                    lp.width = childView.getMeasuredWidth();
                    lp.height = childView.getMeasuredHeight();
                    // The slot index is the child index, so a GONE child still keeps its slot and
                    // later children do not shift left; padding is included, making left absolute
                    // within the bar.
                    lp.left = offsetLeft + i * slotWidth + getPaddingLeft();
                    lp.top = offsetTop + getPaddingTop();

                    // Text size is derived from the item height through TextFormatUtils on each
                    // measure pass, replacing any size set on the view.
                    if (childView instanceof TextView) {
                        TextView textView = (TextView) childView;
                        textView.setTextSize(TextFormatUtils.computeBaselineShift(lp.height, textView));
                    }
                }
            }
        }

        // Height is the spec size when exact, or one item plus padding otherwise; an AT_MOST limit
        // is not applied.
        setMeasuredDimension(containerWidth + getPaddingLeft() + getPaddingRight(), containerHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int numOfElements = getChildCount();

        if (numOfElements > 0) {
            for (int i = 0; i < numOfElements; i++) {
                View childView = getChildAt(i);

                if (childView.getVisibility() != GONE) {
                    BottomBarLayoutParams lp = (BottomBarLayoutParams) childView.getLayoutParams();

                    // Uses the positions cached in onMeasure; the l, t, r, b arguments are not
                    // consulted.
                    childView.layout(lp.left, lp.top,
                            lp.left + lp.width, lp.top + lp.height);
                }
            }
        }
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.BottomBar, defStyle, 0);

        // Attribute index 1: column count, index 0: item height
        columnCount = typedArray.getInt(R.styleable.BottomBar_bottomBarColumnCount, 6);
        // Rejecting zero here also keeps the division by columnCount in onMeasure from failing.
        if (columnCount <= 0) {
            throw new IllegalArgumentException("Num of elements cant be < 0");
        }

        // 24 dp converted to pixels and truncated, e.g. density 3 gives 72.
        final int defaultItemHeight = (int) (getResources().getDisplayMetrics().density * 24);
        if (typedArray.hasValue(R.styleable.BottomBar_bottomBarItemHeight)) {
            itemHeight = (int) typedArray.getDimension(R.styleable.BottomBar_bottomBarItemHeight, defaultItemHeight);
        } else {
            itemHeight = defaultItemHeight;
        }

        // The TypedArray has to be returned once both values are read.
        typedArray.recycle();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other types makes ViewGroup convert a child's params through
        // generateLayoutParams(lp) when the child is added.
        return (p instanceof BottomBarLayoutParams);
    }

    protected BottomBarLayoutParams createDefaultLayoutParams() {
        return new BottomBarLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BottomBarLayoutParams createLayoutParams(AttributeSet attrs) {
        return new BottomBarLayoutParams(getContext(), attrs);
    }

    protected BottomBarLayoutParams createLayoutParamsFrom(ViewGroup.LayoutParams lp) {
        // Only width and height carry over; left and top start at 0 until the next measure.
        return new BottomBarLayoutParams(lp.width, lp.height);
    }

    /**
     * Width, height, left and top are written by onMeasure and read by onLayout; left and top are
     * pixel offsets inside the bar, padding included.
     */
    public class BottomBarLayoutParams extends ViewGroup.LayoutParams {
        public BottomBarLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public BottomBarLayoutParams(int width, int height) {
            super(width, height);
        }

        public int left;
        public int top;
    }
}
