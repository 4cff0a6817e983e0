/*
 * Builds OptionsListPresenter instances. Each get() takes a PaymentOptionWrapperResolver and an
 * OptionsListInteractor from their providers, passes them to the presenter's constructor in that
 * order, then runs membersInjector on the new object before returning it. No instance is kept, so
 * every call gives a separate presenter, and whether presenters share an interactor depends only
 * on that provider.
 */
package com.solvarel.payment.option.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.solvarel.payment.option.chosen.PaymentOptionWrapperResolver;

public final class OptionsListPresenterFactory
  implements Factory<OptionsListPresenter>
{
  private final MembersInjector<OptionsListPresenter> membersInjector;
  private final Provider<PaymentOptionWrapperResolver> paymentOptionWrapperResolverProvider;
  private final Provider<OptionsListInteractor> optionsListInteractorProvider;
  
  @Override
  public OptionsListPresenter get()
  {
    return createInstance();
  }
  
  /**
   * The asserts run only when assertions are enabled.
   */
  public OptionsListPresenterFactory(MembersInjector<OptionsListPresenter> membersInjector, Provider<PaymentOptionWrapperResolver> paymentOptionWrapperResolverProvider, Provider<OptionsListInteractor> optionsListInteractorProvider)
  {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert paymentOptionWrapperResolverProvider != null;
    this.paymentOptionWrapperResolverProvider = paymentOptionWrapperResolverProvider;
    assert optionsListInteractorProvider != null;
    this.optionsListInteractorProvider = optionsListInteractorProvider;
  }
  
  public OptionsListPresenter createInstance()
  {
    // The resolver provider is called before the interactor provider, following Java's
    // left-to-right argument evaluation; if either throws, no presenter is built and field
    // injection does not run.
    return MembersInjectors.injectMembers(membersInjector, new OptionsListPresenter(paymentOptionWrapperResolverProvider.get(), optionsListInteractorProvider.get()));
  }
  
  public static Factory<OptionsListPresenter> create(MembersInjector<OptionsListPresenter> membersInjector, Provider<PaymentOptionWrapperResolver> paymentOptionWrapperResolverProvider, Provider<OptionsListInteractor> optionsListInteractorProvider)
  {
    return new OptionsListPresenterFactory(membersInjector, paymentOptionWrapperResolverProvider, optionsListInteractorProvider);
  }
}
