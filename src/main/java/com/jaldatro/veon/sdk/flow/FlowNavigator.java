package com.jaldatro.veon.sdk.flow;

import android.content.Context;

import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.Preconditions;
import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.navigator.Navigator;

import java.util.LinkedList;
import java.util.List;

public final class FlowNavigator {

    /**
     * Provides the current {@link LayoutKey} for the given {@link Context}. Use this
     * with {@link #goTo(Context, LayoutKey)} and {@link #replaceHistory(Context, LayoutKey)}
     * to perform manual navigation from your code.
     */
    public static <T extends LayoutKey> T getCurrentKey(Context context) {
        Preconditions.requireNonNull(context, "context");
        // The cast to T is unchecked, so a key of another type fails with ClassCastException where
        // the caller uses it.
        return NullSafeChecks.cast(Backstack.getKey(context));
    }

    /**
     * Adds a new key to the current navigation history.
     */
    public static void goTo(Context context, LayoutKey layoutKey) {
        Preconditions.requireNonNull(context, "context");
        Preconditions.requireNonNull(layoutKey, "layoutKey");
        // The context must reach an activity whose stack was set up by SimpleStackActivity.
        Navigator.getBackstack(context).goTo(layoutKey);
    }

    /**
     * Resets the current navigation history and provides a starting key.
     */
    public static void replaceHistory(Context context, LayoutKey layoutKey) {
        Preconditions.requireNonNull(context, "context");
        Preconditions.requireNonNull(layoutKey, "layoutKey");
        // The new history holds exactly this one key.
        List<Object> objects = new LinkedList<>();
        objects.add(layoutKey);
        Navigator.getBackstack(context).setHistory(objects,
                0);
    }

}
