package com.solvarel.xmpp;

import dagger.internal.Factory;

/**
 * Makes a new StanzaHandler on every get(); the component keeps one.
 */
public final class IqHandlerFactory implements Factory<StanzaHandler> {
    private static final IqHandlerFactory INSTANCE = new IqHandlerFactory();

    @Override
    public StanzaHandler get() {
        return new StanzaHandler();
    }

    public static Factory<StanzaHandler> create() {
        return INSTANCE;
    }
}
