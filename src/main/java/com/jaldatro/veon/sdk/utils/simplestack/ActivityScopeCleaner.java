/*
 * Releases a dependency-injection scope once navigation has left a screen and no remaining screen
 * needs that scope. It runs as a completion listener after each backstack state change. It reads
 * the top key of the previous history and scans the activity's current history for any key in the
 * same scope group. Only when none is found does it remove the mapped scope class from the
 * activity's VeonDagger instance.
 */
package com.jaldatro.veon.sdk.utils.simplestack;

import android.app.Activity;

import com.solvarel.di.VeonDagger;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.veon.sdk.dagger.scopes.ScopeGroup;
import com.jaldatro.veon.sdk.dagger.scopes.ScopedKey;
import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.StateChange;
import com.zhuinden.simplestack.navigator.Navigator;

public class ActivityScopeCleaner implements Backstack.CompletionListener {
    private final Activity activity;

    public ActivityScopeCleaner(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void stateChangeCompleted(StateChange stateChange) {
        // Only the screen that was on top before the change is checked; keys lower in the old
        // history are not considered here.
        Object screen = stateChange.topPreviousState();
        if (screen instanceof ScopedKey) {
            ScopeGroup group = ((ScopedKey) screen).getScopeGroup();
            // keep the scope while any key in the history still uses it
            for (Object key : Navigator.getBackstack(activity).getHistory()) {
                if (key instanceof ScopedKey
                        && group == ((ScopedKey) key).getScopeGroup()) {
                    return;
                }
            }
            // Maps the group to the scope class that VeonDagger stores it under, so the same class
            // is passed to remove.
            Class<?> daggerScope = ScopeGroup.getClassFromValue(group);
            Logger.log("SCOPE CLEAN UP - removing %s", daggerScope.getSimpleName());
            VeonDagger.getInstance(activity).remove(daggerScope);
        }
    }
}
