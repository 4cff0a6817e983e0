/*
 * Reads a page's jump rule from JSON (the field id, the values to match and the jumpTo target) and
 * carries it across a Parcel.
 */
package com.lorrovia.sdk.ubform.sdk.rule;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's jump rule: when the field's answer is one of the values, proceeding goes to the page jumpTo.
 */
public class RulePageModel implements Parcelable {
    private final String fieldId;
    private final ArrayList<String> values;
    private final String jumpTo;

    /**
     * Both "fieldId" and "jumpTo" are required, so a rule missing either throws JSONException and,
     * through PageModel's constructor, fails the whole page. "values" may be absent and is then
     * empty.
     */
    public RulePageModel(JSONObject json) throws JSONException {
        fieldId = json.getString("fieldId");
        values = RuleFieldModel.readValues(json);
        jumpTo = json.getString("jumpTo");
    }

    /**
     * The order must match writeToParcel: the id, the values, then the target.
     */
    private RulePageModel(Parcel in) {
        fieldId = in.readString();
        values = in.createStringArrayList();
        jumpTo = in.readString();
    }

    public String getFieldId() {
        return fieldId;
    }

    public List<String> getValues() {
        return values;
    }

    public String getJumpTo() {
        return jumpTo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fieldId);
        dest.writeStringList(values);
        dest.writeString(jumpTo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RulePageModel> CREATOR = new Parcelable.Creator<RulePageModel>() {
        public RulePageModel createFromParcel(Parcel in) {
            return new RulePageModel(in);
        }

        public RulePageModel[] newArray(int size) {
            return new RulePageModel[size];
        }
    };
}
