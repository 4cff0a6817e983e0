/*
 * Lazily builds one shared holder for the mute-duration labels and integer values, read from two
 * array resources, along with the view ids of the mute buttons.
 */
package com.solrevik.button.utils;

import android.content.Context;

import com.solvarel.veon.russia.R;

/**
 * Class is responsible for holding the mute options
 */
public final class MuteTimeOptions {

    private static MuteTimeOptions instance;

    private final String[] labels;
    private final int[] values;
    public static final int[] muteButtonIds = { R.id.mute_one_hour, R.id.mute_one_day, R.id.mute_one_week, R.id.mute_until_unmute, R.id.unmute };

    private MuteTimeOptions(Context context) {
        labels = context.getResources().getStringArray(R.array.mute_time_variants);
        values = context.getResources().getIntArray(R.array.mute_time_variants_int);
    }

    /**
     * The first caller's context loads both arrays; later calls return that instance whatever
     * context they pass.
     */
    public static MuteTimeOptions getInstance(Context context) {
        if (instance == null) {
            instance = new MuteTimeOptions(context);
        }

        return instance;
    }

    /**
     * Returns the internal array itself, so writes by a caller are seen by every other caller.
     */
    public int[] getValues() {
        return values;
    }

    public String[] getLabels() {
        return labels;
    }
}
