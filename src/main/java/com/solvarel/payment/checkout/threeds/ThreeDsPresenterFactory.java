/*
 * Produces ThreeDSecureInteractor, not a presenter: each get() asks the three providers for an
 * order routing state repository, a ThreeDsClient and a Scheduler, and passes them to the
 * interactor's constructor in that order.
 */
package com.solvarel.payment.checkout.threeds;

import com.solvarel.payment.checkout.OrderRoutingStateRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ThreeDsPresenterFactory implements Factory<ThreeDSecureInteractor> {
   private final Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider;
   private final Provider<ThreeDsClient> clientProvider;
   private final Provider<Scheduler> schedulerProvider;

   @Override
   public ThreeDSecureInteractor get() {
      return newInstance();
   }

   public ThreeDsPresenterFactory(Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider,
         Provider<ThreeDsClient> clientProvider, Provider<Scheduler> schedulerProvider) {
      // Null checks apply only with assertions enabled (-ea); otherwise a null provider surfaces
      // as a NullPointerException on the first newInstance call.
      assert orderRoutingStateRepositoryProvider != null;
      this.orderRoutingStateRepositoryProvider = orderRoutingStateRepositoryProvider;
      assert clientProvider != null;
      this.clientProvider = clientProvider;
      assert schedulerProvider != null;
      this.schedulerProvider = schedulerProvider;
   }

   /**
    * Providers are queried on every call; whether the arguments are shared or new depends on how
    * each provider is bound.
    */
   public ThreeDSecureInteractor newInstance() {
      return new ThreeDSecureInteractor(orderRoutingStateRepositoryProvider.get(),
            clientProvider.get(), schedulerProvider.get());
   }

   public static Factory<ThreeDSecureInteractor> create(Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider,
         Provider<ThreeDsClient> clientProvider, Provider<Scheduler> schedulerProvider) {
      return new ThreeDsPresenterFactory(orderRoutingStateRepositoryProvider, clientProvider, schedulerProvider);
   }
}
