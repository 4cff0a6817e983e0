/*
 * A Dagger members injector that fills the two injected fields of a ContactSearchLayout from the
 * providers given at construction. create builds one, and injectMembers casts its argument and
 * hands it to injectFields.
 */
package com.solvarel.mgm.invite.sms.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactSearchLayoutInjector implements MembersInjector {
  private final Provider<ContactsSearcher> searcherProvider;
  private final Provider<ContactsListFactory> factoryProvider;

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException for any object that is not a ContactSearchLayout.
    injectFields((ContactSearchLayout) instance);
  }

  public ContactSearchLayoutInjector(
      Provider<ContactsSearcher> searcherProvider,
      Provider<ContactsListFactory> factoryProvider) {
    assert searcherProvider != null;
    this.searcherProvider = searcherProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ContactSearchLayout> create(
      Provider<ContactsSearcher> searcherProvider,
      Provider<ContactsListFactory> factoryProvider) {
    return new ContactSearchLayoutInjector(
        searcherProvider, factoryProvider);
  }

  public void injectFields(ContactSearchLayout instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on both providers again, so whether layouts share instances depends
    // on what the providers return.
    instance.controller = searcherProvider.get();
    instance.adapterFactory = factoryProvider.get();
  }
}
