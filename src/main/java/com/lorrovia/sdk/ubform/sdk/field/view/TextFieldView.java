/*
 * Builds an EditText whose keyboard and line count follow the field type, and sends the whole text
 * to the presenter after each edit. refreshView copies the model's value into the box with the
 * refreshing flag set, so the watcher does not send it back.
 */
package com.lorrovia.sdk.ubform.sdk.field.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldType;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldView;

/**
 * A text, text area or e-mail field: every edit is the field's new answer.
 */
public class TextFieldView extends FieldView<FieldPresenter<?, String>> {

    private EditText editText;
    /**
     * True while refreshView writes the text, so afterTextChanged skips updateValue.
     */
    private boolean refreshing;

    public TextFieldView(Context context, FieldPresenter<?, String> presenter) {
        super(context, presenter);
    }

    @Override
    protected View createInput(Context context) {
        editText = new EditText(context);
        FieldType type = presenter.getModel().getType();
        // EMAIL gets an e-mail keyboard, TEXT_AREA gets multiple lines with at least three shown,
        // and any other type gets one line.
        if (type == FieldType.EMAIL) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (type == FieldType.TEXT_AREA) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setMinLines(3);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setSingleLine();
        }
        if (presenter.getTheme() != null) {
            editText.setTextColor(presenter.getTheme().getColors().getText());
            editText.setHintTextColor(presenter.getTheme().getColors().getHint());
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!refreshing) {
                    presenter.updateValue(s.toString());
                }
            }
        });
        return editText;
    }

    @Override
    public void refreshView() {
        Object value = presenter.getModel().getValue();
        // A null value shows as empty text.
        String text = value != null ? String.valueOf(value) : "";
        // Skips setText when the text already matches, because setText would reset the cursor
        // while the user types.
        if (!text.equals(editText.getText().toString())) {
            refreshing = true;
            editText.setText(text);
            refreshing = false;
        }
    }

    @Override
    public void resetValue() {
        // Not guarded by refreshing, so the watcher sends the empty text to the presenter.
        editText.setText("");
    }
}
