/*
 * Radio-button field: the option list and the chosen options come from BaseChoiceModel, where a
 * non-empty list counts as an answer.
 */
package com.lorrovia.sdk.ubform.sdk.field.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrovia.sdk.ubform.sdk.field.model.common.BaseChoiceModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A field answered by choosing one option among radio buttons.
 */
public class RadioModel extends BaseChoiceModel {

    public RadioModel(JSONObject json) throws JSONException {
        super(json);
    }

    private RadioModel(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds the model through the private Parcel constructor, in the same order BaseChoiceModel
     * writes: FieldModel data, options, then choices.
     */
    public static final Parcelable.Creator<RadioModel> CREATOR = new Parcelable.Creator<RadioModel>() {
        public RadioModel createFromParcel(Parcel in) {
            return new RadioModel(in);
        }

        public RadioModel[] newArray(int size) {
            return new RadioModel[size];
        }
    };
}
