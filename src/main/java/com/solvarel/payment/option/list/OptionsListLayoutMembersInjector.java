package com.solvarel.payment.option.list;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an OptionsListLayout that already exists.
 */
public final class OptionsListLayoutMembersInjector
  implements MembersInjector<OptionsListLayout>
{
  private final Provider<OptionsListPresenter> presenterProvider;
  
  @Override
  public void injectMembers(OptionsListLayout paramOptionsListLayout)
  {
    injectFields(paramOptionsListLayout);
  }
  
  public OptionsListLayoutMembersInjector(Provider<OptionsListPresenter> paramProvider)
  {
    assert paramProvider != null;
    presenterProvider = paramProvider;
  }
  
  public static MembersInjector<OptionsListLayout> create(Provider<OptionsListPresenter> paramProvider)
  {
    return new OptionsListLayoutMembersInjector(paramProvider);
  }
  
  public void injectFields(OptionsListLayout paramOptionsListLayout)
  {
    // A null target gets an explicit message instead of failing on the field write.
    if (paramOptionsListLayout == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written directly, so the presenter field cannot be private.
    paramOptionsListLayout.presenter = presenterProvider.get();
  }
}
