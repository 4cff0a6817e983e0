/*
 * Dagger factory with one shared instance that builds a new CwsUserTypingUseCase, which takes no
 * dependencies, on every get or create call.
 */
package com.solvarel.chat.details.support.usecases.cws;

import dagger.internal.Factory;

public final class ChatMuteUseCaseFactory implements Factory {
   private static final ChatMuteUseCaseFactory INSTANCE = new ChatMuteUseCaseFactory();

   @Override
   public Object get() {
      return this.create();
   }

   public CwsUserTypingUseCase create() {
      return new CwsUserTypingUseCase();
   }

   public static Factory<CwsUserTypingUseCase> getInstance() {
      return INSTANCE;
   }
}
