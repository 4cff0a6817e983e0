/*
 * Free-text field: one model serves both single-line and multi-line boxes, which are told apart
 * only by the field type read from JSON.
 */
package com.lorrovia.sdk.ubform.sdk.field.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrovia.sdk.ubform.sdk.field.model.common.BaseStringModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A field answered with free text, on one line or (text area) several.
 */
public class TextBoxModel extends BaseStringModel {

    public TextBoxModel(JSONObject json) throws JSONException {
        super(json);
    }

    private TextBoxModel(Parcel in) {
        super(in);
    }

    /**
     * True only for FieldType.TEXT_AREA; any other type this model is built with is treated as a
     * single line.
     */
    public boolean isTextArea() {
        return getType() == com.lorrovia.sdk.ubform.sdk.field.view.common.FieldType.TEXT_AREA;
    }

    public static final Parcelable.Creator<TextBoxModel> CREATOR = new Parcelable.Creator<TextBoxModel>() {
        public TextBoxModel createFromParcel(Parcel in) {
            return new TextBoxModel(in);
        }

        public TextBoxModel[] newArray(int size) {
            return new TextBoxModel[size];
        }
    };
}
