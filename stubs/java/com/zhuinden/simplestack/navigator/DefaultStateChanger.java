// Stand-in for simple-stack (com.zhuinden.simplestack), which no registry serves: only the members the app calls.
package com.zhuinden.simplestack.navigator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhuinden.simplestack.StateChange;
import com.zhuinden.simplestack.StateChanger;
import com.zhuinden.simplestack.navigator.changehandlers.NoOpViewChangeHandler;

/**
 * Shows the top key of each new state: inflates its {@link StateKey#layout()} through a context that
 * carries the key, and swaps it in with the key's {@link ViewChangeHandler}. An external state
 * changer, if set, runs first.
 */
public final class DefaultStateChanger implements StateChanger {

    public static Configurer configure() {
        return new Configurer();
    }

    public static final class Configurer {
        private StateChanger externalStateChanger;

        private Configurer() {
        }

        public Configurer setExternalStateChanger(StateChanger externalStateChanger) {
            if (externalStateChanger == null) {
                throw new IllegalArgumentException("If set, external state changer cannot be null!");
            }
            this.externalStateChanger = externalStateChanger;
            return this;
        }

        public DefaultStateChanger create(Context baseContext, ViewGroup container) {
            return new DefaultStateChanger(baseContext, container, externalStateChanger);
        }
    }

    private final Context baseContext;
    private final ViewGroup container;
    private final StateChanger externalStateChanger;

    private DefaultStateChanger(Context baseContext, ViewGroup container, StateChanger externalStateChanger) {
        if (baseContext == null || container == null) {
            throw new IllegalArgumentException("Base context and container cannot be null!");
        }
        this.baseContext = baseContext;
        this.container = container;
        this.externalStateChanger = externalStateChanger != null ? externalStateChanger
                : new StateChanger() {
                    @Override
                    public void handleStateChange(StateChange stateChange, Callback completionCallback) {
                        completionCallback.stateChangeComplete();
                    }
                };
    }

    @Override
    public void handleStateChange(final StateChange stateChange, final Callback completionCallback) {
        externalStateChanger.handleStateChange(stateChange, new Callback() {
            @Override
            public void stateChangeComplete() {
                Object previousKey = stateChange.topPreviousState();
                Object newKey = stateChange.topNewState();
                if (newKey.equals(previousKey) && container.getChildAt(0) != null) {
                    completionCallback.stateChangeComplete();
                    return;
                }
                performViewChange(previousKey, (StateKey) newKey, stateChange, completionCallback);
            }
        });
    }

    private void performViewChange(Object previousKey, StateKey newKey, StateChange stateChange,
            final Callback completionCallback) {
        View previousView = container.getChildAt(0);
        if (previousView != null && previousKey != null) {
            Navigator.persistViewToState(previousView);
        }
        Context newContext = stateChange.createContext(baseContext, newKey);
        View newView = LayoutInflater.from(newContext).inflate(newKey.layout(), container, false);
        Navigator.restoreViewFromState(newView);

        ViewChangeHandler handler;
        if (previousView == null || previousKey == null) {
            handler = new NoOpViewChangeHandler();
        } else if (stateChange.getDirection() == StateChange.BACKWARD && previousKey instanceof StateKey) {
            handler = ((StateKey) previousKey).viewChangeHandler();
        } else {
            handler = newKey.viewChangeHandler();
        }
        handler.performViewChange(container, previousView, newView, stateChange.getDirection(),
                new ViewChangeHandler.CompletionCallback() {
                    @Override
                    public void onCompleted() {
                        completionCallback.stateChangeComplete();
                    }
                });
    }
}
