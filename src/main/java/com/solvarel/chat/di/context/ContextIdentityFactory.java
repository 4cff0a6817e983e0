/*
 * Creates ChatContextIdentity objects for injection. The constructor or create stores the context,
 * identity repository, jid factory and token repository providers. get() delegates to newInstance,
 * which reads them and passes their values into the ChatContextIdentity constructor. No instance
 * is kept between calls.
 */
package com.solvarel.chat.di.context;

import android.content.Context;

import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.token.TokenRepository;
import com.solvarel.xmpp.model.JidFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ChatContextIdentity from the four providers.
 */
public final class ContextIdentityFactory implements Factory<ChatContextIdentity> {
  private final Provider<Context> context;

  private final Provider<IdentityRepository> identity;

  private final Provider<JidFactory> jidFactory;

  private final Provider<TokenRepository> token;

  public ContextIdentityFactory(
          Provider<Context> context, Provider<IdentityRepository> identity, Provider<JidFactory> jidFactory, Provider<TokenRepository> token) {
    // These asserts are active only with assertions enabled; otherwise a null provider surfaces as
    // a NullPointerException when newInstance calls get() on it.
    assert context != null;
    this.context = context;
    assert identity != null;
    this.identity = identity;
    assert jidFactory != null;
    this.jidFactory = jidFactory;
    this.token = token;
  }

  @Override
  public ChatContextIdentity get() {
    return newInstance();
  }

  /**
   * Arguments must stay in constructor order: context, identity, jidFactory, token. The providers are read in
   * that order on every call.
   */
  public ChatContextIdentity newInstance() {
    return new ChatContextIdentity(context.get(), identity.get(), jidFactory.get(), token.get());
  }

  public static Factory<ChatContextIdentity> create(
          Provider<Context> context, Provider<IdentityRepository> identity, Provider<JidFactory> jidFactory, Provider<TokenRepository> token) {
    return new ContextIdentityFactory(context, identity, jidFactory, token);
  }
}
