/*
 * Builds a SaveDailyOffersUseCase in two steps. The constructor receives a Context and an
 * IdentityRepository, and the stored MembersInjector then fills the instance's injected members.
 * create and the constructor only hold the three dependencies, and each get() runs newInstance()
 * and returns a new, fully injected object.
 */
package com.solvarel.content.contentfull;

import android.content.Context;

import com.solvarel.identity.IdentityRepository;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContentFullScreenFactory implements dagger.internal.Factory<SaveDailyOffersUseCase> {
  /**
   * Applied to every instance after construction. It carries the use case's injected members,
   * which the two constructor arguments do not cover.
   */
  private final MembersInjector<SaveDailyOffersUseCase> membersInjector;

  private final Provider<Context> context;

  private final Provider<IdentityRepository> identityRepository;

  public ContentFullScreenFactory(MembersInjector<SaveDailyOffersUseCase> membersInjector,
      Provider<Context> context, Provider<IdentityRepository> identityRepository) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert context != null;
    this.context = context;
    assert identityRepository != null;
    this.identityRepository = identityRepository;
  }

  @Override
  public SaveDailyOffersUseCase get() {
    return newInstance();
  }

  public SaveDailyOffersUseCase newInstance() {
    // The constructor runs first with context and identityRepository; injected members are set only
    // afterwards, so the constructor cannot rely on them. The injected object itself is returned.
    return MembersInjectors.injectMembers(membersInjector, new SaveDailyOffersUseCase(context.get(), identityRepository.get()));
  }

  public static dagger.internal.Factory<SaveDailyOffersUseCase> create(
      MembersInjector<SaveDailyOffersUseCase> membersInjector, Provider<Context> context,
      Provider<IdentityRepository> identityRepository) {
    return new ContentFullScreenFactory(membersInjector, context, identityRepository);
  }
}
