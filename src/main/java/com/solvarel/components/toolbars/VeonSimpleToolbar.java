/*
 * VeonToolbar variant whose shared setup uses fixed button backgrounds, a back arrow on the left
 * and an empty drawable on the right, instead of the action attributes.
 */
package com.solvarel.components.toolbars;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.solvarel.veon.russia.R;

public class VeonSimpleToolbar extends VeonToolbar {

    public VeonSimpleToolbar(Context context) {
        this(context, null);
    }

    public VeonSimpleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VeonSimpleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VeonSimpleToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Called from VeonToolbar's initViews during construction. It does not call super, so action
     * text, action text size and the button typeface from attributes are never applied.
     */
    @Override
    protected void setupCommonElements(TypedArray ta) {
        lineVisible = ta.getBoolean(R.styleable.VeonToolbar_veonToolbarLineVisible, true);

        backgroundColor = ta.getColor(R.styleable.VeonToolbar_veonToolbarBackground, ContextCompat.getColor(getContext(), R.color.component_white));
        applyBackgroundAndLine(lineVisible);

        setActionBackgroundRes(ToolbarAction.LEFT, R.drawable.ic_arrow_back);
        setActionBackgroundRes(ToolbarAction.RIGHT, R.drawable.toolbar_drawable_empty);
    }
}
