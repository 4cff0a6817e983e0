package com.solvarel.payment.option.create.form;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new CardFormPresenter on every get(): constructor first, then field injection.
 */
public final class FormPresenterFactory
  implements Factory<CardFormPresenter>
{
  private final MembersInjector<CardFormPresenter> membersInjector;
  private final Provider<CardFormInteractor> presenterProvider;
  
  @Override
  public CardFormPresenter get()
  {
    return createInstance();
  }
  
  public FormPresenterFactory(MembersInjector<CardFormPresenter> paramMembersInjector, Provider<CardFormInteractor> paramProvider)
  {
    assert paramMembersInjector != null;
    membersInjector = paramMembersInjector;
    assert paramProvider != null;
    presenterProvider = paramProvider;
  }
  
  public CardFormPresenter createInstance()
  {
    // Fields set by membersInjector are still unset while the CardFormPresenter constructor runs;
    // injectMembers returns this same instance.
    return MembersInjectors.injectMembers(membersInjector, new CardFormPresenter(presenterProvider.get()));
  }
  
  public static Factory<CardFormPresenter> create(MembersInjector<CardFormPresenter> paramMembersInjector, Provider<CardFormInteractor> paramProvider)
  {
    return new FormPresenterFactory(paramMembersInjector, paramProvider);
  }
}
