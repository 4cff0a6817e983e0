/*
 * Creates CvvConfirmationPresenter by constructing it with an interactor from the provider and
 * then running the members injector on it; MembersInjectors.injectMembers returns that same
 * presenter after injection.
 */
package com.solvarel.payment.cvv;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CvvPresenterMembersFactory implements Factory<CvvConfirmationPresenter> {
   private final MembersInjector<CvvConfirmationPresenter> injector;
   private final Provider<CvvConfirmationInteractor> interactorProvider;

   @Override
   public CvvConfirmationPresenter get() {
      return this.newInstance();
   }

   public CvvPresenterMembersFactory(MembersInjector<CvvConfirmationPresenter> injector,
         Provider<CvvConfirmationInteractor> interactorProvider) {
      assert injector != null;
      this.injector = injector;
      assert interactorProvider != null;
      this.interactorProvider = interactorProvider;
   }

   public CvvConfirmationPresenter newInstance() {
      // Constructor injection comes first and member injection second, so injected members are not
      // yet set while the presenter's constructor runs.
      return MembersInjectors.injectMembers(this.injector,
            new CvvConfirmationPresenter(this.interactorProvider.get()));
   }

   public static Factory<CvvConfirmationPresenter> create(MembersInjector<CvvConfirmationPresenter> injector,
         Provider<CvvConfirmationInteractor> interactorProvider) {
      return new CvvPresenterMembersFactory(injector, interactorProvider);
   }
}
