/*
 * Dagger factory that holds one shared instance and builds a new CwsStopTypingUseCase, which takes
 * no dependencies, on every get or create call.
 */
package com.solvarel.chat.details.support.usecases.cws;

import dagger.internal.Factory;

public final class ChatBlockUseCaseFactory implements Factory {
   private static final ChatBlockUseCaseFactory INSTANCE = new ChatBlockUseCaseFactory();

   @Override
   public Object get() {
      return this.create();
   }

   public CwsStopTypingUseCase create() {
      return new CwsStopTypingUseCase();
   }

   public static Factory<CwsStopTypingUseCase> getInstance() {
      return INSTANCE;
   }
}
