package com.solvarel.payment.option.chosen;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Combines constructor injection with member injection for ChosenOptionPresenter.
 */
public final class ChosenOptionViewModelFactory implements Factory<ChosenOptionPresenter> {
  private final MembersInjector<ChosenOptionPresenter> viewModelInjector;

  private final Provider<PaymentOptionWrapperResolver> interactorProvider;

  private final Provider<ChosenOptionInteractor> presenterProvider;

  public ChosenOptionViewModelFactory(MembersInjector<ChosenOptionPresenter> viewModelInjector, Provider<PaymentOptionWrapperResolver> interactorProvider, Provider<ChosenOptionInteractor> presenterProvider) {  
    assert viewModelInjector != null;
    this.viewModelInjector = viewModelInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChosenOptionPresenter get() {  
    return createViewModel();
  }

  public ChosenOptionPresenter createViewModel() {
    // The constructor runs first and member injection then runs on the finished instance, so
    // injected members are not yet set inside the constructor.
    return MembersInjectors.injectMembers(viewModelInjector, new ChosenOptionPresenter(interactorProvider.get(), presenterProvider.get()));
  }

  public static Factory<ChosenOptionPresenter> create(MembersInjector<ChosenOptionPresenter> viewModelInjector, Provider<PaymentOptionWrapperResolver> interactorProvider, Provider<ChosenOptionInteractor> presenterProvider) {  
    return new ChosenOptionViewModelFactory(viewModelInjector, interactorProvider, presenterProvider);
  }
}
