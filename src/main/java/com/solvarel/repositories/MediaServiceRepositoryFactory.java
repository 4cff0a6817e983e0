package com.solvarel.repositories;

import android.content.Context;

import com.solrevik.button.media.services.MediaScanner;
import com.solvarel.common.prefs.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaServiceRepositoryFactory implements Factory {
  private final Provider<Context> contextProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<MediaScanner> mediaScannerProvider;

  @Override
  public Object get() {
    return createRepository();
  }

  public MediaServiceRepositoryFactory(Provider<Context> contextProvider, Provider<Prefs> prefsProvider, Provider<MediaScanner> mediaScannerProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert mediaScannerProvider != null;
    this.mediaScannerProvider = mediaScannerProvider;
  }

  /**
   * New MediaRepositoryImpl per call. Context, prefs and MediaScanner are each resolved from their
   * providers at call time and passed in that order. Any change to the implementation's
   * constructor order must be mirrored here.
   */
  public MediaItemRepositoryImpl createRepository() {
    return new MediaItemRepositoryImpl(contextProvider.get(), prefsProvider.get(), mediaScannerProvider.get());
  }

  public static Factory<MediaItemRepositoryImpl> create(Provider<Context> contextProvider, Provider<Prefs> prefsProvider, Provider<MediaScanner> mediaScannerProvider) {
    return new MediaServiceRepositoryFactory(contextProvider, prefsProvider, mediaScannerProvider);
  }
}
