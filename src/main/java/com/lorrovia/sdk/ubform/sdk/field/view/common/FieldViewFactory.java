/*
 * Maps a presenter's field type to the view class that renders it, passing the presenter through
 * unchanged.
 */
package com.lorrovia.sdk.ubform.sdk.field.view.common;

import android.content.Context;

import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.field.view.ChoiceFieldView;
import com.lorrovia.sdk.ubform.sdk.field.view.IntegerFieldView;
import com.lorrovia.sdk.ubform.sdk.field.view.ScreenshotFieldView;
import com.lorrovia.sdk.ubform.sdk.field.view.TextFieldView;
import com.lorrovia.sdk.ubform.sdk.field.view.TextOnlyFieldView;

import org.json.JSONException;

/**
 * Creates the view of a field, by the type of the field its presenter holds.
 */
public class FieldViewFactory {

    /**
     * Unchecked because the raw presenter is handed to views that expect a particular model and
     * value type; the field type is what makes them match.
     */
    @SuppressWarnings("unchecked")
    public static FieldView create(Context context, FieldPresenter presenter) throws JSONException {
        FieldType type = presenter.getModel().getType();
        switch (type) {
            case CHECKBOX:
            case RADIO:
            case CHOICE:
                return new ChoiceFieldView(context, presenter);
            // MOOD and STAR get a rating bar, while RATING and NPS get a slider, both inside
            // IntegerFieldView.
            case MOOD:
            case STAR:
            case RATING:
            case NPS:
                return new IntegerFieldView(context, presenter);
            case TEXT:
            case TEXT_AREA:
            case EMAIL:
                return new TextFieldView(context, presenter);
            case HEADER:
            case PARAGRAPH:
            case PARAGRAPH_WITH_TITLE:
                return new TextOnlyFieldView(context, presenter);
            case SCREENSHOT:
                return new ScreenshotFieldView(context, presenter);
            // Any type not listed above, such as CONTINUE, has no view and is reported as a
            // JSONException naming the type.
            default:
                throw new JSONException("No view for field type: " + type.getType());
        }
    }
}
