package com.lorrovia.sdk.ubform.sdk.field.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrovia.sdk.ubform.sdk.field.model.common.BaseIntegerModel;

import org.json.JSONException;
import org.json.JSONObject;

public class RatingModel extends BaseIntegerModel {
    private String low;
    private String high;
    private int scale;
    private boolean reversed;

    /**
     * Constructor for the RatingModel object, reading the rating attributes from the json.
     *
     * @param json     holding the data
     * @param reversed reverses the values of the rating. 0-4 instead of 1-5
     * @throws JSONException when the json cannot be read
     */
    public RatingModel(JSONObject json, boolean reversed) throws JSONException {
        super(json);
        // Absent keys keep the defaults: scale 0, and low and high null.
        if (json.has("scale")) {
            scale = json.getInt("scale");
        }
        if (json.has("low")) {
            low = json.getString("low");
        }
        if (json.has("high")) {
            high = json.getString("high");
        }
        this.reversed = reversed;
        // -1 marks "no selection"; hasValue relies on this, since only values above -1 count.
        value = -1;
    }

    /**
     * Constructor for the RatingModel object from a parcel. The common attributes are read by the super class.
     *
     * @param in holding the parcelable data
     */
    private RatingModel(Parcel in) {
        // Reads must follow exactly the order of writeToParcel: super fields, low, high, scale,
        // then reversed.
        super(in);
        low = in.readString();
        high = in.readString();
        scale = in.readInt();
        reversed = in.readByte() != 0;
    }

    /**
     * Writes the common attributes through the super class, then the rating attributes.
     *
     * @param dest  for writing the data
     * @param flags unused flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(low);
        dest.writeString(high);
        dest.writeInt(scale);
        // The boolean is stored as byte 1 or 0 and read back as "not 0".
        dest.writeByte((byte) (reversed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RatingModel> CREATOR = new Parcelable.Creator<RatingModel>() {
        public RatingModel createFromParcel(Parcel in) {
            return new RatingModel(in);
        }

        public RatingModel[] newArray(int size) {
            return new RatingModel[size];
        }
    };

    public String getLow() {
        return low;
    }

    public String getHigh() {
        return high;
    }

    public int getScale() {
        return scale;
    }

    public boolean isReversed() {
        return reversed;
    }

    @Override
    public boolean hasValue() {
        return value > -1;
    }

    @Override
    public Object getValue() {
        // When not reversed, the stored index is shifted by one: stored 2 is reported as 3.
        // Without a selection this yields 0 instead of -1. When reversed, the stored value is
        // reported unchanged.
        if (!isReversed()) {
            return value + 1;
        } else {
            return value;
        }
    }
}
