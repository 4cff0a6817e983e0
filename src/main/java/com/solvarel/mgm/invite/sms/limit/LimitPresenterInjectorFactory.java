/*
 * Dagger factory for LimitPresenter: get() builds the presenter around an interactor from its
 * provider, then runs the members injector over it before handing it out.
 */
package com.solvarel.mgm.invite.sms.limit;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new LimitPresenter over the interactor on every get(), then injects its members.
 */
public final class LimitPresenterInjectorFactory implements Factory<LimitPresenter> {
  private final MembersInjector<LimitPresenter> membersInjector;

  private final Provider<InvitationLimitPresenter> interactorProvider;

  public LimitPresenterInjectorFactory(MembersInjector<LimitPresenter> membersInjector,
      Provider<InvitationLimitPresenter> interactorProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up first
    // at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LimitPresenter get() {
    // The presenter is constructed first because injection needs an instance.
    // MembersInjectors.injectMembers returns that same instance once its members are set.
    return MembersInjectors.injectMembers(membersInjector, new LimitPresenter(interactorProvider.get()));
  }

  public static Factory<LimitPresenter> createFactory(MembersInjector<LimitPresenter> membersInjector,
      Provider<InvitationLimitPresenter> interactorProvider) {
    return new LimitPresenterInjectorFactory(membersInjector, interactorProvider);
  }
}
