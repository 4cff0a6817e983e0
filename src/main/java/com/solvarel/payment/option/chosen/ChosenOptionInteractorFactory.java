/*
 * Dagger factory that builds a PaymentOptionWrapperResolver from a CardTypeResolver and a
 * CardNumberTruncator. It fetches both from their providers on every get(), so each call returns a
 * new resolver.
 */
package com.solvarel.payment.option.chosen;

import com.solvarel.payment.creditcard.type.CardTypeResolver;
import com.solvarel.payment.option.CardNumberTruncator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChosenOptionInteractorFactory implements Factory<PaymentOptionWrapperResolver> {
  private final Provider<CardTypeResolver> cardTypeResolverProvider;

  private final Provider<CardNumberTruncator> cardNumberTruncatorProvider;

  /**
   * Asserts are checked only with assertions enabled. Otherwise a null provider is kept, and the
   * failure is put off until the first create().
   */
  public ChosenOptionInteractorFactory(Provider<CardTypeResolver> cardTypeResolverProvider, Provider<CardNumberTruncator> cardNumberTruncatorProvider) {  
    assert cardTypeResolverProvider != null;
    this.cardTypeResolverProvider = cardTypeResolverProvider;
    assert cardNumberTruncatorProvider != null;
    this.cardNumberTruncatorProvider = cardNumberTruncatorProvider;
  }

  @Override
  public PaymentOptionWrapperResolver get() {  
    return create();
  }

  public PaymentOptionWrapperResolver create() {
    return new PaymentOptionWrapperResolver(cardTypeResolverProvider.get(), cardNumberTruncatorProvider.get());
    }

  /**
   * Static wiring entry point that wraps the two providers without calling them.
   */
  public static Factory<PaymentOptionWrapperResolver> create(Provider<CardTypeResolver> cardTypeResolverProvider, Provider<CardNumberTruncator> cardNumberTruncatorProvider) {  
    return new ChosenOptionInteractorFactory(cardTypeResolverProvider, cardNumberTruncatorProvider);
  }
}
