/*
 * Fills the presenter and expiryDateFormatter fields of an already created CardFormLayout, taking
 * a fresh value from each provider on every injection; injectMembers and injectFields do the same
 * work, and create only wraps the constructor.
 */
package com.solvarel.payment.option.create.form;

import com.solvarel.payment.creditcard.expiry.ExpiryDateFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardFormLayoutMembersInjector
  implements MembersInjector<CardFormLayout>
{
  private final Provider<CardFormPresenter> presenterProvider;
  private final Provider<ExpiryDateFormatter> expiryDateFormatterProvider;
  
  @Override
  public void injectMembers(CardFormLayout instance)
  {
    injectFields(instance);
  }
  
  public CardFormLayoutMembersInjector(Provider<CardFormPresenter> presenterProvider, Provider<ExpiryDateFormatter> expiryDateFormatterProvider)
  {
    // These asserts guard the providers only when assertions are enabled; otherwise a null
    // provider surfaces as a NullPointerException inside injectFields.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert expiryDateFormatterProvider != null;
    this.expiryDateFormatterProvider = expiryDateFormatterProvider;
  }
  
  public static MembersInjector<CardFormLayout> create(Provider<CardFormPresenter> presenterProvider, Provider<ExpiryDateFormatter> expiryDateFormatterProvider)
  {
    return new CardFormLayoutMembersInjector(presenterProvider, expiryDateFormatterProvider);
  }
  
  public void injectFields(CardFormLayout instance)
  {
    // A null layout is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.expiryDateFormatter = expiryDateFormatterProvider.get();
  }
}
