/*
 * E-mail field: the text is kept as typed, but it counts as an answer only when, trimmed, it
 * matches Android's e-mail address pattern.
 */
package com.lorrovia.sdk.ubform.sdk.field.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrovia.sdk.ubform.sdk.field.model.common.BaseStringModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A field answered with an e-mail address; only a well-formed address counts as an answer.
 */
public class EmailModel extends BaseStringModel {

    public EmailModel(JSONObject json) throws JSONException {
        super(json);
    }

    private EmailModel(Parcel in) {
        super(in);
    }

    @Override
    public boolean hasValue() {
        return super.hasValue() && android.util.Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches();
    }

    public static final Parcelable.Creator<EmailModel> CREATOR = new Parcelable.Creator<EmailModel>() {
        public EmailModel createFromParcel(Parcel in) {
            return new EmailModel(in);
        }

        public EmailModel[] newArray(int size) {
            return new EmailModel[size];
        }
    };
}
