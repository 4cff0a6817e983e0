/*
 * Dagger members injector for PreviewSendInviteFragment: on each injectMembers call it sets the
 * contactsInteractor field to whatever the provider returns at that moment, and create is a static
 * factory for the same injector. A null fragment raises NullPointerException, while the provider
 * check is a Java assert and runs only when assertions are enabled.
 */
package com.solrevik.button.stories.friends.fragments;

import javax.inject.Provider;

import com.solvarel.home.contacts.bl.invite.ContactsInviteUseCase;

import dagger.MembersInjector;

public final class PreviewSendInviteFragment_MembersInjector
    implements MembersInjector<PreviewSendInviteFragment> {
  private final Provider<ContactsInviteUseCase> contactsInteractorProvider;

  public PreviewSendInviteFragment_MembersInjector(
      Provider<ContactsInviteUseCase> contactsInteractorProvider) {
    assert contactsInteractorProvider != null;
    this.contactsInteractorProvider = contactsInteractorProvider;
  }

  public static MembersInjector<PreviewSendInviteFragment> create(
      Provider<ContactsInviteUseCase> contactsInteractorProvider) {
    return new PreviewSendInviteFragment_MembersInjector(contactsInteractorProvider);
  }

  @Override
  public void injectMembers(PreviewSendInviteFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contactsInteractor = contactsInteractorProvider.get();
  }
}
