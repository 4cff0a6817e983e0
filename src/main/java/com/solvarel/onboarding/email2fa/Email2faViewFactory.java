/*
 * Creates an Email2faVerificationPresenter around an Email2faVerificationInteractor taken from its
 * provider. It then applies the stored MembersInjector to the new presenter before get() or
 * createView() returns it.
 */
package com.solvarel.onboarding.email2fa;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class Email2faViewFactory
  implements Factory
{
  private final MembersInjector<Email2faVerificationPresenter> membersInjector;
  private final Provider<Email2faVerificationInteractor> interactorProvider;
  
  @Override
  public Object get()
  {
    return createView();
  }
  
  public Email2faViewFactory(MembersInjector<Email2faVerificationPresenter> injector, Provider<Email2faVerificationInteractor> interactorProvider)
  {
    assert (injector != null);
    membersInjector = injector;
    assert (interactorProvider != null);
    this.interactorProvider = interactorProvider;
  }
  
  public Email2faVerificationPresenter createView()
  {
    // Construction comes before member injection, so injected fields are not yet set while the
    // presenter constructor runs. MembersInjectors.injectMembers hands back the same presenter.
    return MembersInjectors.injectMembers(membersInjector, new Email2faVerificationPresenter(interactorProvider.get()));
  }
  
  public static Factory<Email2faVerificationPresenter> create(MembersInjector<Email2faVerificationPresenter> injector, Provider<Email2faVerificationInteractor> interactorProvider)
  {
    return new Email2faViewFactory(injector, interactorProvider);
  }
}
