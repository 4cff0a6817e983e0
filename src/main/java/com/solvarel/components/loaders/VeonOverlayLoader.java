package com.solvarel.components.loaders;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A translucent overlay with a spinner in its middle, covering the screen part it sits in while
 * something loads. It starts hidden; start() shows it and swallows touches, stop() hides it.
 */
public class VeonOverlayLoader extends FrameLayout {

    public VeonOverlayLoader(Context context) {
        this(context, null);
    }

    public VeonOverlayLoader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VeonOverlayLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        setClickable(true);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(View.GONE);
    }

    public void start() {
        setVisibility(View.VISIBLE);
        bringToFront();
    }

    public void stop() {
        setVisibility(View.GONE);
    }

    public boolean isLoading() {
        return getVisibility() == View.VISIBLE;
    }
}
