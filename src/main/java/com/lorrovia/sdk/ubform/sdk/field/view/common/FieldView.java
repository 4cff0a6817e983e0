/*
 * Lays out a field vertically as a title, the subclass's input and a hidden required-answer
 * message, styled from the presenter's theme when one exists. Subclasses supply the input through
 * createInput, which this constructor calls. Attaching to a window binds the view to the presenter
 * and starts it, and detaching clears that binding, so a view that is attached again binds again.
 */
package com.lorrovia.sdk.ubform.sdk.field.view.common;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrovia.sdk.ubform.sdk.field.contract.common.FieldContract;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme;

/**
 * The view of one field: its title, the input the subclass builds, and an error line shown while a required
 * answer is missing. It binds itself to its presenter while attached to a window.
 *
 * @param <P> the field's presenter
 */
public abstract class FieldView<P extends FieldPresenter> extends LinearLayout implements FieldContract.View {

    protected final P presenter;
    private final TextView titleView;
    private final TextView errorView;

    public FieldView(Context context, P presenter) {
        super(context);
        this.presenter = presenter;
        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Eight dp of top and bottom padding converted to pixels: at a density of 2 this is 16.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        setPadding(0, padding, 0, padding);
        LorroviaTheme theme = presenter.getTheme();

        titleView = new TextView(context);
        String title = presenter.getTitle();
        titleView.setText(title);
        // A null or empty title takes no space.
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
        addView(titleView);

        // This runs before the subclass's own field initializers, so subclasses must set their
        // fields inside createInput; a null input adds nothing.
        View input = createInput(context);
        if (input != null) {
            addView(input);
        }

        errorView = new TextView(context);
        errorView.setText(com.lorrovia.sdk.ubform.R.string.usa_field_required);
        errorView.setVisibility(GONE);
        addView(errorView);

        // Theme colours and font are applied only when there is a theme; otherwise the system
        // defaults stay.
        if (theme != null) {
            titleView.setTextColor(theme.getColors().getTitle());
            titleView.setTypeface(theme.getFonts().getTypeface());
            errorView.setTextColor(theme.getColors().getError());
        }
    }

    /**
     * Builds the view the user answers with (or the text shown, for display-only fields).
     */
    protected abstract View createInput(Context context);

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view is attached to the presenter before start, and this repeats on every attach.
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.clearView();
    }

    @Override
    public void setErrorVisible(boolean visible) {
        errorView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setFieldVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
