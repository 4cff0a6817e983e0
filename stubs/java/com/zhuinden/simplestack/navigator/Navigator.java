// Stand-in for simple-stack (com.zhuinden.simplestack), which no registry serves: only the members the app calls.
package com.zhuinden.simplestack.navigator;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.KeyParceler;
import com.zhuinden.simplestack.StateChanger;

import java.util.ArrayList;
import java.util.List;

/**
 * Installs a {@link Backstack} into an Activity. The backstack lives in a retained headless
 * fragment, so it survives configuration changes, and it is saved with the Activity's state
 * through the {@link KeyParceler}.
 */
public final class Navigator {
    static final String HOST_TAG = "NAVIGATOR_BACKSTACK_HOST";

    private Navigator() {
    }

    public static Installer configure() {
        return new Installer();
    }

    public static final class Installer {
        private StateChanger stateChanger;
        private KeyParceler keyParceler;
        private final List<Backstack.CompletionListener> completionListeners = new ArrayList<>();

        private Installer() {
        }

        public Installer setStateChanger(StateChanger stateChanger) {
            this.stateChanger = stateChanger;
            return this;
        }

        public Installer setKeyParceler(KeyParceler keyParceler) {
            if (keyParceler == null) {
                throw new IllegalArgumentException("If set, key parceler cannot be null!");
            }
            this.keyParceler = keyParceler;
            return this;
        }

        public Installer addStateChangeCompletionListener(Backstack.CompletionListener listener) {
            if (listener == null) {
                throw new IllegalArgumentException("If added, completion listener cannot be null!");
            }
            completionListeners.add(listener);
            return this;
        }

        /**
         * Installs the backstack into the activity (or reuses the retained one) and sets the state
         * changer, which then shows the top key in the container.
         */
        public Backstack install(Activity activity, ViewGroup container, List<?> initialKeys) {
            if (activity == null || container == null || initialKeys == null) {
                throw new IllegalArgumentException("Activity, container and initial keys cannot be null!");
            }
            FragmentManager fragmentManager = activity.getFragmentManager();
            BackstackHost host = (BackstackHost) fragmentManager.findFragmentByTag(HOST_TAG);
            if (host == null) {
                host = new BackstackHost();
                fragmentManager.beginTransaction().add(host, HOST_TAG).commit();
                fragmentManager.executePendingTransactions();
            }
            host.keyParceler = keyParceler;
            host.container = container;
            host.completionListeners.clear();
            host.completionListeners.addAll(completionListeners);
            Backstack backstack = host.initialize(initialKeys);
            if (stateChanger != null) {
                backstack.setStateChanger(stateChanger);
            }
            return backstack;
        }
    }

    public static Backstack getBackstack(Context context) {
        return findHost(context).backstack;
    }

    /** Goes back in the backstack. Returns false when there is nothing to go back to. */
    public static boolean onBackPressed(Context context) {
        return getBackstack(context).goBack();
    }

    /** Keeps the view hierarchy state of the view under its key, to restore when it is shown again. */
    public static void persistViewToState(View view) {
        if (view == null) {
            return;
        }
        Object key = Backstack.getKey(view.getContext());
        SparseArray<Parcelable> viewState = new SparseArray<>();
        view.saveHierarchyState(viewState);
        findHost(view.getContext()).viewStates.put(key, viewState);
    }

    public static void restoreViewFromState(View view) {
        if (view == null) {
            return;
        }
        Object key = Backstack.getKey(view.getContext());
        SparseArray<Parcelable> viewState = findHost(view.getContext()).viewStates.get(key);
        if (viewState != null) {
            view.restoreHierarchyState(viewState);
        }
    }

    static BackstackHost findHost(Context context) {
        Activity activity = findActivity(context);
        BackstackHost host = (BackstackHost) activity.getFragmentManager().findFragmentByTag(HOST_TAG);
        if (host == null || host.backstack == null) {
            throw new IllegalStateException("The Navigator is not installed in " + activity);
        }
        return host;
    }

    static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        throw new IllegalArgumentException("The context does not lead to an Activity: " + context);
    }
}
