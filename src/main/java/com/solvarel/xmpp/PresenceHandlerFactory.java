package com.solvarel.xmpp;

import dagger.internal.Factory;

/**
 * Makes a new PresenceHandler on every get(); the component keeps one.
 */
public final class PresenceHandlerFactory implements Factory<PresenceHandler> {
    private static final PresenceHandlerFactory INSTANCE = new PresenceHandlerFactory();

    @Override
    public PresenceHandler get() {
        return new PresenceHandler();
    }

    public static Factory<PresenceHandler> create() {
        return INSTANCE;
    }
}
