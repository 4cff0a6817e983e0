/*
 * Factory whose get() builds a new AppInstallationInterceptor from the provided KeyValueStore.
 * Each new instance re-reads the stored id, and only a store with no id makes it generate one.
 */
package com.jaldatro.veon.sdk.retrofit;

import javax.inject.Provider;

import com.jaldatro.veon.sdk.storage.keyvalue.KeyValueStore;

import dagger.internal.Factory;

public final class AppInstallationInterceptorFactory implements Factory<AppInstallationInterceptor> {
  private final Provider<KeyValueStore> storageProvider;

  public AppInstallationInterceptorFactory(Provider<KeyValueStore> storageProvider) {
    // This runs only with assertions enabled; a null provider otherwise fails in provide().
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public AppInstallationInterceptor get() {
    return provide();  }

  public AppInstallationInterceptor provide() {  
    return new AppInstallationInterceptor(storageProvider.get());  }

  public static Factory<AppInstallationInterceptor> create(
      Provider<KeyValueStore> storageProvider) {  
    return new AppInstallationInterceptorFactory(storageProvider);
  }
}
