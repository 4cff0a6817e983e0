/*
 * Stateless Dagger factory shared through one static INSTANCE. newInstance always returns that
 * instance, while get and create build a new RetrieveFollowingStateUseCase on each call.
 */
package com.solvarel.content.usecases;

import dagger.internal.Factory;

public final class ObserveFeedUseCaseFactory implements Factory {
   private static final ObserveFeedUseCaseFactory INSTANCE = new ObserveFeedUseCaseFactory();


   @Override
   public Object get() {
      return this.create();
   }

   public RetrieveFollowingStateUseCase create() {
      return new RetrieveFollowingStateUseCase();
   }

   public static Factory<RetrieveFollowingStateUseCase> newInstance() {
      return INSTANCE;
   }
}
