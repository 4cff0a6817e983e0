package com.solvarel.onboarding.verification;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds an SMSVerificationPresenter in two stages: constructor injection with the interactor,
 * then field injection through membersInjector.
 */
public final class MembersInjectedPresenterFactory implements Factory<SMSVerificationPresenter> {
  private final MembersInjector<SMSVerificationPresenter> membersInjector;
  private final Provider<SMSVerificationInteractor> presenterDependencyProvider;

  public MembersInjectedPresenterFactory(
      MembersInjector<SMSVerificationPresenter> membersInjector,
      Provider<SMSVerificationInteractor> presenterDependencyProvider
  ) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterDependencyProvider != null;
    this.presenterDependencyProvider = presenterDependencyProvider;
  }

  @Override
  public SMSVerificationPresenter get() {  
    return createPresenter();
  }

  public SMSVerificationPresenter createPresenter() {
    // The constructor finishes before any field is injected, so injected fields are still unset
    // inside the presenter's constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SMSVerificationPresenter(presenterDependencyProvider.get()));
  }

  public static Factory<SMSVerificationPresenter> create(
      MembersInjector<SMSVerificationPresenter> membersInjector,
      Provider<SMSVerificationInteractor> presenterDependencyProvider
  ) {  
    return new MembersInjectedPresenterFactory(membersInjector, presenterDependencyProvider);
  }
}
