/*
 * Parcelable wrapper that lets SimpleStackActivity keep its map from request code to
 * ActivityResult in the saved-state Bundle. The format is an int count followed by pairs of int
 * key and parcelable value. The Parcel constructor reads them back in that same order.
 */
package com.jaldatro.veon.sdk.flow;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.solvarel.common.Preconditions;

final class ActivityResultSparseArray implements Parcelable {
    private final SparseArray<ActivityResult> results;

    ActivityResultSparseArray(SparseArray<ActivityResult> activityResultArray) {
        // Keeps the given array itself rather than a copy, so later put calls also change the
        // caller's array.
        results = Preconditions.requireNonNull(activityResultArray, "activityResultArray");
    }

    protected ActivityResultSparseArray(Parcel in) {
        this.results = new SparseArray<>();
        int size = in.readInt();
        // A count of zero means nothing follows; for example, an empty map is parcelled as a
        // single int 0.
        if (size > 0) {
            for (int i =0; i < size; i++) {
                results.put(in.readInt(), in.readParcelable(ActivityResult.class.getClassLoader()));
            }
        }
    }

    /**
     * An existing entry for the same request code is replaced, so only the latest result per code
     * is kept.
     */
    void put(int requestCode, ActivityResult activityResult) {
        results.put(requestCode, activityResult);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final int size = results.size();
        dest.writeInt(size);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                // keyAt returns keys in ascending order, so request codes are parcelled sorted and
                // each value is then fetched by its key.
                final int key = results.keyAt(i);
                dest.writeInt(key);
                dest.writeParcelable(results.get(key), flags);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ActivityResultSparseArray> CREATOR = new Parcelable.Creator<ActivityResultSparseArray>() {
        public ActivityResultSparseArray createFromParcel(Parcel source) {
            return new ActivityResultSparseArray(source);
        }

        public ActivityResultSparseArray[] newArray(int size) {
            return new ActivityResultSparseArray[size];
        }
    };
}
