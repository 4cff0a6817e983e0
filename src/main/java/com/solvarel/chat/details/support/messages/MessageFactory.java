package com.solvarel.chat.details.support.messages;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Wraps a MessageTransformer in a new MessagesTransformer on every get(), asking sourceProvider
 * again each time.
 */
public final class MessageFactory implements Factory<MessagesTransformer> {
  private final Provider<MessageTransformer> sourceProvider;

  public MessageFactory(Provider<MessageTransformer> sourceProvider) {
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MessagesTransformer get() {
    return new MessagesTransformer(sourceProvider.get());
  }

  public static Factory<MessagesTransformer> create(Provider<MessageTransformer> sourceProvider) {
    return new MessageFactory(sourceProvider);
  }
}
