/*
 * Builds LocalChannelsUseCase for the dependency graph: each get() pulls a ContentStore from the
 * provider and passes it to a new use case, with no members injection.
 */
package com.solvarel.content.usecases.channels;

import com.solvarel.content.repositories.ContentStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LocalChannelsUseCase on every get().
 */
public final class LocalChannelsUseCase_Factory implements Factory<LocalChannelsUseCase> {
  private final Provider<ContentStore> contentStore;

  public LocalChannelsUseCase_Factory(Provider<ContentStore> contentStore) {
    // Checked only when JVM assertions are enabled.
    assert contentStore != null;
    this.contentStore = contentStore;
  }

  @Override
  public LocalChannelsUseCase get() {
    return new LocalChannelsUseCase(contentStore.get());
  }

  public static Factory<LocalChannelsUseCase> create(Provider<ContentStore> contentStore) {
    return new LocalChannelsUseCase_Factory(contentStore);
  }
}
