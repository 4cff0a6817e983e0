package com.solvarel.content.contentfull;

import android.content.Context;

import com.solvarel.identity.IdentityRepository;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds SaveDailyOffersUseCase in two steps, constructor then member injection, so it needs both
 * the constructor providers and a MembersInjector.
 */
public final class ContentFullScreenFactory implements dagger.internal.Factory<SaveDailyOffersUseCase> {
  private final MembersInjector<SaveDailyOffersUseCase> membersInjector;

  private final Provider<Context> context;

  private final Provider<IdentityRepository> userSession;

  public ContentFullScreenFactory(MembersInjector<SaveDailyOffersUseCase> membersInjector,
      Provider<Context> context, Provider<IdentityRepository> userSession) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert context != null;
    this.context = context;
    assert userSession != null;
    this.userSession = userSession;
  }

  @Override
  public SaveDailyOffersUseCase get() {
    return newInstance();
  }

  public SaveDailyOffersUseCase newInstance() {
    // The constructor runs first with context and userSession; injected members are set only
    // afterwards, so the constructor cannot rely on them. The injected object itself is returned.
    return MembersInjectors.injectMembers(membersInjector, new SaveDailyOffersUseCase(context.get(), userSession.get()));
  }

  public static dagger.internal.Factory<SaveDailyOffersUseCase> create(
      MembersInjector<SaveDailyOffersUseCase> membersInjector, Provider<Context> context,
      Provider<IdentityRepository> userSession) {
    return new ContentFullScreenFactory(membersInjector, context, userSession);
  }
}
