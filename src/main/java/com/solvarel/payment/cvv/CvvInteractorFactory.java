package com.solvarel.payment.cvv;

import com.solvarel.payment.checkout.ConfirmedCvvRepository;
import com.solvarel.payment.checkout.GetCurrentOptionUseCase;
import com.solvarel.payment.creditcard.validate.CvvValidator;
import com.solvarel.payment.option.chosen.PaymentOptionWrapperResolver;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CvvInteractorFactory implements Factory<CvvConfirmationInteractor> {
   private final Provider<GetCurrentOptionUseCase> checkoutProvider;
   private final Provider<ConfirmedCvvRepository> checkoutTypeProvider;
   private final Provider<PaymentOptionWrapperResolver> chosenOptionProvider;
   private final Provider<CvvValidator> cardProvider;
   private final Provider<Scheduler> schedulerProvider;

   @Override
   public CvvConfirmationInteractor get() {
      return newInstance();
   }

   /**
    * Go by the Provider type parameters rather than the names. cardProvider supplies the
    * CvvValidator and checkoutTypeProvider supplies the ConfirmedCvvRepository.
    */
   public CvvInteractorFactory(Provider<GetCurrentOptionUseCase> checkoutProvider,
         Provider<ConfirmedCvvRepository> checkoutTypeProvider,
         Provider<PaymentOptionWrapperResolver> chosenOptionProvider,
         Provider<CvvValidator> cardProvider, Provider<Scheduler> schedulerProvider) {
      // These null checks are assertions and run only with -ea. Otherwise a null provider only
      // shows up when get() is called.
      assert checkoutProvider != null;
      this.checkoutProvider = checkoutProvider;
      assert checkoutTypeProvider != null;
      this.checkoutTypeProvider = checkoutTypeProvider;
      assert chosenOptionProvider != null;
      this.chosenOptionProvider = chosenOptionProvider;
      assert cardProvider != null;
      this.cardProvider = cardProvider;
      assert schedulerProvider != null;
      this.schedulerProvider = schedulerProvider;
   }

   /**
    * Argument order must match the CvvConfirmationInteractor constructor. Every call asks all five
    * providers, so each interactor gets whatever they return at that moment.
    */
   public CvvConfirmationInteractor newInstance() {
      return new CvvConfirmationInteractor(checkoutProvider.get(), checkoutTypeProvider.get(),
            chosenOptionProvider.get(), cardProvider.get(), schedulerProvider.get());
   }

   public static Factory<CvvConfirmationInteractor> create(Provider<GetCurrentOptionUseCase> checkoutProvider,
         Provider<ConfirmedCvvRepository> checkoutTypeProvider,
         Provider<PaymentOptionWrapperResolver> chosenOptionProvider,
         Provider<CvvValidator> cardProvider, Provider<Scheduler> schedulerProvider) {
      return new CvvInteractorFactory(checkoutProvider, checkoutTypeProvider, chosenOptionProvider,
            cardProvider, schedulerProvider);
   }
}
