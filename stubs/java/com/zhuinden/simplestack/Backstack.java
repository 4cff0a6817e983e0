// Stand-in for simple-stack (com.zhuinden.simplestack), which no registry serves: only the members the app calls.
package com.zhuinden.simplestack;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * The history of keys. Navigation is queued as pending state changes; each is handed to the state
 * changer, and the history becomes the new state once the changer calls back.
 */
public class Backstack {

    /** Told after each completed state change. */
    public interface CompletionListener {
        void stateChangeCompleted(StateChange stateChange);
    }

    private static final class PendingStateChange {
        final List<Object> newHistory;
        final int direction;
        final boolean initialization;

        PendingStateChange(List<Object> newHistory, int direction, boolean initialization) {
            this.newHistory = newHistory;
            this.direction = direction;
            this.initialization = initialization;
        }
    }

    private final ArrayList<Object> stack = new ArrayList<>();
    private final LinkedList<PendingStateChange> queuedStateChanges = new LinkedList<>();
    private final List<CompletionListener> completionListeners = new ArrayList<>();
    private StateChanger stateChanger;
    private boolean changeInProgress;

    public Backstack(List<?> initialKeys) {
        if (initialKeys == null || initialKeys.isEmpty()) {
            throw new IllegalArgumentException("At least one initial key must be defined");
        }
        stack.addAll(initialKeys);
    }

    /** The key of the view inflated through {@link StateChange#createContext}. */
    public static <T> T getKey(Context context) {
        return KeyContextWrapper.getKey(context);
    }

    public void addCompletionListener(CompletionListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Null completion listener cannot be added!");
        }
        completionListeners.add(listener);
    }

    public boolean hasStateChanger() {
        return stateChanger != null;
    }

    /**
     * Sets the state changer. With no navigation pending, it is first given the current history as
     * a replacing change from an empty state, so it can show the top key.
     */
    public void setStateChanger(StateChanger stateChanger) {
        if (stateChanger == null) {
            throw new IllegalArgumentException("New state changer cannot be null");
        }
        this.stateChanger = stateChanger;
        if (queuedStateChanges.isEmpty()) {
            queuedStateChanges.add(new PendingStateChange(new ArrayList<>(stack), StateChange.REPLACE, true));
        }
        beginStateChangeIfPossible();
    }

    public void removeStateChanger() {
        this.stateChanger = null;
    }

    /** Goes to the key: back to it if the history holds it, else forward with it on top. */
    public void goTo(Object newKey) {
        if (newKey == null) {
            throw new IllegalArgumentException("Key cannot be null!");
        }
        List<Object> current = selectActiveHistory();
        ArrayList<Object> newHistory = new ArrayList<>();
        boolean isNewKey = true;
        for (Object key : current) {
            newHistory.add(key);
            if (key.equals(newKey)) {
                isNewKey = false;
                break;
            }
        }
        int direction;
        if (isNewKey) {
            newHistory.add(newKey);
            direction = StateChange.FORWARD;
        } else {
            direction = StateChange.BACKWARD;
        }
        enqueueStateChange(newHistory, direction);
    }

    /** Goes back one key. Returns false when there is nothing to go back to. */
    public boolean goBack() {
        if (changeInProgress) {
            return true;
        }
        if (stack.size() <= 1) {
            return false;
        }
        ArrayList<Object> newHistory = new ArrayList<>(stack.subList(0, stack.size() - 1));
        enqueueStateChange(newHistory, StateChange.BACKWARD);
        return true;
    }

    public void setHistory(List<?> newHistory, int direction) {
        if (newHistory == null || newHistory.isEmpty()) {
            throw new IllegalArgumentException("New history cannot be null or empty");
        }
        enqueueStateChange(new ArrayList<Object>(newHistory), direction);
    }

    public <T> History<T> getHistory() {
        return History.from(Collections.unmodifiableList(new ArrayList<>(stack)));
    }

    public boolean isStateChangePending() {
        return changeInProgress || !queuedStateChanges.isEmpty();
    }

    private List<Object> selectActiveHistory() {
        if (queuedStateChanges.isEmpty()) {
            return stack;
        }
        return queuedStateChanges.getLast().newHistory;
    }

    private void enqueueStateChange(List<Object> newHistory, int direction) {
        queuedStateChanges.add(new PendingStateChange(newHistory, direction, false));
        beginStateChangeIfPossible();
    }

    private void beginStateChangeIfPossible() {
        if (changeInProgress || stateChanger == null || queuedStateChanges.isEmpty()) {
            return;
        }
        final PendingStateChange pending = queuedStateChanges.getFirst();
        List<Object> previousState = pending.initialization
                ? Collections.emptyList() : new ArrayList<>(stack);
        final StateChange stateChange = new StateChange(this, previousState,
                new ArrayList<>(pending.newHistory), pending.direction);
        changeInProgress = true;
        stateChanger.handleStateChange(stateChange, new StateChanger.Callback() {
            private boolean called;

            @Override
            public void stateChangeComplete() {
                if (called) {
                    throw new IllegalStateException("State change completion was called multiple times!");
                }
                called = true;
                completeStateChange(pending, stateChange);
            }
        });
    }

    private void completeStateChange(PendingStateChange pending, StateChange stateChange) {
        queuedStateChanges.remove(pending);
        stack.clear();
        stack.addAll(pending.newHistory);
        changeInProgress = false;
        for (CompletionListener listener : new ArrayList<>(completionListeners)) {
            listener.stateChangeCompleted(stateChange);
        }
        beginStateChangeIfPossible();
    }
}
