// Stand-in for simple-stack (com.zhuinden.simplestack), which no registry serves: only the members the app calls.
package com.zhuinden.simplestack.navigator;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.KeyParceler;
import com.zhuinden.simplestack.StateChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The retained headless fragment that holds an Activity's backstack. */
public final class BackstackHost extends Fragment {
    private static final String HISTORY = "simplestack.HISTORY";
    private static final String VIEW_STATE_PREFIX = "simplestack.VIEW_STATE_";

    Backstack backstack;
    KeyParceler keyParceler;
    ViewGroup container;
    final List<Backstack.CompletionListener> completionListeners = new ArrayList<>();
    final Map<Object, SparseArray<Parcelable>> viewStates = new HashMap<>();
    private Bundle restoredState;

    public BackstackHost() {
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            savedInstanceState.setClassLoader(BackstackHost.class.getClassLoader());
            restoredState = savedInstanceState;
        }
    }

    Backstack initialize(List<?> initialKeys) {
        if (backstack != null) {
            return backstack;
        }
        List<?> keys = initialKeys;
        if (restoredState != null && restoredState.containsKey(HISTORY)) {
            List<Object> restoredKeys = new ArrayList<>();
            ArrayList<Parcelable> parcelledKeys = restoredState.getParcelableArrayList(HISTORY);
            for (int i = 0; i < parcelledKeys.size(); i++) {
                Object key = fromParcelable(parcelledKeys.get(i));
                restoredKeys.add(key);
                SparseArray<Parcelable> viewState = restoredState.getSparseParcelableArray(VIEW_STATE_PREFIX + i);
                if (viewState != null) {
                    viewStates.put(key, viewState);
                }
            }
            if (!restoredKeys.isEmpty()) {
                keys = restoredKeys;
            }
        }
        restoredState = null;
        backstack = new Backstack(keys);
        backstack.addCompletionListener(new Backstack.CompletionListener() {
            @Override
            public void stateChangeCompleted(StateChange stateChange) {
                viewStates.keySet().retainAll(stateChange.getNewState());
                for (Backstack.CompletionListener listener : new ArrayList<>(completionListeners)) {
                    listener.stateChangeCompleted(stateChange);
                }
            }
        });
        return backstack;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (backstack == null) {
            return;
        }
        if (container != null) {
            View current = container.getChildAt(0);
            if (current != null) {
                Navigator.persistViewToState(current);
            }
        }
        List<Object> history = backstack.getHistory();
        ArrayList<Parcelable> parcelledKeys = new ArrayList<>();
        for (int i = 0; i < history.size(); i++) {
            Object key = history.get(i);
            parcelledKeys.add(toParcelable(key));
            SparseArray<Parcelable> viewState = viewStates.get(key);
            if (viewState != null) {
                outState.putSparseParcelableArray(VIEW_STATE_PREFIX + i, viewState);
            }
        }
        outState.putParcelableArrayList(HISTORY, parcelledKeys);
    }

    @Override
    public void onDetach() {
        // The activity goes away (also on a configuration change): its state changer and views go with it.
        if (backstack != null) {
            backstack.removeStateChanger();
        }
        container = null;
        completionListeners.clear();
        super.onDetach();
    }

    private Parcelable toParcelable(Object key) {
        if (keyParceler != null) {
            return keyParceler.toParcelable(key);
        }
        if (key instanceof Parcelable) {
            return (Parcelable) key;
        }
        throw new IllegalStateException("Key " + key + " is not Parcelable and no KeyParceler is set");
    }

    private Object fromParcelable(Parcelable parcelable) {
        return keyParceler != null ? keyParceler.fromParcelable(parcelable) : parcelable;
    }
}
