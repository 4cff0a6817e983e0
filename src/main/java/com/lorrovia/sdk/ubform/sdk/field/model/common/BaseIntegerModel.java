/*
 * Base of numeric fields: the int is not read from JSON, so it starts at 0 (no answer), and it is
 * parcelled after the FieldModel data.
 */
package com.lorrovia.sdk.ubform.sdk.field.model.common;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A field whose answer is a number (a rating, a mood, stars); 0 means no answer.
 */
public abstract class BaseIntegerModel extends FieldModel {
    protected int value;

    public BaseIntegerModel(JSONObject json) throws JSONException {
        super(json);
    }

    protected BaseIntegerModel(Parcel in) {
        super(in);
        value = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(value);
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public boolean hasValue() {
        // Only positive numbers count, so 0 and any negative value leave the field unanswered and
        // make getFieldValue return null.
        return value > 0;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
