/*
 * Sets the presenter field on a ThreeDSecureLayout from a provider; injectMembers delegates to
 * injectPresenter, which rejects a null layout with a NullPointerException.
 */
package com.solvarel.payment.checkout.threeds;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreeDsPresenterInjector implements MembersInjector<ThreeDSecureLayout> {
   private final Provider<ThreeDSecurePresenter> presenterProvider;

   @Override
   public void injectMembers(ThreeDSecureLayout instance) {
      this.injectPresenter(instance);
   }

   public ThreeDsPresenterInjector(Provider<ThreeDSecurePresenter> presenterProvider) {
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
   }

   public static MembersInjector<ThreeDSecureLayout> create(Provider<ThreeDSecurePresenter> presenterProvider) {
      return new ThreeDsPresenterInjector(presenterProvider);
   }

   public void injectPresenter(ThreeDSecureLayout instance) {
      if (instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         // A direct field write, so the layout's presenter field must stay visible to this
         // package; each call fetches a presenter from the provider.
         instance.presenter = this.presenterProvider.get();
      }
   }
}
