/*
 * Builds ThreeDSecurePresenter in two steps: its constructor receives an interactor taken from the
 * provider, then the members injector fills the presenter's injectable members before it is
 * returned. Each get() repeats both steps, so no presenter is kept here.
 */
package com.solvarel.payment.checkout.threeds;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ThreeDsInjectorFactory implements Factory<ThreeDSecurePresenter> {
   private final MembersInjector<ThreeDSecurePresenter> injector;
   private final Provider<ThreeDSecureInteractor> interactorProvider;

   @Override
   public ThreeDSecurePresenter get() {
      return this.newInstance();
   }

   public ThreeDsInjectorFactory(MembersInjector<ThreeDSecurePresenter> injector,
         Provider<ThreeDSecureInteractor> interactorProvider) {
      // These asserts run only with assertions enabled; otherwise a null argument is stored and
      // fails later at first use.
      assert injector != null;
      this.injector = injector;
      assert interactorProvider != null;
      this.interactorProvider = interactorProvider;
   }

   public ThreeDSecurePresenter newInstance() {
      return MembersInjectors.injectMembers(this.injector,
            new ThreeDSecurePresenter(this.interactorProvider.get()));
   }

   public static Factory<ThreeDSecurePresenter> create(MembersInjector<ThreeDSecurePresenter> injector,
         Provider<ThreeDSecureInteractor> interactorProvider) {
      return new ThreeDsInjectorFactory(injector, interactorProvider);
   }
}
