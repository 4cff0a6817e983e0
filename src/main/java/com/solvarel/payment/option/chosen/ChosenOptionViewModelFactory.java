/*
 * Each get() fetches a PaymentOptionWrapperResolver and a ChosenOptionInteractor from their
 * providers and constructs a new ChosenOptionPresenter with them. Only then does it run the stored
 * members injector on the presenter before returning it. The static create() merely bundles the
 * injector and providers, and nothing is resolved until get() is called.
 */
package com.solvarel.payment.option.chosen;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Combines constructor injection with member injection for ChosenOptionPresenter.
 */
public final class ChosenOptionViewModelFactory implements Factory<ChosenOptionPresenter> {
  private final MembersInjector<ChosenOptionPresenter> membersInjector;

  private final Provider<PaymentOptionWrapperResolver> paymentOptionWrapperResolverProvider;

  private final Provider<ChosenOptionInteractor> chosenOptionInteractorProvider;

  /**
   * With assertions disabled these checks are skipped, so a null argument is stored and fails
   * later when createViewModel() dereferences it.
   */
  public ChosenOptionViewModelFactory(MembersInjector<ChosenOptionPresenter> membersInjector, Provider<PaymentOptionWrapperResolver> paymentOptionWrapperResolverProvider, Provider<ChosenOptionInteractor> chosenOptionInteractorProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert paymentOptionWrapperResolverProvider != null;
    this.paymentOptionWrapperResolverProvider = paymentOptionWrapperResolverProvider;
    assert chosenOptionInteractorProvider != null;
    this.chosenOptionInteractorProvider = chosenOptionInteractorProvider;
  }

  @Override
  public ChosenOptionPresenter get() {  
    return createViewModel();
  }

  public ChosenOptionPresenter createViewModel() {
    // Arguments are evaluated left to right, so the resolver provider is called before the
    // interactor provider. Fields set by the injector are not available inside the constructor.
    return MembersInjectors.injectMembers(membersInjector, new ChosenOptionPresenter(paymentOptionWrapperResolverProvider.get(), chosenOptionInteractorProvider.get()));
  }

  public static Factory<ChosenOptionPresenter> create(MembersInjector<ChosenOptionPresenter> membersInjector, Provider<PaymentOptionWrapperResolver> paymentOptionWrapperResolverProvider, Provider<ChosenOptionInteractor> chosenOptionInteractorProvider) {  
    return new ChosenOptionViewModelFactory(membersInjector, paymentOptionWrapperResolverProvider, chosenOptionInteractorProvider);
  }
}
