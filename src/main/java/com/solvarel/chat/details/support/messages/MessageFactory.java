/*
 * Supplies MessagesTransformer objects for injection, each built around whatever
 * MessageTransformer the provider returns. Its input type matches what MessageStoreFactory
 * produces.
 */
package com.solvarel.chat.details.support.messages;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Wraps a MessageTransformer in a new MessagesTransformer on every get(), asking messageTransformerProvider
 * again each time.
 */
public final class MessageFactory implements Factory<MessagesTransformer> {
  private final Provider<MessageTransformer> messageTransformerProvider;

  public MessageFactory(Provider<MessageTransformer> messageTransformerProvider) {
    // This assert is checked only when assertions are enabled.
    assert messageTransformerProvider != null;
    this.messageTransformerProvider = messageTransformerProvider;
  }

  @Override
  public MessagesTransformer get() {
    // Two get() calls return two distinct wrappers, even if the provider hands back the same
    // MessageTransformer both times.
    return new MessagesTransformer(messageTransformerProvider.get());
  }

  public static Factory<MessagesTransformer> create(Provider<MessageTransformer> messageTransformerProvider) {
    return new MessageFactory(messageTransformerProvider);
  }
}
