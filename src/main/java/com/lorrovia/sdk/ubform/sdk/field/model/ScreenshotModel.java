/*
 * Screenshot field: the answer is a UBScreenshot object that is set from outside rather than read
 * from JSON, so a model built from JSON starts unanswered. The object is parcelled after the
 * FieldModel data, and the field counts as answered whenever it is non-null.
 */
package com.lorrovia.sdk.ubform.sdk.field.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrovia.sdk.ubform.sdk.UBScreenshot;
import com.lorrovia.sdk.ubform.sdk.field.model.common.FieldModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A field answered with a screenshot (an image picked from the gallery).
 */
public class ScreenshotModel extends FieldModel {
    /**
     * Stays null until setScreenshot is called; null means no answer.
     */
    private UBScreenshot screenshot;

    public ScreenshotModel(JSONObject json) throws JSONException {
        super(json);
    }

    private ScreenshotModel(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes it after the FieldModel data; the two
        // orders must match.
        screenshot = in.readParcelable(UBScreenshot.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(screenshot, flags);
    }

    public UBScreenshot getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(UBScreenshot screenshot) {
        this.screenshot = screenshot;
    }

    @Override
    public boolean hasValue() {
        return screenshot != null;
    }

    @Override
    public Object getValue() {
        // Returns the UBScreenshot object itself rather than a string, so callers of getFieldValue
        // receive that object.
        return screenshot;
    }

    public static final Parcelable.Creator<ScreenshotModel> CREATOR = new Parcelable.Creator<ScreenshotModel>() {
        public ScreenshotModel createFromParcel(Parcel in) {
            return new ScreenshotModel(in);
        }

        public ScreenshotModel[] newArray(int size) {
            return new ScreenshotModel[size];
        }
    };
}
