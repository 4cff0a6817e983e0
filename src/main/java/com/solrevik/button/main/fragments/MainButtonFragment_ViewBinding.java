/*
 * Fills MainButtonFragment's view fields from its inflated layout and wires the try-again button
 * to onClickTryAgain; unbind undoes both. Each required lookup throws when its id is missing or
 * the view has the wrong type, so the layout must contain every bound id.
 */
package com.solrevik.button.main.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarel.components.toolbars.VeonLogoToolbar;
import com.solvarel.veon.russia.R;

public class MainButtonFragment_ViewBinding implements Unbinder {
    private MainButtonFragment target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View tryAgainButton;

    public MainButtonFragment_ViewBinding(final MainButtonFragment target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tryAgainLayout = Utils.findRequiredView(source, R.id.try_again_layout, "field 'tryAgainLayout'");
        target.veonToolbar = Utils.findRequiredViewAsType(source, R.id.veon_toolbar, "field 'veonToolbar'", VeonLogoToolbar.class);
        target.veonToolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'veonToolbarShadow'");
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.try_again_button, "method 'onClickTryAgain'");
        tryAgainButton = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTryAgain();
            }
        });
    }

    @Override
    public void unbind() {
        MainButtonFragment target = this.target;
        // A second unbind throws IllegalStateException because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once bottomBar is null, a badge update still posted on the UI thread sees the null and
        // does nothing.
        target.viewPager = null;
        target.tryAgainLayout = null;
        target.veonToolbar = null;
        target.veonToolbarShadow = null;
        target.bottomBar = null;

        tryAgainButton.setOnClickListener(null);
        tryAgainButton = null;
    }
}
