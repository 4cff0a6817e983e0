/*
 * Abstract RelativeLayout base for toolbars built around a left and a right action button
 * (TextViews) and a divider line. The base constructors inflate nothing; a subclass must call
 * inflateLayout, which binds these views, and then setupCommonElements with its styled attributes,
 * so until then the view fields are null. Public setters pick a button by ToolbarAction and change
 * its text, colour, background, margins or enabled state. getActions turns button clicks into LEFT
 * or RIGHT values, which subclasses extend with further click sources.
 */
package com.solvarel.components.toolbars;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.solvarel.common.Casts;
import com.solvarel.common.Preconditions;
import com.solvarel.veon.russia.R;

import rx.Observable;

public abstract class VeonBaseToolbar extends RelativeLayout {

    protected View divider;

    protected TextView leftButton;
    protected TextView rightButton;

    /**
     * Kept so applyBackgroundAndLine can reapply it after setVeonBackgroundColor or later calls.
     */
    protected int backgroundColor;
    /**
     * Read from attributes and reused by setVeonBackgroundColor.
     */
    protected boolean lineVisible;

    /**
     * Loaded in setupCommonElements before the buttons are styled; stays null in the layout
     * editor.
     */
    protected Typeface typeface;

    public VeonBaseToolbar(Context context) {
        this(context, null);
    }

    public VeonBaseToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VeonBaseToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VeonBaseToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only LEFT and RIGHT change anything; a null state throws from the switch in applyState.
     */
    public void setActionState(ToolbarAction actionButton, ActionState actionState) {
        if (actionButton == ToolbarAction.LEFT) {
            applyState(leftButton, actionState);
        } else if (actionButton == ToolbarAction.RIGHT) {
            applyState(rightButton, actionState);
        }
    }

    public void setActionBackgroundRes(ToolbarAction actionButton, int actionDrawableId) {
        Preconditions.requireNonNull(actionButton, "actionButton");

        if (actionButton == ToolbarAction.LEFT) {
            leftButton.setBackground(AppCompatResources.getDrawable(getContext(), actionDrawableId));
        } else if (actionButton == ToolbarAction.RIGHT) {
            rightButton.setBackground(AppCompatResources.getDrawable(getContext(), actionDrawableId));
        }
    }

    public void setActionMargins(ToolbarAction actionButton, int leftMargin, int rightMargin) {
        Preconditions.requireNonNull(actionButton, "actionButton");

        // The button's existing RelativeLayout params are edited in place; reassigning them with
        // setLayoutParams makes the new margins take effect.
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) Casts.castChecked(
                        (actionButton == ToolbarAction.LEFT ? leftButton : rightButton).getLayoutParams());

        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;

