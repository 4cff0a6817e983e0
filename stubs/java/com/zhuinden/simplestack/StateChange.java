// Stand-in for simple-stack (com.zhuinden.simplestack), which no registry serves: only the members the app calls.
package com.zhuinden.simplestack;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** A change from the previous history to the new one, in a direction. */
public final class StateChange {
    public static final int REPLACE = 0;
    public static final int BACKWARD = -1;
    public static final int FORWARD = 1;

    private final Backstack backstack;
    private final List<Object> previousState;
    private final List<Object> newState;
    private final int direction;

    StateChange(Backstack backstack, List<Object> previousState, List<Object> newState, int direction) {
        this.backstack = backstack;
        this.previousState = Collections.unmodifiableList(previousState);
        this.newState = Collections.unmodifiableList(newState);
        this.direction = direction;
    }

    public Backstack backstack() {
        return backstack;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getPreviousState() {
        return (List<T>) previousState;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getNewState() {
        return (List<T>) newState;
    }

    public int getDirection() {
        return direction;
    }

    @SuppressWarnings("unchecked")
    public <T> T topPreviousState() {
        return previousState.isEmpty() ? null : (T) previousState.get(previousState.size() - 1);
    }

    @SuppressWarnings("unchecked")
    public <T> T topNewState() {
        return newState.isEmpty() ? null : (T) newState.get(newState.size() - 1);
    }

    /** A context that carries the key, for the view inflated for it (see {@link Backstack#getKey}). */
    public Context createContext(Context base, Object key) {
        return new KeyContextWrapper(base, key);
    }
}
