/*
 * Produces ContactsManager instances for dependency injection from nine dependencies: the contacts
 * DAO, the local contacts repository, the user account repository, the messaging provider, a phone
 * normalizer, Android resources, a time source, a message id generator and a JID factory. The
 * constructor only stores the providers. Each get() reads every provider once, in declaration
 * order, and passes the nine values straight to the ContactsManager constructor, so every call
 * builds a new manager.
 */
package com.solvarel.contacts.data;

import com.solvarel.common.TimeProvider;
import com.solvarel.common.android.AndroidResources;
import com.solvarel.contacts.LocalContactsRepository;
import com.solvarel.db.contacts.dao.ContactsDao;
import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncManagerFactory implements Factory<ContactsManager> {
  private final Provider<ContactsDao> dbProvider;

  private final Provider<LocalContactsRepository> contactsProvider;

  private final Provider<UserAccountRepository> xmppProvider;

  private final Provider<MessagingProvider> providersProvider;

  /**
   * Declared against the PhoneNormalizer interface, so the implementation is chosen by whatever
   * the provider binds, not here.
   */
  private final Provider<PhoneNormalizer> normalizerProvider;

  private final Provider<AndroidResources> resourcesProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<MessageIdGenerator> messageIdGeneratorProvider;

  private final Provider<JidFactory> jidFactoryProvider;

  public SyncManagerFactory(Provider<ContactsDao> dbProvider, Provider<LocalContactsRepository> contactsProvider, Provider<UserAccountRepository> xmppProvider, Provider<MessagingProvider> providersProvider, Provider<PhoneNormalizer> normalizerProvider, Provider<AndroidResources> resourcesProvider, Provider<TimeProvider> timeProvider, Provider<MessageIdGenerator> messageIdGeneratorProvider, Provider<JidFactory> jidFactoryProvider) {  
    // These asserts run only with assertions enabled; without them a null provider is stored and
    // surfaces as a NullPointerException inside get().
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert contactsProvider != null;
    this.contactsProvider = contactsProvider;
    assert xmppProvider != null;
    this.xmppProvider = xmppProvider;
    assert providersProvider != null;
    this.providersProvider = providersProvider;
    assert normalizerProvider != null;
    this.normalizerProvider = normalizerProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert timeProvider != null;
    this.timeProvider = timeProvider;
    assert messageIdGeneratorProvider != null;
    this.messageIdGeneratorProvider = messageIdGeneratorProvider;
    assert jidFactoryProvider != null;
    this.jidFactoryProvider = jidFactoryProvider;
  }

  /**
   * Java evaluates the arguments left to right, so dbProvider.get() runs first and
   * jidFactoryProvider.get() runs last. If one provider throws, the later ones are never called
   * and no manager is built.
   */
  @Override
  public ContactsManager get() {    return new ContactsManager(dbProvider.get(), contactsProvider.get(), xmppProvider.get(), providersProvider.get(), normalizerProvider.get(), resourcesProvider.get(), timeProvider.get(), messageIdGeneratorProvider.get(), jidFactoryProvider.get());  }

  public static Factory<ContactsManager> create(Provider<ContactsDao> dbProvider, Provider<LocalContactsRepository> contactsProvider, Provider<UserAccountRepository> xmppProvider, Provider<MessagingProvider> providersProvider, Provider<PhoneNormalizer> normalizerProvider, Provider<AndroidResources> resourcesProvider, Provider<TimeProvider> timeProvider, Provider<MessageIdGenerator> messageIdGeneratorProvider, Provider<JidFactory> jidFactoryProvider) {  
    // All nine provider types differ, so swapping two arguments fails to compile instead of wiring
    // the wrong dependency.
    return new SyncManagerFactory(dbProvider, contactsProvider, xmppProvider, providersProvider, normalizerProvider, resourcesProvider, timeProvider, messageIdGeneratorProvider, jidFactoryProvider);
  }
}
