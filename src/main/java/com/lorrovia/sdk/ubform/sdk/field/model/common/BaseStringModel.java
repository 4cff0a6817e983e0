/*
 * Base of text fields: the text comes from the JSON "value" key, defaulting to "", and it is
 * parcelled after the FieldModel data.
 */
package com.lorrovia.sdk.ubform.sdk.field.model.common;

import android.os.Parcel;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A field whose answer is a text; an empty text means no answer.
 */
public abstract class BaseStringModel extends FieldModel {
    protected String value;

    public BaseStringModel(JSONObject json) throws JSONException {
        super(json);
        value = json.optString("value", "");
    }

    protected BaseStringModel(Parcel in) {
        super(in);
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(value);
    }

    public void setValue(String value) {
        // Null becomes "", so after any set the value is non-null and hasValue only has to test
        // for emptiness.
        this.value = value != null ? value : "";
    }

    @Override
    public boolean hasValue() {
        return !TextUtils.isEmpty(value);
    }

    @Override
    public Object getValue() {
        return value;
    }
}
