/*
 * Produces a new CheckPermissionUsecaseImpl on each get(), passing it the Context resolved from
 * the provider at that moment. The factory is named differently from the type it builds.
 */
package com.solvarel.sharing.synccontacts;

import android.content.Context;

import javax.inject.Provider;

public final class ContactsSyncFactory implements dagger.internal.Factory<CheckPermissionUsecaseImpl> {
  private final Provider<Context> context;

  public ContactsSyncFactory(Provider<Context> context) {  
    assert context != null;
    this.context = context;
  }

  @Override
  public CheckPermissionUsecaseImpl get() {  
    return new CheckPermissionUsecaseImpl(context.get());
  }

  public static dagger.internal.Factory<CheckPermissionUsecaseImpl> create(Provider<Context> context) {  
    return new ContactsSyncFactory(context);
  }
}
