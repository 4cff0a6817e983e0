package com.solrevik.button.utils;

/**
 * A fragment that may use up a back press (e.g. to close a sheet it shows).
 */
public interface GuardedFragment {

    /**
     * Called on a back press: true when the fragment used it up, so the activity must not go
     * back.
     */
    boolean isLocked();
}
