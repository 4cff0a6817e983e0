/*
 * Gives a CvvConfirmationLayout its presenter: injectMembers forwards to injectLayout, which
 * writes one provider-supplied presenter into the layout's presenter field.
 */
package com.solvarel.payment.cvv;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CvvLayoutInjector implements MembersInjector<CvvConfirmationLayout> {
   private final Provider<CvvConfirmationPresenter> presenterProvider;

   @Override
   public void injectMembers(CvvConfirmationLayout instance) {
      this.injectLayout(instance);
   }

   public CvvLayoutInjector(Provider<CvvConfirmationPresenter> presenterProvider) {
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
   }

   public static MembersInjector<CvvConfirmationLayout> create(Provider<CvvConfirmationPresenter> presenterProvider) {
      return new CvvLayoutInjector(presenterProvider);
   }

   public void injectLayout(CvvConfirmationLayout instance) {
      // A null layout is rejected before the provider is touched, so no presenter is requested for
      // it.
      if (instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         instance.presenter = this.presenterProvider.get();
      }
   }
}
