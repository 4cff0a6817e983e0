package com.solvarel.payment.option.create.form;

import com.solvarel.payment.creditcard.expiry.ExpiryDateFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets presenter and expiryDateFormatter on a CardFormLayout that already exists.
 */
public final class CardFormLayoutMembersInjector
  implements MembersInjector<CardFormLayout>
{
  private final Provider<CardFormPresenter> presenterProvider;
  private final Provider<ExpiryDateFormatter> formDataProvider;
  
  @Override
  public void injectMembers(CardFormLayout paramCardFormLayout)
  {
    injectFields(paramCardFormLayout);
  }
  
  public CardFormLayoutMembersInjector(Provider<CardFormPresenter> paramProvider, Provider<ExpiryDateFormatter> paramProvider1)
  {
    assert paramProvider != null;
    presenterProvider = paramProvider;
    assert paramProvider1 != null;
    formDataProvider = paramProvider1;
  }
  
  public static MembersInjector<CardFormLayout> create(Provider<CardFormPresenter> paramProvider, Provider<ExpiryDateFormatter> paramProvider1)
  {
    return new CardFormLayoutMembersInjector(paramProvider, paramProvider1);
  }
  
  public void injectFields(CardFormLayout paramCardFormLayout)
  {
    // A null target fails here with a clear message instead of a bare NullPointerException on the
    // first field write.
    if (paramCardFormLayout == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields are written directly, so they must stay non-private.
    paramCardFormLayout.presenter = presenterProvider.get();
    paramCardFormLayout.expiryDateFormatter = formDataProvider.get();
  }
}
