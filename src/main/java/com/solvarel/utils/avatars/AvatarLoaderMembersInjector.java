/*
 * Dagger members injector for JidAvatarFetcher holding two providers. create is a static shorthand
 * for the constructor, and injectMembers copies one freshly requested value from each provider
 * into the fetcher's client and loadJingleCredentialsUseCase fields.
 */
package com.solvarel.utils.avatars;

import com.solvarel.xmpp.JingleCredentialsLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Sets client and loadJingleCredentialsUseCase on a JidAvatarFetcher; loadJingleCredentialsUseCaseProvider supplies
 * the JingleCredentialsLoader.
 */
public final class AvatarLoaderMembersInjector implements MembersInjector<JidAvatarFetcher> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<JingleCredentialsLoader> loadJingleCredentialsUseCaseProvider;

  public AvatarLoaderMembersInjector(
      Provider<OkHttpClient> httpClientProvider,
      Provider<JingleCredentialsLoader> loadJingleCredentialsUseCaseProvider) {
    // Null checks here are asserts, so they only fire when the JVM runs with assertions enabled.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert loadJingleCredentialsUseCaseProvider != null;
    this.loadJingleCredentialsUseCaseProvider = loadJingleCredentialsUseCaseProvider;
  }

  public static MembersInjector<JidAvatarFetcher> create(
          Provider<OkHttpClient> httpClientProvider,
          Provider<JingleCredentialsLoader> loadJingleCredentialsUseCaseProvider) {
    return new AvatarLoaderMembersInjector(httpClientProvider, loadJingleCredentialsUseCaseProvider);
  }

  @Override
  public void injectMembers(JidAvatarFetcher instance) {
    // A null target fails fast with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if the second provider throws, client has already been
    // assigned.
    instance.client = httpClientProvider.get();
    instance.loadJingleCredentialsUseCase = loadJingleCredentialsUseCaseProvider.get();
  }
}
