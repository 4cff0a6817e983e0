/*
 * Dagger members injector that sets VeonActivity's intentParser field from a Provider;
 * injectMembers delegates to injectActivity, which rejects a null activity.
 */
package com.jaldatro.veon.sdk;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VeonActivityMembersInjector implements MembersInjector<VeonActivity> {
  private final Provider<ContactsIntentParser> provider;

  @Override
  public void injectMembers(VeonActivity instance) {
    injectActivity(instance);
  }

  public VeonActivityMembersInjector(Provider<ContactsIntentParser> p) {
    assert p != null;
    provider = p;
  }

  public static MembersInjector<VeonActivity> create(
      Provider<ContactsIntentParser> p) {
    return new VeonActivityMembersInjector(p);
  }

  public void injectActivity(VeonActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again for each activity; with ContactsIntentParserFactory as provider,
    // each activity gets its own parser.
    activity.intentParser = provider.get();
  }
}
