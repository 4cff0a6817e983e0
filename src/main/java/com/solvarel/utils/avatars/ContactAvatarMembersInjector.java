/*
 * Dagger members injector for SeqAvatarFetcher with three providers. The constructor stores them,
 * create wraps the constructor, and injectMembers asks each provider for a value and writes it
 * into the matching field.
 */
package com.solvarel.utils.avatars;

import com.solvarel.contacts.jidseq.LoadJidBySeqUseCase;
import com.solvarel.xmpp.JingleCredentialsLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Like AvatarLoaderMembersInjector, but also sets loadJidBySeqUseCase from loadJidBySeqUseCaseProvider.
 */
public final class ContactAvatarMembersInjector implements MembersInjector<SeqAvatarFetcher> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<JingleCredentialsLoader> loadJingleCredentialsUseCaseProvider;

  private final Provider<LoadJidBySeqUseCase> loadJidBySeqUseCaseProvider;

  public ContactAvatarMembersInjector(
      Provider<OkHttpClient> httpClientProvider,
      Provider<JingleCredentialsLoader> loadJingleCredentialsUseCaseProvider,
      Provider<LoadJidBySeqUseCase> loadJidBySeqUseCaseProvider) {
    // Asserts guard the providers only when assertions are enabled; without them a null provider
    // surfaces as a NullPointerException during injectMembers.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert loadJingleCredentialsUseCaseProvider != null;
    this.loadJingleCredentialsUseCaseProvider = loadJingleCredentialsUseCaseProvider;
    assert loadJidBySeqUseCaseProvider != null;
    this.loadJidBySeqUseCaseProvider = loadJidBySeqUseCaseProvider;
  }

  public static MembersInjector<SeqAvatarFetcher> create(
      Provider<OkHttpClient> httpClientProvider,
      Provider<JingleCredentialsLoader> loadJingleCredentialsUseCaseProvider,
      Provider<LoadJidBySeqUseCase> loadJidBySeqUseCaseProvider) {
    return new ContactAvatarMembersInjector(httpClientProvider, loadJingleCredentialsUseCaseProvider, loadJidBySeqUseCaseProvider);
  }

  @Override
  public void injectMembers(SeqAvatarFetcher instance) {
    // Rejects a null fetcher before any provider is consulted, so no provider work happens for a
    // bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in order: client, credentials loader, then jid lookup. If one provider
    // throws, fields assigned before it keep their new values and later ones stay as they were.
    instance.client = httpClientProvider.get();
    instance.loadJingleCredentialsUseCase = loadJingleCredentialsUseCaseProvider.get();
    instance.loadJidBySeqUseCase = loadJidBySeqUseCaseProvider.get();
  }
}
