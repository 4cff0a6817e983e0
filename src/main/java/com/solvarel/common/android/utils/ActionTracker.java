/*
 * Declares per-action tracking keyed by string: record an invocation, read its last time and
 * count, clear it, and observe its changes.
 */
package com.solvarel.common.android.utils;

import io.reactivex.Observable;
import kotlin.Unit;

public interface ActionTracker {

    void trackAction(String action);

    long actionLastTimeInvoke(String action);

    int actionInvokeCount(String action);

    void clearAction(String action);

    Observable<Unit> observeActionChanges(String action);

}
