/*
 * Exposes LogoutProvidesModule.provideUiHandler() as a Handler binding. The module is called on
 * every get(), so each request receives a new Handler bound to the main looper.
 */
package com.solvarel.logout;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogoutProvidesModule_ProvideUiHandlerFactory implements Factory<Handler> {
    private final LogoutProvidesModule module;

    public LogoutProvidesModule_ProvideUiHandlerFactory(LogoutProvidesModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Handler get() {
        // A null result is turned into a NullPointerException carrying this message.
        return Preconditions.checkNotNull(this.module.provideUiHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Handler> create(LogoutProvidesModule module) {
        return new LogoutProvidesModule_ProvideUiHandlerFactory(module);
    }
}
