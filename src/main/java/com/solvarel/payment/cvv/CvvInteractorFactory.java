/*
 * Dagger factory that assembles a CvvConfirmationInteractor from five providers: current payment
 * option lookup, confirmed CVV storage, payment option wrapper resolution, CVV validation and an
 * Rx Scheduler. create() and the public constructor only store the providers; nothing is fetched
 * until get() or newInstance runs. Each get() builds a new interactor, pulling one value from
 * every provider at that moment.
 */
package com.solvarel.payment.cvv;

import com.solvarel.payment.checkout.ConfirmedCvvRepository;
import com.solvarel.payment.checkout.GetCurrentOptionUseCase;
import com.solvarel.payment.creditcard.validate.CvvValidator;
import com.solvarel.payment.option.chosen.PaymentOptionWrapperResolver;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CvvInteractorFactory implements Factory<CvvConfirmationInteractor> {
   private final Provider<GetCurrentOptionUseCase> getCurrentOptionUseCaseProvider;
   private final Provider<ConfirmedCvvRepository> confirmedCvvRepositoryProvider;
   private final Provider<PaymentOptionWrapperResolver> paymentOptionWrapperResolverProvider;
   private final Provider<CvvValidator> cvvValidatorProvider;
   private final Provider<Scheduler> schedulerProvider;

   @Override
   public CvvConfirmationInteractor get() {
      return newInstance();
   }

   public CvvInteractorFactory(Provider<GetCurrentOptionUseCase> getCurrentOptionUseCaseProvider,
         Provider<ConfirmedCvvRepository> confirmedCvvRepositoryProvider,
         Provider<PaymentOptionWrapperResolver> paymentOptionWrapperResolverProvider,
         Provider<CvvValidator> cvvValidatorProvider, Provider<Scheduler> schedulerProvider) {
      // Each assert runs only with assertions enabled; without -ea a null provider is accepted
      // here and fails with a NullPointerException only when newInstance calls get() on it.
      assert getCurrentOptionUseCaseProvider != null;
      this.getCurrentOptionUseCaseProvider = getCurrentOptionUseCaseProvider;
      assert confirmedCvvRepositoryProvider != null;
      this.confirmedCvvRepositoryProvider = confirmedCvvRepositoryProvider;
      assert paymentOptionWrapperResolverProvider != null;
      this.paymentOptionWrapperResolverProvider = paymentOptionWrapperResolverProvider;
      assert cvvValidatorProvider != null;
      this.cvvValidatorProvider = cvvValidatorProvider;
      assert schedulerProvider != null;
      this.schedulerProvider = schedulerProvider;
   }

   /**
    * Providers are read in constructor argument order, once per call; a provider that throws
    * aborts the build and the exception propagates to the caller of get().
    */
   public CvvConfirmationInteractor newInstance() {
      return new CvvConfirmationInteractor(getCurrentOptionUseCaseProvider.get(), confirmedCvvRepositoryProvider.get(),
            paymentOptionWrapperResolverProvider.get(), cvvValidatorProvider.get(), schedulerProvider.get());
   }

   public static Factory<CvvConfirmationInteractor> create(Provider<GetCurrentOptionUseCase> getCurrentOptionUseCaseProvider,
         Provider<ConfirmedCvvRepository> confirmedCvvRepositoryProvider,
         Provider<PaymentOptionWrapperResolver> paymentOptionWrapperResolverProvider,
         Provider<CvvValidator> cvvValidatorProvider, Provider<Scheduler> schedulerProvider) {
      return new CvvInteractorFactory(getCurrentOptionUseCaseProvider, confirmedCvvRepositoryProvider, paymentOptionWrapperResolverProvider,
            cvvValidatorProvider, schedulerProvider);
   }
}
