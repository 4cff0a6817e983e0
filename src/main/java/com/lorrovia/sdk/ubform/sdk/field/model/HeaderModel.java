/*
 * Heading shown on the page; its text comes from the JSON "value" key through BaseStringModel, but
 * the model never counts as answered.
 */
package com.lorrovia.sdk.ubform.sdk.field.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrovia.sdk.ubform.sdk.field.model.common.BaseStringModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A heading shown on the page; its value is the heading text, not an answer.
 */
public class HeaderModel extends BaseStringModel {

    public HeaderModel(JSONObject json) throws JSONException {
        super(json);
    }

    private HeaderModel(Parcel in) {
        super(in);
    }

    /**
     * Returning false makes getFieldValue return null, so the heading text is never sent as an
     * answer.
     */
    @Override
    public boolean hasValue() {
        return false;
    }

    public static final Parcelable.Creator<HeaderModel> CREATOR = new Parcelable.Creator<HeaderModel>() {
        public HeaderModel createFromParcel(Parcel in) {
            return new HeaderModel(in);
        }

        public HeaderModel[] newArray(int size) {
            return new HeaderModel[size];
        }
    };
}
