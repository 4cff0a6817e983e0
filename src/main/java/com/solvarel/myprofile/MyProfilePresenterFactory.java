/*
 * Supplies a MyProfileInteractor by pulling one value from each of nine Providers and passing them
 * to the interactor constructor in a fixed order. The providers are stored at construction and
 * read only inside get(), so every get() yields a new interactor built from whatever the providers
 * return at that moment. The inputs cover identity and account repositories, JID creation, the
 * router, analytics, uploading, preferences and an RxJava Scheduler.
 */
package com.solvarel.myprofile;

import com.solvarel.common.prefs.Prefs;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.uploader.UploadRepository;
import com.solvarel.uploader.Uploader;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MyProfilePresenterFactory implements Factory<MyProfileInteractor> {
  private final Provider<IdentityRepository> identityProvider;
  private final Provider<UserAccountRepository> xmppAccountProvider;
  private final Provider<JidFactory> jidFactoryProvider;
  private final Provider<MyProfileRouter> routerProvider;
  private final Provider<MyProfileAnalytics> analyticsProvider;
  private final Provider<Uploader> uploaderProvider;
  private final Provider<UploadRepository> uploadRepositoryProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<Scheduler> schedulerProvider;

  public MyProfilePresenterFactory(
      Provider<IdentityRepository> identityProvider,
      Provider<UserAccountRepository> xmppAccountProvider,
      Provider<JidFactory> jidFactoryProvider,
      Provider<MyProfileRouter> routerProvider,
      Provider<MyProfileAnalytics> analyticsProvider,
      Provider<Uploader> uploaderProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<Prefs> prefsProvider,
      Provider<Scheduler> schedulerProvider) {
    // Each provider is checked with assert before it is stored. With assertions disabled, a null
    // provider is accepted here and throws only when get() dereferences it.
    assert identityProvider != null;
    this.identityProvider = identityProvider;
    assert xmppAccountProvider != null;
    this.xmppAccountProvider = xmppAccountProvider;
    assert jidFactoryProvider != null;
    this.jidFactoryProvider = jidFactoryProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert uploaderProvider != null;
    this.uploaderProvider = uploaderProvider;
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Each provider is called once per invocation, in constructor-parameter order. If any provider
   * throws, construction stops before the interactor exists.
   */
  @Override
  public MyProfileInteractor get() {
    return new MyProfileInteractor(
        identityProvider.get(),
        xmppAccountProvider.get(),
        jidFactoryProvider.get(),
        routerProvider.get(),
        analyticsProvider.get(),
        uploaderProvider.get(),
        uploadRepositoryProvider.get(),
        prefsProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Static entry point that wraps the same nine providers in a new factory, with no checks beyond
   * the constructor's asserts.
   */
  public static Factory<MyProfileInteractor> create(
      Provider<IdentityRepository> identityProvider,
      Provider<UserAccountRepository> xmppAccountProvider,
      Provider<JidFactory> jidFactoryProvider,
      Provider<MyProfileRouter> routerProvider,
      Provider<MyProfileAnalytics> analyticsProvider,
      Provider<Uploader> uploaderProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<Prefs> prefsProvider,
      Provider<Scheduler> schedulerProvider) {
    return new MyProfilePresenterFactory(
        identityProvider,
        xmppAccountProvider,
        jidFactoryProvider,
        routerProvider,
        analyticsProvider,
        uploaderProvider,
        uploadRepositoryProvider,
        prefsProvider,
        schedulerProvider);
  }
}
