// Stand-in for simple-stack (com.zhuinden.simplestack), which no registry serves: only the members the app calls.
package com.zhuinden.simplestack.navigator;

import android.view.View;
import android.view.ViewGroup;

/** Swaps the previous view for the new one in the container, then calls back. */
public interface ViewChangeHandler {
    void performViewChange(ViewGroup container, View previousView, View newView, int direction,
            CompletionCallback completionCallback);

    interface CompletionCallback {
        void onCompleted();
    }
}
