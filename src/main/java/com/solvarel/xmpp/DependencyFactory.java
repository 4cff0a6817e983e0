package com.solvarel.xmpp;

import com.solvarel.providers.HeadlineMessageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DependencyFactory implements Factory<ListenForHeadlineMessageUseCase> {
   private final Provider<HeadlineMessageProvider> providerProvider;

   public DependencyFactory(Provider<HeadlineMessageProvider> providerProvider) {
      assert providerProvider != null;

      this.providerProvider = providerProvider;
   }

   public static Factory<ListenForHeadlineMessageUseCase> create(Provider<HeadlineMessageProvider> providerProvider) {
      return new DependencyFactory(providerProvider);
   }

   /**
    * Produces the ListenForHeadlineMessageUseCase bound by the Factory type above, a new one per
    * call, wrapping the HeadlineMessageProvider current at that time.
    */
   public ListenForHeadlineMessageUseCase createInstance() {
      return new ListenForHeadlineMessageUseCase(this.providerProvider.get());
   }

   @Override
   public ListenForHeadlineMessageUseCase get() {
      return this.createInstance();
   }
}
