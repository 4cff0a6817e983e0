/*
 * Check-box field: the options and the ticked options come from BaseChoiceModel, where any
 * non-empty selection counts as an answer.
 */
package com.lorrovia.sdk.ubform.sdk.field.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrovia.sdk.ubform.sdk.field.model.common.BaseChoiceModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A field answered by ticking any number of options.
 */
public class CheckboxModel extends BaseChoiceModel {

    public CheckboxModel(JSONObject json) throws JSONException {
        super(json);
    }

    private CheckboxModel(Parcel in) {
        super(in);
    }

    /**
     * Restores the model through the private Parcel constructor, which reads the FieldModel data,
     * then the options, then the ticked options.
     */
    public static final Parcelable.Creator<CheckboxModel> CREATOR = new Parcelable.Creator<CheckboxModel>() {
        public CheckboxModel createFromParcel(Parcel in) {
            return new CheckboxModel(in);
        }

        public CheckboxModel[] newArray(int size) {
            return new CheckboxModel[size];
        }
    };
}
