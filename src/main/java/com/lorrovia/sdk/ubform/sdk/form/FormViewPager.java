package com.lorrovia.sdk.ubform.sdk.form;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of a form's pages. Pages change only through the form's buttons, never by swiping.
 */
public class FormViewPager extends ViewPager {

    public FormViewPager(Context context) {
        super(context);
    }

    public FormViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
