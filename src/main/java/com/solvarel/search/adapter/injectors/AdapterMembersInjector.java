/*
 * Supplies the ContactActionsVisibility config to a ConnectedContactLayout through field injection
 * after the layout has been created.
 */
package com.solvarel.search.adapter.injectors;

import com.solvarel.firebase.abtesting.ContactActionsVisibility;

import javax.inject.Provider;

public final class AdapterMembersInjector
 implements dagger.MembersInjector<ConnectedContactLayout> {
  private final Provider<ContactActionsVisibility> firebaseProvider;

  public AdapterMembersInjector(Provider<ContactActionsVisibility> firebaseProvider)
  {
    // Checked only when assertions are enabled.
    assert (firebaseProvider != null);
    this.firebaseProvider = firebaseProvider;
  }

  public static dagger.MembersInjector<ConnectedContactLayout> create(Provider<ContactActionsVisibility> firebaseProvider)
  {
    return new AdapterMembersInjector(firebaseProvider);
  }

  @Override
  public void injectMembers(ConnectedContactLayout instance)
  {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Each call asks the provider again, so injecting the same layout twice replaces the field
    // with whatever the provider returns at that time.
    instance.veonAbTestConfig = this.firebaseProvider.get();
  }
}
