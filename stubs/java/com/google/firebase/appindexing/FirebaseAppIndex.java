// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing): a plain service
// stand-in. There is no on-device index service here, so the index is kept in memory: update adds
// or replaces the indexables by url, removeAll empties it; both tasks succeed at once. indexed() shows
// tests what the index holds.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FirebaseAppIndex {

    public static final String ACTION_UPDATE_INDEX = "com.google.firebase.appindexing.UPDATE_INDEX";

    private static FirebaseAppIndex instance;

    public static synchronized FirebaseAppIndex getInstance() {
        if (instance == null) {
            instance = new InMemoryAppIndex();
        }
        return instance;
    }

    public abstract Task<Void> update(Indexable... indexables);

    public abstract Task<Void> removeAll();

    /** What the index holds, in the order first added (the stand-in's window for tests). */
    public static java.util.List<Indexable> indexed() {
        InMemoryAppIndex index = (InMemoryAppIndex) getInstance();
        synchronized (index) {
            return new java.util.ArrayList<>(index.index.values());
        }
    }

    private static final class InMemoryAppIndex extends FirebaseAppIndex {
        private final Map<String, Indexable> index = new LinkedHashMap<>();

        @Override
        public synchronized Task<Void> update(Indexable... indexables) {
            for (Indexable indexable : indexables) {
                index.put(indexable.getUrl(), indexable);
            }
            return Tasks.forResult(null);
        }

        @Override
        public synchronized Task<Void> removeAll() {
            index.clear();
            return Tasks.forResult(null);
        }
    }
}
