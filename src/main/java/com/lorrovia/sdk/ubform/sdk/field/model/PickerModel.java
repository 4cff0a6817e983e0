/*
 * Drop-down field: the option list and the chosen options come from BaseChoiceModel, where a
 * non-empty list counts as an answer.
 */
package com.lorrovia.sdk.ubform.sdk.field.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrovia.sdk.ubform.sdk.field.model.common.BaseChoiceModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A field answered by choosing one option from a drop-down list.
 */
public class PickerModel extends BaseChoiceModel {

    public PickerModel(JSONObject json) throws JSONException {
        super(json);
    }

    private PickerModel(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds the model through the private Parcel constructor, in the same order BaseChoiceModel
     * writes: FieldModel data, options, then choices.
     */
    public static final Parcelable.Creator<PickerModel> CREATOR = new Parcelable.Creator<PickerModel>() {
        public PickerModel createFromParcel(Parcel in) {
            return new PickerModel(in);
        }

        public PickerModel[] newArray(int size) {
            return new PickerModel[size];
        }
    };
}
