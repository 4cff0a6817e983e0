/*
 * Displays a field's value as plain text, larger for a header, and takes no input from the user.
 */
package com.lorrovia.sdk.ubform.sdk.field.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldType;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldView;

/**
 * Shows a heading or a paragraph: the field's value is its text.
 */
public class TextOnlyFieldView extends FieldView<FieldPresenter> {

    private TextView textView;

    public TextOnlyFieldView(Context context, FieldPresenter presenter) {
        super(context, presenter);
    }

    @Override
    protected View createInput(Context context) {
        textView = new TextView(context);
        if (presenter.getModel().getType() == FieldType.HEADER) {
            // Twenty sp, the unit setTextSize uses by default, marks a header; paragraphs keep the
            // default size.
            textView.setTextSize(20);
        }
        if (presenter.getTheme() != null) {
            // Only the theme's text colour is applied; without a theme the system colour stays.
            textView.setTextColor(presenter.getTheme().getColors().getText());
        }
        return textView;
    }

    @Override
    public void refreshView() {
        Object value = presenter.getModel().getValue();
        // A null value shows as empty text, and any other value goes through String.valueOf.
        textView.setText(value != null ? String.valueOf(value) : "");
    }

    @Override
    public void resetValue() {
        // Nothing to reset: the text is not an answer.
    }
}
