/*
 * Builds CardFormInteractor objects for Dagger. Nine providers are stored when the factory is
 * constructed, and each get() or createInstance() call pulls one value from every provider and
 * passes the nine values to the interactor's constructor in a fixed positional order. Nothing is
 * cached here, so whether repeated calls share a repository, validator, router or scheduler
 * depends only on what each provider returns. The static create method is the usual entry point
 * and simply wraps the constructor.
 */
package com.solvarel.payment.option.create.form;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import com.solvarel.payment.creditcard.RawCreditCardStateRepository;
import com.solvarel.payment.creditcard.formatting.ExpiryDateParser;
import com.solvarel.payment.creditcard.validate.CardNumberValidator;
import com.solvarel.payment.creditcard.validate.CardTypeMatcher;
import com.solvarel.payment.creditcard.validate.CvvValidator;
import com.solvarel.payment.creditcard.validate.ExpiryDateValidator;
import com.solvarel.payment.creditcard.validate.NameValidator;
import com.solvarel.payment.option.create.CreateOptionRouter;

import dagger.internal.Factory;

public final class CardFormFactory
  implements Factory<CardFormInteractor>
{
  private final Provider<RawCreditCardStateRepository> cardProvider;
  private final Provider<CvvValidator> cvvValidatorProvider;
  private final Provider<NameValidator> nameValidatorProvider;
  private final Provider<CardNumberValidator> cardNumberValidatorProvider;
  private final Provider<CardTypeMatcher> cardTypeMatcherProvider;
  private final Provider<ExpiryDateParser> expiryDateParserProvider;
  private final Provider<ExpiryDateValidator> expiryDateValidatorProvider;
  private final Provider<CreateOptionRouter> createOptionRouterProvider;
  private final Provider<Scheduler> schedulerProvider;
  
  @Override
  public CardFormInteractor get()
  {
    // Delegates to createInstance, so every call to get yields a distinct interactor rather than a
    // stored one.
    return createInstance();
  }
  
  public CardFormFactory(Provider<RawCreditCardStateRepository> cardProvider, Provider<CvvValidator> cvvValidatorProvider, Provider<NameValidator> nameValidatorProvider, Provider<CardNumberValidator> cardNumberValidatorProvider, Provider<CardTypeMatcher> cardTypeMatcherProvider, Provider<ExpiryDateParser> expiryDateParserProvider, Provider<ExpiryDateValidator> expiryDateValidatorProvider, Provider<CreateOptionRouter> createOptionRouterProvider, Provider<Scheduler> schedulerProvider)
  {
    // Each assert fires only when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and surfaces later as a NullPointerException on the first createInstance call.
    assert cardProvider != null;
    this.cardProvider = cardProvider;
    assert cvvValidatorProvider != null;
    this.cvvValidatorProvider = cvvValidatorProvider;
    assert nameValidatorProvider != null;
    this.nameValidatorProvider = nameValidatorProvider;
    assert cardNumberValidatorProvider != null;
    this.cardNumberValidatorProvider = cardNumberValidatorProvider;
    assert cardTypeMatcherProvider != null;
    this.cardTypeMatcherProvider = cardTypeMatcherProvider;
    assert expiryDateParserProvider != null;
    this.expiryDateParserProvider = expiryDateParserProvider;
    assert expiryDateValidatorProvider != null;
    this.expiryDateValidatorProvider = expiryDateValidatorProvider;
    assert createOptionRouterProvider != null;
    this.createOptionRouterProvider = createOptionRouterProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }
  
  public CardFormInteractor createInstance()
  {
    // Providers are asked in argument order, left to right, so a provider that throws stops the
    // remaining ones from being called and no interactor is built. All nine parameter types
    // differ, so an argument order that no longer matches the constructor fails to compile rather
    // than silently swapping values.
    return new CardFormInteractor(cardProvider.get(), cvvValidatorProvider.get(), nameValidatorProvider.get(), cardNumberValidatorProvider.get(), cardTypeMatcherProvider.get(), expiryDateParserProvider.get(), expiryDateValidatorProvider.get(), createOptionRouterProvider.get(), schedulerProvider.get());
  }
  
  /**
   * Static entry point that only forwards to the constructor; it returns the Factory interface
   * type, so callers depend on get() alone.
   */
  public static Factory<CardFormInteractor> create(Provider<RawCreditCardStateRepository> cardProvider, Provider<CvvValidator> cvvValidatorProvider, Provider<NameValidator> nameValidatorProvider, Provider<CardNumberValidator> cardNumberValidatorProvider, Provider<CardTypeMatcher> cardTypeMatcherProvider, Provider<ExpiryDateParser> expiryDateParserProvider, Provider<ExpiryDateValidator> expiryDateValidatorProvider, Provider<CreateOptionRouter> createOptionRouterProvider, Provider<Scheduler> schedulerProvider)
  {
    return new CardFormFactory(cardProvider, cvvValidatorProvider, nameValidatorProvider, cardNumberValidatorProvider, cardTypeMatcherProvider, expiryDateParserProvider, expiryDateValidatorProvider, createOptionRouterProvider, schedulerProvider);
  }
}