        if (actionButton == ToolbarAction.LEFT) {
            leftButton.setLayoutParams(params);
        } else if (actionButton == ToolbarAction.RIGHT) {
            rightButton.setLayoutParams(params);
        }
    }

    public void setActionBackground(ToolbarAction actionButton, Drawable background) {
        Preconditions.requireNonNull(actionButton, "actionButton");

        if (actionButton == ToolbarAction.LEFT) {
            leftButton.setBackground(background);
        } else if (actionButton == ToolbarAction.RIGHT) {
            rightButton.setBackground(background);
        }
    }

    public void setActionTextRes(ToolbarAction actionButton, int textResId) {
        Preconditions.requireNonNull(actionButton, "actionButton");
        // The string is resolved here and the rest follows setActionText.
        setActionText(actionButton, getResources().getString(textResId));
    }

    public void setActionText(ToolbarAction actionButton, String actionText) {
        Preconditions.requireNonNull(actionButton, "actionButton");

        if (actionButton == ToolbarAction.LEFT) {
            // Padding and full height are applied before the text, matching the text path in
            // styleButton.
            setupActionTextPadding(leftButton);
            leftButton.setText(actionText);
        } else if (actionButton == ToolbarAction.RIGHT) {
            setupActionTextPadding(rightButton);
            rightButton.setText(actionText);
        }
    }

    /**
     * Measures both buttons at their natural width, caps each at maxWidth, and gives the narrower
     * one a margin on its inner side equal to the difference so both sides take the same room.
     * Example: left 80, right 120, maxWidth 100 gives right 100 and delta 20, so the left button
     * gets rightMargin 20. With equal widths neither branch runs and margins stay as they were.
     */
    public void setActionTextWithMaxWidth(ToolbarAction actionButton, String actionText, int maxWidth) {
        setActionText(actionButton, actionText);
        // A measure spec of 0 is UNSPECIFIED, so the measured width is the text's unconstrained
        // width.
        leftButton.measure(0, 0);
        rightButton.measure(0, 0);

        int leftWidth = leftButton.getMeasuredWidth();
        int rightWidth = rightButton.getMeasuredWidth();

        if (leftWidth > maxWidth) {
            leftWidth = maxWidth;
        }
        if (rightWidth > maxWidth) {
            rightWidth = maxWidth;
        }
        int delta = Math.abs(rightWidth - leftWidth);

        int bigger = Math.max(leftWidth, rightWidth);

        if (bigger > leftWidth) {
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) Casts.castChecked(leftButton.getLayoutParams());
            params.rightMargin = delta;
            leftButton.setLayoutParams(params);
        } else if (bigger > rightWidth) {
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) Casts.castChecked(rightButton.getLayoutParams());
            params.leftMargin = delta;
            rightButton.setLayoutParams(params);
        }
    }

    public void setActionTextColor(ToolbarAction actionButton, int colorInt) {
        Preconditions.requireNonNull(actionButton, "actionButton");

        if (actionButton == ToolbarAction.LEFT) {
            leftButton.setTextColor(colorInt);
        } else if (actionButton == ToolbarAction.RIGHT) {
            rightButton.setTextColor(colorInt);
        }
    }

    /**
     * A negative value leaves that button untouched, and GONE is turned into INVISIBLE so the
     * button still holds its space. Example: (-1, View.GONE) keeps the left button as it is and
     * makes the right one INVISIBLE.
     */
    public void setActionVisibilities(int leftActionVisibility, int rightActionVisibility) {
        if (leftActionVisibility >= 0) {
            leftButton.setVisibility(leftActionVisibility == View.GONE ? View.INVISIBLE : leftActionVisibility);
        }

        if (rightActionVisibility >= 0) {
            rightButton.setVisibility(rightActionVisibility == View.GONE ? View.INVISIBLE : rightActionVisibility);
        }
    }

    /**
     * RxView.clicks sets the view's click listener on subscription, so each new subscription here
     * or in filteredActions replaces the previous listener for that button.
     */
    public Observable<ToolbarAction> getActions() {
        return Observable.merge(
                RxView.clicks(leftButton).map(__ -> ToolbarAction.LEFT),
                RxView.clicks(rightButton).map(__ -> ToolbarAction.RIGHT)
        );
    }

    /**
     * Built from the two buttons directly rather than from getActions, so CENTER clicks added by
     * subclasses never reach the filter.
     */
    public Observable<ToolbarAction> filteredActions(ToolbarActionFilter filter) {
        return Observable.merge(
                RxView.clicks(leftButton).map(__ -> ToolbarAction.LEFT),
                RxView.clicks(rightButton).map(__ -> ToolbarAction.RIGHT)
        ).filter(filter);
    }

    /**
     * Uses the stored backgroundColor but the visibility passed in, not the lineVisible field.
     */
    public void applyBackgroundAndLine(boolean lineVisible) {
        setBackgroundColor(backgroundColor);
        divider.setVisibility(lineVisible ? VISIBLE : GONE);
    }

    public void setVeonBackgroundColor(int resId) {
        // Resolved to a colour now and reapplied with the stored divider visibility.
        backgroundColor = ContextCompat.getColor(getContext(), resId);
        applyBackgroundAndLine(lineVisible);
    }

    /**
     * With attachToRoot true the inflated views are added to this toolbar and inflate returns the
     * toolbar itself, so the lookups below search the whole view. Must run before any method that
     * touches leftButton, rightButton or divider.
     */
    protected View inflateLayout(Context context) {
        // inflate view and add it
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), this, true);

        // find elements by id
        leftButton = contentView.findViewById(R.id.component_toolbar_left_nav_button);
        rightButton = contentView.findViewById(R.id.component_toolbar_right_nav_button);
        divider = contentView.findViewById(R.id.component_toolbar_line);

        return contentView;
    }

    /**
     * Defaults are a visible divider and a white background. The typeface is loaded before
     * styleButton because styleButton applies it to each button.
     */
    protected void setupCommonElements(TypedArray ta) {
        // VeonToolbar attrs
        lineVisible = ta.getBoolean(R.styleable.VeonToolbar_veonToolbarLineVisible, true);

        backgroundColor = ta.getColor(R.styleable.VeonToolbar_veonToolbarBackground, ContextCompat.getColor(getContext(), R.color.component_white));
        applyBackgroundAndLine(lineVisible);

        if (!isInEditMode()) {
            typeface = ResourcesCompat.getFont(getContext(), R.font.font_regular);
        }

        styleButton(leftButton, ta, R.styleable.VeonToolbar_veonToolbarLeftActionDrawable, R.styleable.VeonToolbar_veonToolbarLeftActionText);
        styleButton(rightButton, ta, R.styleable.VeonToolbar_veonToolbarRightActionDrawable, R.styleable.VeonToolbar_veonToolbarRightActionText);
    }

    protected Drawable resolveDrawable(int drawableRes) {
        // -1 is the unset value that callers pass as getResourceId's default.
        if (drawableRes == -1) {
            return null;
        }

        return AppCompatResources.getDrawable(getContext(), drawableRes);
    }

    /**
     * A drawable attribute wins and becomes the background; otherwise the button gets NORMAL
     * colours and either the text attribute or, if that is empty or missing, an INVISIBLE state
     * with an empty background.
     */
    private void styleButton(TextView button, TypedArray ta,
                             int actionDrawableIndex, int actionTextIndex) {

        // veonToolbarActionTextSize sets the text size of both buttons, 14 sp when unset.
        float textSize = ta.getFloat(R.styleable.VeonToolbar_veonToolbarActionTextSize, 14.0f);
        button.setTextSize(textSize);

        if (!isInEditMode()) {
            button.setTypeface(typeface);
        }

        // -1 marks an unset drawable attribute.
        int drawableRes = ta.getResourceId(actionDrawableIndex, -1);

        Drawable drawable = null;
        if (drawableRes != -1) {
            drawable = AppCompatResources.getDrawable(getContext(), drawableRes);
        }

        if (drawable != null) {
            // has xml drawable
            button.setBackground(drawable);
        } else {
            // no xml drawable found. maybe user set text?

            applyState(button, ActionState.NORMAL);

            String text = ta.getString(actionTextIndex);
            if (!TextUtils.isEmpty(text)) {
                setupActionTextPadding(button);
                button.setText(text);
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                button.setVisibility(View.INVISIBLE);
                Drawable emptyDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.toolbar_drawable_empty);
                button.setBackground(emptyDrawable);
            }
        }
    }

    /**
     * NORMAL and ERROR keep the button enabled with blue or red selector colours; DISABLED greys
     * it and disables clicks.
     */
    private void applyState(TextView button, ActionState actionState) {
        switch (actionState) {
            case NORMAL:
                button.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.toolbar_selector_blue));
                button.setEnabled(true);
                break;
            case ERROR:
                button.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.toolbar_selector_red));
                button.setEnabled(true);
                break;
            case DISABLED:
                button.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.component_disabled));
                button.setEnabled(false);
                break;

        }
    }

    /**
     * Side padding of 16 dp, no vertical padding, and full parent height; the params are
     * reassigned so the height change is applied.
     */
    private void setupActionTextPadding(TextView button) {
        Resources res = getResources();
        int padding_16 = res.getDimensionPixelSize(R.dimen.padding_16dp);
        button.setPadding(padding_16, 0, padding_16, 0);

        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) Casts.castChecked(button.getLayoutParams());
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        button.setLayoutParams(params);
    }

    /**
     * Read by inflateLayout during construction, so an implementation must not depend on subclass
     * fields.
     */
    protected abstract int getLayoutId();

    /**
     * The base class only emits LEFT and RIGHT; CENTER comes from the extra click sources that
     * subclasses add.
     */
    public enum ToolbarAction {
        LEFT, CENTER, RIGHT
    }

    public enum ActionState {
        NORMAL, ERROR, DISABLED
    }

}
