// Stand-in for simple-stack (com.zhuinden.simplestack), which no registry serves: only the members the app calls.
package com.zhuinden.simplestack.navigator.changehandlers;

import android.view.View;
import android.view.ViewGroup;

import com.zhuinden.simplestack.navigator.ViewChangeHandler;

/** Swaps the views at once, without animation. */
public class NoOpViewChangeHandler implements ViewChangeHandler {
    @Override
    public void performViewChange(ViewGroup container, View previousView, View newView, int direction,
            CompletionCallback completionCallback) {
        if (previousView != null) {
            container.removeView(previousView);
        }
        container.addView(newView);
        completionCallback.onCompleted();
    }
}
