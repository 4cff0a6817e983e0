/*
 * Creates a CardFormPresenter in two steps: the constructor receives an interactor from
 * interactorProvider, and membersInjector then fills any injectable fields of the new presenter
 * before it is returned. Each get() repeats both steps, giving a new presenter and asking the
 * provider again.
 */
package com.solvarel.payment.option.create.form;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FormPresenterFactory
  implements Factory<CardFormPresenter>
{
  private final MembersInjector<CardFormPresenter> membersInjector;
  private final Provider<CardFormInteractor> interactorProvider;
  
  @Override
  public CardFormPresenter get()
  {
    return createInstance();
  }
  
  public FormPresenterFactory(MembersInjector<CardFormPresenter> membersInjector, Provider<CardFormInteractor> interactorProvider)
  {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }
  
  public CardFormPresenter createInstance()
  {
    // Field injection runs only after construction, so the presenter's constructor cannot rely on
    // injected members.
    return MembersInjectors.injectMembers(membersInjector, new CardFormPresenter(interactorProvider.get()));
  }
  
  public static Factory<CardFormPresenter> create(MembersInjector<CardFormPresenter> membersInjector, Provider<CardFormInteractor> interactorProvider)
  {
    return new FormPresenterFactory(membersInjector, interactorProvider);
  }
}
