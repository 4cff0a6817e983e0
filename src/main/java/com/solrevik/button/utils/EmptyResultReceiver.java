package com.solrevik.button.utils;

import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * A ResultReceiver that drops every result, for callers that passed none.
 */
public final class EmptyResultReceiver extends ResultReceiver {

    public static final EmptyResultReceiver INSTANCE = new EmptyResultReceiver();

    public static final EmptyResultReceiver EMPTY = INSTANCE;

    private EmptyResultReceiver() {
        super(null);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // dropped
    }
}
