/*
 * Wraps DeleteProvidesModule.provideUiHandler as a factory; each get() asks the module again, so
 * every call yields a new Handler.
 */
package com.solvarel.delete;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteProvidesModule_ProvideUiHandlerFactory implements Factory<Handler> {

  private final DeleteProvidesModule module;

  public DeleteProvidesModule_ProvideUiHandlerFactory(DeleteProvidesModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Handler get() {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideUiHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(DeleteProvidesModule module) {
    return new DeleteProvidesModule_ProvideUiHandlerFactory(module);
  }
}
