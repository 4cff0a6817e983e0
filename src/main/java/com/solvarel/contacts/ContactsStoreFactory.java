/*
 * Supplies a new ContactsStore on each get() call, built from the Context that contextProvider
 * returns at that moment; create() only wraps the provider in a new factory.
 */
package com.solvarel.contacts;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsStoreFactory implements Factory<ContactsStore> {
  private final Provider<Context> contextProvider;

  public ContactsStoreFactory(Provider<Context> contextProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException at the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactsStore get() {    return new ContactsStore(contextProvider.get());  }

  public static Factory<ContactsStore> create(Provider<Context> contextProvider) {  
    return new ContactsStoreFactory(contextProvider);
  }
}
