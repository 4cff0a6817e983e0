package com.solvarel.xmpp;

import dagger.internal.Factory;

/**
 * Makes a new MessageHandler on every get(); the component keeps one.
 */
public final class MessageHandlerFactory implements Factory<MessageHandler> {
    private static final MessageHandlerFactory INSTANCE = new MessageHandlerFactory();

    @Override
    public MessageHandler get() {
        return new MessageHandler();
    }

    public static Factory<MessageHandler> create() {
        return INSTANCE;
    }
}
