/*
 * Reads a field's visibility rule from JSON (the id of the field it depends on, the list of values
 * and the showOnMatch flag) and carries it across a Parcel. readValues is shared with
 * RulePageModel, so both rule types parse "values" the same way.
 */
package com.lorrovia.sdk.ubform.sdk.rule;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A field's visibility rule: the field is shown (or hidden, when showOnMatch is false) while the trigger field's
 * answer is one of the values.
 */
public class RuleFieldModel implements Parcelable {
    private final String fieldId;
    private final ArrayList<String> values;
    private final boolean showOnMatch;

    /**
     * "fieldId" is required, so a missing one throws JSONException. showOnMatch defaults to true
     * when absent.
     */
    public RuleFieldModel(JSONObject json) throws JSONException {
        fieldId = json.getString("fieldId");
        values = readValues(json);
        showOnMatch = json.optBoolean("showOnMatch", true);
    }

    /**
     * Reads in the order writeToParcel writes: the id, the values, then the flag as one byte.
     */
    private RuleFieldModel(Parcel in) {
        fieldId = in.readString();
        values = in.createStringArrayList();
        showOnMatch = in.readByte() != 0;
    }

    /**
     * An absent or non-array "values" gives an empty list, and each entry is read with getString.
     */
    static ArrayList<String> readValues(JSONObject json) throws JSONException {
        ArrayList<String> values = new ArrayList<>();
        JSONArray array = json.optJSONArray("values");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                values.add(array.getString(i));
            }
        }
        return values;
    }

    public String getFieldId() {
        return fieldId;
    }

    public List<String> getValues() {
        return values;
    }

    public boolean isShowOnMatch() {
        return showOnMatch;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fieldId);
        dest.writeStringList(values);
        dest.writeByte((byte) (showOnMatch ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RuleFieldModel> CREATOR = new Parcelable.Creator<RuleFieldModel>() {
        public RuleFieldModel createFromParcel(Parcel in) {
            return new RuleFieldModel(in);
        }

        public RuleFieldModel[] newArray(int size) {
            return new RuleFieldModel[size];
        }
    };
}
