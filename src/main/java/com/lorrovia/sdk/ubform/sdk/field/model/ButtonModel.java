/*
 * Holds the continue button's label, read from the JSON "value" key like any text field, but never
 * counts as an answer.
 */
package com.lorrovia.sdk.ubform.sdk.field.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrovia.sdk.ubform.sdk.field.model.common.BaseStringModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's continue button; its value is the button's text.
 */
public class ButtonModel extends BaseStringModel {

    public ButtonModel(JSONObject json) throws JSONException {
        super(json);
    }

    private ButtonModel(Parcel in) {
        super(in);
    }

    public String getText() {
        return value;
    }

    /**
     * Returning false makes getFieldValue return null, so the button label is never sent as the
     * user's reply.
     */
    @Override
    public boolean hasValue() {
        return false;
    }

    public static final Parcelable.Creator<ButtonModel> CREATOR = new Parcelable.Creator<ButtonModel>() {
        public ButtonModel createFromParcel(Parcel in) {
            return new ButtonModel(in);
        }

        public ButtonModel[] newArray(int size) {
            return new ButtonModel[size];
        }
    };
}
