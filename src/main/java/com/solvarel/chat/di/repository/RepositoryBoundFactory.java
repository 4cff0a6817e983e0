/*
 * Supplies a fresh MessageTextProviderImpl on each get(), built from whatever the message model
 * transformer provider returns at that moment; create and the constructor only capture that
 * provider.
 */
package com.solvarel.chat.di.repository;

import com.solvarel.repositories.factories.MessageModelTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryBoundFactory implements Factory<MessageTextProviderImpl> {
  private final Provider<MessageModelTransformer> messageModelTransformer;

  public RepositoryBoundFactory(Provider<MessageModelTransformer> messageModelTransformer) {
    assert messageModelTransformer != null;
    this.messageModelTransformer = messageModelTransformer;
  }

  @Override
  public MessageTextProviderImpl get() {
    return newInstance();
  }

  public MessageTextProviderImpl newInstance() {
    // No instance is cached, so two get() calls return two distinct text providers.
    return new MessageTextProviderImpl(messageModelTransformer.get());
  }

  public static Factory<MessageTextProviderImpl> create(
      Provider<MessageModelTransformer> messageModelTransformer) {
    return new RepositoryBoundFactory(messageModelTransformer);
  }
}
