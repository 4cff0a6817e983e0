/*
 * Each get() builds a new AddEmailPresenter around an AddEmailInteractor taken fresh from the
 * provider. It then runs the members injector on that presenter and returns the same instance.
 */
package com.solvarel.email.addemail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddEmailHelperFactory implements Factory<AddEmailPresenter> {
  private final MembersInjector<AddEmailPresenter> membersInjector;

  private final Provider<AddEmailInteractor> interactorProvider;

  public AddEmailHelperFactory(
      MembersInjector<AddEmailPresenter> membersInjector,
      Provider<AddEmailInteractor> interactorProvider) {  
    // The asserts check arguments only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AddEmailPresenter get() {  
    // If the members injector throws, the new presenter is dropped and the exception reaches the
    // caller.
    return MembersInjectors.injectMembers(membersInjector, new AddEmailPresenter(interactorProvider.get()));
  }

  public static Factory<AddEmailPresenter> create(
      MembersInjector<AddEmailPresenter> membersInjector,
      Provider<AddEmailInteractor> interactorProvider) {  
    return new AddEmailHelperFactory(membersInjector, interactorProvider);
  }
}
