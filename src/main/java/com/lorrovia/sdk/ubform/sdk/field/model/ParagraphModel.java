package com.lorrovia.sdk.ubform.sdk.field.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrovia.sdk.ubform.sdk.field.model.common.BaseStringModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A text shown on the page (with or without a title); its value is the text, not an answer.
 */
public class ParagraphModel extends BaseStringModel {

    public ParagraphModel(JSONObject json) throws JSONException {
        super(json);
    }

    private ParagraphModel(Parcel in) {
        super(in);
    }

    @Override
    public boolean hasValue() {
        return false;
    }

    public static final Parcelable.Creator<ParagraphModel> CREATOR = new Parcelable.Creator<ParagraphModel>() {
        public ParagraphModel createFromParcel(Parcel in) {
            return new ParagraphModel(in);
        }

        public ParagraphModel[] newArray(int size) {
            return new ParagraphModel[size];
        }
    };
}
