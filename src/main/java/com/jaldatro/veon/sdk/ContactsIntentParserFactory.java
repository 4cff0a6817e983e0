/*
 * Dagger factory that returns a new ContactsIntentParser on each get call; one shared static
 * instance of the factory is handed out through asFactory.
 */
package com.jaldatro.veon.sdk;

import dagger.internal.Factory;

public final class ContactsIntentParserFactory implements Factory<ContactsIntentParser> {
  private static final ContactsIntentParserFactory INSTANCE =
      new ContactsIntentParserFactory();

  @Override
  public ContactsIntentParser get() {
    return newParser();
  }

  public ContactsIntentParser newParser() {
    return new ContactsIntentParser();
  }

  public static Factory<ContactsIntentParser> asFactory() {
    return INSTANCE;
  }
}
