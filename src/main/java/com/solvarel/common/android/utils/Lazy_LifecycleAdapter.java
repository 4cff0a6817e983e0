/*
 * Lifecycle adapter that passes lifecycle events to a Lazy and acts only on ON_STOP, where it
 * calls the Lazy's destroy; all other events and any-event dispatches are ignored.
 */
package com.solvarel.common.android.utils;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * Calls {@link Lazy#destroy()} when the parent lifecycle stops.
 */
public class Lazy_LifecycleAdapter implements GeneratedAdapter {
    final Lazy lazy;

    Lazy_LifecycleAdapter(Lazy lazy) {
        this.lazy = lazy;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Dispatches flagged onAny are skipped outright, since this adapter handles only the
        // specific ON_STOP event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // With no logger, destroy runs at once; with a logger, it runs only if the logger
            // approves a call under this method name and call type.
            if (!hasLogger || logger.approveCall("destroy", 1)) {
                lazy.destroy();
            }
            return;
        }
    }
}
