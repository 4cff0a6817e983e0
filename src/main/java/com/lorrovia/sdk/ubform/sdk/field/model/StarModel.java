/*
 * Star field: an int from BaseIntegerModel, where 0, the value before any choice, means no answer,
 * so only a positive count of stars counts.
 */
package com.lorrovia.sdk.ubform.sdk.field.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrovia.sdk.ubform.sdk.field.model.common.BaseIntegerModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A field answered with a number of stars from 1 to 5.
 */
public class StarModel extends BaseIntegerModel {

    public StarModel(JSONObject json) throws JSONException {
        super(json);
    }

    private StarModel(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds a StarModel from a Parcel, reading the FieldModel data first and then the int star
     * count.
     */
    public static final Parcelable.Creator<StarModel> CREATOR = new Parcelable.Creator<StarModel>() {
        public StarModel createFromParcel(Parcel in) {
            return new StarModel(in);
        }

        public StarModel[] newArray(int size) {
            return new StarModel[size];
        }
    };
}
