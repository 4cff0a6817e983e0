/*
 * Creates an SMSVerificationPresenter by passing an SMSVerificationInteractor from its provider to
 * the constructor. It then runs the members injector on the new presenter and returns it; get
 * simply delegates to createPresenter.
 */
package com.solvarel.onboarding.verification;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MembersInjectedPresenterFactory implements Factory<SMSVerificationPresenter> {
  private final MembersInjector<SMSVerificationPresenter> membersInjector;
  private final Provider<SMSVerificationInteractor> interactorProvider;

  public MembersInjectedPresenterFactory(
      MembersInjector<SMSVerificationPresenter> membersInjector,
      Provider<SMSVerificationInteractor> interactorProvider
  ) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SMSVerificationPresenter get() {  
    return createPresenter();
  }

  public SMSVerificationPresenter createPresenter() {
    // MembersInjectors.injectMembers injects the fields and hands back the same presenter, so
    // callers receive a fully injected instance. A new presenter is built on every call.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SMSVerificationPresenter(interactorProvider.get()));
  }

  public static Factory<SMSVerificationPresenter> create(
      MembersInjector<SMSVerificationPresenter> membersInjector,
      Provider<SMSVerificationInteractor> interactorProvider
  ) {  
    return new MembersInjectedPresenterFactory(membersInjector, interactorProvider);
  }
}
