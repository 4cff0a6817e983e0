/*
 * Field injector for CreateOptionLayout that, after a null check, sets two fields on the layout:
 * the presenter and the BraintreeWrapper, each taken from its own provider.
 */
package com.solvarel.payment.option.create;

import com.solvarel.payment.factory.BraintreeWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateOptionLayoutInjector implements MembersInjector<CreateOptionLayout> {
  private final Provider<CreateOptionPresenter> presenterProvider;

  private final Provider<BraintreeWrapper> braintreeWrapperProvider;

  /**
   * Asserts run only when assertions are enabled. Without them, a null provider is stored and
   * fails at the first injectLayout().
   */
  public CreateOptionLayoutInjector(Provider<CreateOptionPresenter> presenterProvider, Provider<BraintreeWrapper> braintreeWrapperProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert braintreeWrapperProvider != null;
    this.braintreeWrapperProvider = braintreeWrapperProvider;
  }

  @Override
  public void injectMembers(CreateOptionLayout instance) {  
    injectLayout(instance);
  }

  public static MembersInjector<CreateOptionLayout> create(Provider<CreateOptionPresenter> presenterProvider, Provider<BraintreeWrapper> braintreeWrapperProvider) {  
    return new CreateOptionLayoutInjector(presenterProvider, braintreeWrapperProvider);
  }

  public void injectLayout(CreateOptionLayout instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the wrapper, so if the presenter provider throws, the
    // wrapper field stays untouched. Each injection calls both providers again.
    instance.presenter = presenterProvider.get();
    instance.braintreeWrapper = braintreeWrapperProvider.get();
  }
}
