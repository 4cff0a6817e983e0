/*
 * Base of option fields: the option list is read once from the JSON "options" array and never
 * replaced, while setValue replaces the chosen options as a whole. Both lists are parcelled after
 * the FieldModel data, options first.
 */
package com.lorrovia.sdk.ubform.sdk.field.model.common;

import android.os.Parcel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A field answered by choosing among options; the answer is the list of chosen options.
 */
public abstract class BaseChoiceModel extends FieldModel {
    private final ArrayList<String> options;
    protected ArrayList<String> value = new ArrayList<>();

    public BaseChoiceModel(JSONObject json) throws JSONException {
        super(json);
        options = new ArrayList<>();
        // A missing or non-array "options" key leaves the option list empty instead of throwing.
        JSONArray array = json.optJSONArray("options");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                options.add(array.getString(i));
            }
        }
    }

    protected BaseChoiceModel(Parcel in) {
        super(in);
        // Must read in the order writeToParcel writes: options, then chosen values.
        options = in.createStringArrayList();
        value = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(options);
        dest.writeStringList(value);
    }

    public List<String> getOptions() {
        return options;
    }

    public void setValue(List<String> chosen) {
        // Copies the list, so later changes to the caller's list do not alter the answer; a null
        // argument throws.
        value = new ArrayList<>(chosen);
    }

    @Override
    public boolean hasValue() {
        return !value.isEmpty();
    }

    @Override
    public Object getValue() {
        return value;
    }
}
