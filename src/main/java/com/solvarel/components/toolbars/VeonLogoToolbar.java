/*
 * Toolbar that adds a logo image to the base toolbar's two action buttons and can fade either
 * button in or out. Construction inflates the layout, binds the logo, applies the shared
 * attributes and then sets the logo from the veonToolbarLogo attribute when one is given.
 */
package com.solvarel.components.toolbars;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.solrevik.button.AppResources;
import com.solvarel.veon.russia.R;

/**
 * Toolbar component with a logo.
 */
public class VeonLogoToolbar extends VeonBaseToolbar {

    private ImageView logo;

    public VeonLogoToolbar(Context context) {
        this(context, null);
    }

    public VeonLogoToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VeonLogoToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    public VeonLogoToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * Both setters also force the logo VISIBLE.
     */
    public void setVeonTitleLogo(int resId) {
        logo.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        logo.setVisibility(View.VISIBLE);
    }

    public void setVeonTitleLogo(Bitmap bitmap) {
        logo.setImageBitmap(bitmap);
        logo.setVisibility(View.VISIBLE);
    }

    public ImageView getVeonTitleLogo() {
        return logo;
    }

    /**
     * setupCommonElements needs the buttons bound by inflateLayout, so the order here must stay.
     */
    private void initViews(Context context, AttributeSet attrs, int defStyle) {
        // inflate layout
        View root = inflateLayout(context);

        logo = root.findViewById(R.id.component_toolbar_logo);

        // parse stylable attributes
        TypedArray ta = getContext().obtainStyledAttributes(attrs, AppResources.Styleables.VeonToolbar, defStyle, 0);

        setupCommonElements(ta);

        int logoDrawableId = ta.getResourceId(R.styleable.VeonToolbar_veonToolbarLogo, -1);

        Drawable logoDrawable;
        if (logoDrawableId != -1) {
            logoDrawable = AppCompatResources.getDrawable(getContext(), logoDrawableId);
        } else {
            logoDrawable = null;
        }

        // Without the attribute the logo keeps whatever the layout gives it.
        if (logoDrawable != null) {
            logo.setImageDrawable(logoDrawable);
        }

        ta.recycle();
    }

    /**
     * Shows or hides the left action; a duration above 0 fades it in that many milliseconds.
     */
    public void setLeftActionVisibility(int visibility, int durationMillis) {
        setActionVisibility(ToolbarAction.LEFT, visibility, durationMillis);
    }

    /**
     * Shows or hides one action. Unlike setActionVisibilities, GONE is kept as GONE. A duration
     * above 0 fades the button to its new state in that many milliseconds.
     */
    public void setActionVisibility(ToolbarAction action, int visibility, int durationMillis) {
        // CENTER has no button, so the call does nothing.
        final View button = action == ToolbarAction.LEFT ? leftButton
                : action == ToolbarAction.RIGHT ? rightButton : null;
        if (button == null) {
            return;
        }
        // Cancelling stops a running fade; a cancelled fade-out's end action does not run, so the
        // lines below must set the final visibility and alpha themselves.
        button.animate().cancel();
        // No duration, or a button already in the target state, applies the change at once with
        // full alpha. Example: VISIBLE requested on a VISIBLE button with 300 ms just resets alpha
        // to 1.
        if (durationMillis <= 0 || button.getVisibility() == visibility) {
            button.setAlpha(1f);
            button.setVisibility(visibility);
            return;
        }
        if (visibility == View.VISIBLE) {
            // Fade-in starts from alpha 0 after making the button visible.
            button.setAlpha(0f);
            button.setVisibility(View.VISIBLE);
            button.animate().alpha(1f).setDuration(durationMillis).start();
        } else {
            // Fade-out hides the button only when the animation ends, then restores alpha 1 so a
            // later instant show is not transparent.
            button.animate().alpha(0f).setDuration(durationMillis)
                    .withEndAction(() -> {
                        button.setVisibility(visibility);
                        button.setAlpha(1f);
                    })
                    .start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.veon_logo_toolbar;
    }
}
