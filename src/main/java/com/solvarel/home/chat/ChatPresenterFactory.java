/*
 * Builds a new ChatSummaryConverter from a Context and a Prefs value each time get or newInstance
 * runs, reading both providers on every call.
 */
package com.solvarel.home.chat;

import android.content.Context;

import com.solvarel.common.prefs.Prefs;

import dagger.internal.Factory;

public final class ChatPresenterFactory implements Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Prefs> prefsProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    /**
     * Both asserts act only with JVM assertions enabled; otherwise a null provider fails later,
     * when newInstance calls get on it.
     */
    public ChatPresenterFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Prefs> prefsProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public ChatSummaryConverter newInstance() {
        return new ChatSummaryConverter(this.contextProvider.get(), this.prefsProvider.get());
    }

    public static Factory<ChatSummaryConverter> create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Prefs> prefsProvider) {
        return new ChatPresenterFactory(contextProvider, prefsProvider);
    }
}
