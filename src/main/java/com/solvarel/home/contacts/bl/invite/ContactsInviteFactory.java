package com.solvarel.home.contacts.bl.invite;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get builds a new use case on the context the provider gives at that moment.
 */
public final class ContactsInviteFactory implements Factory<ContactsInviteUseCaseImpl> {
  private final Provider<Context> contextProvider;

  public ContactsInviteFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactsInviteUseCaseImpl get() {
    return new ContactsInviteUseCaseImpl(contextProvider.get());
  }

  public static Factory<ContactsInviteUseCaseImpl> create(Provider<Context> contextProvider) {
    return new ContactsInviteFactory(contextProvider);
  }
}
