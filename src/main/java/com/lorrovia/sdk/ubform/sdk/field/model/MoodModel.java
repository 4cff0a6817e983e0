/*
 * Mood field: an int from BaseIntegerModel, where 0, the value before any choice, means no answer,
 * so only a positive mood counts.
 */
package com.lorrovia.sdk.ubform.sdk.field.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrovia.sdk.ubform.sdk.field.model.common.BaseIntegerModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A field answered with a mood from 1 (worst) to 5 (best).
 */
public class MoodModel extends BaseIntegerModel {

    public MoodModel(JSONObject json) throws JSONException {
        super(json);
    }

    private MoodModel(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds a MoodModel from a Parcel, reading the FieldModel data first and then the int mood.
     */
    public static final Parcelable.Creator<MoodModel> CREATOR = new Parcelable.Creator<MoodModel>() {
        public MoodModel createFromParcel(Parcel in) {
            return new MoodModel(in);
        }

        public MoodModel[] newArray(int size) {
            return new MoodModel[size];
        }
    };
}
