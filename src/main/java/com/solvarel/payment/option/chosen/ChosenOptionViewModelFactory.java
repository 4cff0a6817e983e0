package com.solvarel.payment.option.chosen;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Combines constructor injection with member injection for ChosenOptionViewModel.
 */
public final class ChosenOptionViewModelFactory implements Factory<ChosenOptionViewModel> {
  private final MembersInjector<ChosenOptionViewModel> viewModelInjector;

  private final Provider<PaymentOptionWrapperResolver> interactorProvider;

  private final Provider<ChosenOptionInteractor> presenterProvider;

  public ChosenOptionViewModelFactory(MembersInjector<ChosenOptionViewModel> viewModelInjector, Provider<PaymentOptionWrapperResolver> interactorProvider, Provider<ChosenOptionInteractor> presenterProvider) {  
    assert viewModelInjector != null;
    this.viewModelInjector = viewModelInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChosenOptionViewModel get() {  
    return createViewModel();
  }

  public ChosenOptionViewModel createViewModel() {
    // The constructor runs first and member injection then runs on the finished instance, so
    // injected members are not yet set inside the constructor.
    return MembersInjectors.injectMembers(viewModelInjector, new ChosenOptionViewModel(interactorProvider.get(), presenterProvider.get()));
  }

  public static Factory<ChosenOptionViewModel> create(MembersInjector<ChosenOptionViewModel> viewModelInjector, Provider<PaymentOptionWrapperResolver> interactorProvider, Provider<ChosenOptionInteractor> presenterProvider) {  
    return new ChosenOptionViewModelFactory(viewModelInjector, interactorProvider, presenterProvider);
  }
}
