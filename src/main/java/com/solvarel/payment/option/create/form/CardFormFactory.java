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

/**
 * Builds a new CardFormInteractor on every get(); this factory caches nothing itself.
 */
public final class CardFormFactory
  implements Factory<CardFormInteractor>
{
  /**
   * Go by each provider's declared type, not its name: cardDataProvider supplies the CvvValidator,
   * cardTokenProvider the CardNumberValidator, presenterProvider the CreateOptionRouter.
   */
  private final Provider<RawCreditCardStateRepository> cardProvider;
  private final Provider<CvvValidator> cardDataProvider;
  private final Provider<NameValidator> cardValidatorProvider;
  private final Provider<CardNumberValidator> cardTokenProvider;
  private final Provider<CardTypeMatcher> cardInfoProvider;
  private final Provider<ExpiryDateParser> cardOptionProvider;
  private final Provider<ExpiryDateValidator> cardLimitProvider;
  private final Provider<CreateOptionRouter> presenterProvider;
  private final Provider<Scheduler> schedulerProvider;
  
  @Override
  public CardFormInteractor get()
  {
    return createInstance();
  }
  
  public CardFormFactory(Provider<RawCreditCardStateRepository> paramProvider, Provider<CvvValidator> paramProvider1, Provider<NameValidator> paramProvider2, Provider<CardNumberValidator> paramProvider3, Provider<CardTypeMatcher> paramProvider4, Provider<ExpiryDateParser> paramProvider5, Provider<ExpiryDateValidator> paramProvider6, Provider<CreateOptionRouter> paramProvider7, Provider<Scheduler> paramProvider8)
  {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException at the first get().
    assert paramProvider != null;
    cardProvider = paramProvider;
    assert paramProvider1 != null;
    cardDataProvider = paramProvider1;
    assert paramProvider2 != null;
    cardValidatorProvider = paramProvider2;
    assert paramProvider3 != null;
    cardTokenProvider = paramProvider3;
    assert paramProvider4 != null;
    cardInfoProvider = paramProvider4;
    assert paramProvider5 != null;
    cardOptionProvider = paramProvider5;
    assert paramProvider6 != null;
    cardLimitProvider = paramProvider6;
    assert paramProvider7 != null;
    presenterProvider = paramProvider7;
    assert paramProvider8 != null;
    schedulerProvider = paramProvider8;
  }
  
  /**
   * Arguments are passed by position, so their order must match the CardFormInteractor
   * constructor; every provider is asked again on each call.
   */
  public CardFormInteractor createInstance()
  {
    return new CardFormInteractor(cardProvider.get(), cardDataProvider.get(), cardValidatorProvider.get(), cardTokenProvider.get(), cardInfoProvider.get(), cardOptionProvider.get(), cardLimitProvider.get(), presenterProvider.get(), schedulerProvider.get());
  }
  
  /**
   * Same as calling the constructor, but returns the result typed as Factory.
   */
  public static Factory<CardFormInteractor> create(Provider<RawCreditCardStateRepository> paramProvider, Provider<CvvValidator> paramProvider1, Provider<NameValidator> paramProvider2, Provider<CardNumberValidator> paramProvider3, Provider<CardTypeMatcher> paramProvider4, Provider<ExpiryDateParser> paramProvider5, Provider<ExpiryDateValidator> paramProvider6, Provider<CreateOptionRouter> paramProvider7, Provider<Scheduler> paramProvider8)
  {
    return new CardFormFactory(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7, paramProvider8);
  }
}
