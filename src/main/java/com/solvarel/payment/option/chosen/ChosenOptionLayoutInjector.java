/*
 * Field injector for ChosenOptionLayout: injectMembers delegates to injectLayout, which rejects a
 * null target and then assigns the presenter field from the provider.
 */
package com.solvarel.payment.option.chosen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChosenOptionLayoutInjector implements MembersInjector<ChosenOptionLayout> {
  private final Provider<ChosenOptionPresenter> presenterProvider;

  public ChosenOptionLayoutInjector(Provider<ChosenOptionPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChosenOptionLayout instance) {  
    injectLayout(instance);
  }

  public static MembersInjector<ChosenOptionLayout> create(Provider<ChosenOptionPresenter> presenterProvider) {  
    return new ChosenOptionLayoutInjector(presenterProvider);
  }

  public void injectLayout(ChosenOptionLayout instance) {  
    // The null check comes first so the provider is never asked for a presenter when there is no
    // layout to receive it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
