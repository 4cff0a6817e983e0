/*
 * Sets the presenter field of an existing OptionsListLayout from presenterProvider, asking the
 * provider once per injection; injectMembers only forwards to injectFields.
 */
package com.solvarel.payment.option.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OptionsListLayoutMembersInjector
  implements MembersInjector<OptionsListLayout>
{
  private final Provider<OptionsListPresenter> presenterProvider;
  
  @Override
  public void injectMembers(OptionsListLayout instance)
  {
    injectFields(instance);
  }
  
  public OptionsListLayoutMembersInjector(Provider<OptionsListPresenter> presenterProvider)
  {
    // The assert runs only with assertions enabled; otherwise a null provider is kept and fails on
    // the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  
  public static MembersInjector<OptionsListLayout> create(Provider<OptionsListPresenter> presenterProvider)
  {
    return new OptionsListLayoutMembersInjector(presenterProvider);
  }
  
  public void injectFields(OptionsListLayout instance)
  {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
