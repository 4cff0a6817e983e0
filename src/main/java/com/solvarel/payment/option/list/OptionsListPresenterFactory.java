package com.solvarel.payment.option.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.solvarel.payment.option.chosen.PaymentOptionWrapperResolver;

/**
 * Builds a new OptionsListPresenter on every get(), then runs field injection on it.
 */
public final class OptionsListPresenterFactory
  implements Factory<OptionsListPresenter>
{
  private final MembersInjector<OptionsListPresenter> membersInjector;
  private final Provider<PaymentOptionWrapperResolver> chosenProvider;
  private final Provider<OptionsListInteractor> presenterProvider;
  
  @Override
  public OptionsListPresenter get()
  {
    return createInstance();
  }
  
  /**
   * presenterProvider supplies the OptionsListInteractor, not a presenter. The asserts run only
   * when assertions are enabled.
   */
  public OptionsListPresenterFactory(MembersInjector<OptionsListPresenter> paramMembersInjector, Provider<PaymentOptionWrapperResolver> paramProvider, Provider<OptionsListInteractor> paramProvider1)
  {
    assert paramMembersInjector != null;
    membersInjector = paramMembersInjector;
    assert paramProvider != null;
    chosenProvider = paramProvider;
    assert paramProvider1 != null;
    presenterProvider = paramProvider1;
  }
  
  public OptionsListPresenter createInstance()
  {
    // Constructor arguments are resolved first and field injection runs afterwards, so injected
    // fields are not yet set inside the constructor.
    return MembersInjectors.injectMembers(membersInjector, new OptionsListPresenter(chosenProvider.get(), presenterProvider.get()));
  }
  
  public static Factory<OptionsListPresenter> create(MembersInjector<OptionsListPresenter> paramMembersInjector, Provider<PaymentOptionWrapperResolver> paramProvider, Provider<OptionsListInteractor> paramProvider1)
  {
    return new OptionsListPresenterFactory(paramMembersInjector, paramProvider, paramProvider1);
  }
}
