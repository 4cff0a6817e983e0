/*
 * Runs one contacts sync as a Completable. syncContacts asks the local repository for phone book
 * rows not among the stored contacts' localData values, drops rows whose normalised number is
 * already stored, and passes the rest to storeAndDiscover. storeAndDiscover saves them and then
 * sends the request built by createRequest. The permission check happens when syncContacts is
 * called; the other steps run on subscription.
 */
package com.solvarel.contacts.data

import android.Manifest
import com.solvarel.common.TimeProvider
import com.solvarel.common.android.AndroidResources
import com.solvarel.contacts.LocalContact
import com.solvarel.contacts.LocalContactsRepository
import com.solvarel.db.contacts.dao.ContactsDao
import com.solvarel.db.contacts.entities.ContactEntity
import com.solvarel.xmpp.MessageIdGenerator
import com.solvarel.xmpp.discovery.DiscoveryContact
import com.solvarel.xmpp.discovery.XmppDiscoveryRequestIq
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.providers.MessagingProvider
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Completable
import io.reactivex.Single
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Syncs the phone book with the user's contacts: the phone numbers not stored yet are normalised
 * to MSISDNs, stored as not yet synced contacts, and sent in one discovery request to the server,
 * whose answer (a discovery message, see ReceiveDiscoveryMessageUseCase) links them to JIDs.
 * Without the contacts permission nothing is read.
 */
class ContactsManager(private val contactsDao: ContactsDao,
                      private val localContactsRepository: LocalContactsRepository,
                      private val userAccountRepository: UserAccountRepository,
                      private val messagingProvider: MessagingProvider,
                      private val phoneNormalizer: PhoneNormalizer,
                      private val androidResources: AndroidResources,
                      private val timeProvider: TimeProvider,
                      private val messageIdGenerator: MessageIdGenerator,
                      private val jidFactory: JidFactory) {

    fun syncContacts(): Completable {
        if (!androidResources.hasPermissions(Manifest.permission.READ_CONTACTS)) {
            return Completable.complete()
        }
        return Single.fromCallable { contactsDao.getAllContacts().mapNotNull { it.localData } }
                .flatMap { known ->
                    localContactsRepository.loadAllLocalContactsPhonesExcept(known).map { contacts ->
                        val msisdns = phoneNormalizer.normalise(contacts.map { it.phone })
                        // A number the normaliser has no entry for looks up as null, is not in
                        // known and so is kept here; storeAndDiscover then drops it.
                        contacts.filterNot { msisdns[it.phone] in known }.toSet()
                    }
                }
                .flatMapCompletable { contacts ->
                    if (contacts.isEmpty()) Completable.complete() else storeAndDiscover(contacts)
                }
    }

    private fun storeAndDiscover(contacts: Set<LocalContact>): Completable {
        // Normalises the same numbers again; a contact whose phone has no entry in the map
        // produces no entity.
        val msisdns = phoneNormalizer.normalise(contacts.map { it.phone })
        val now = timeProvider.now()
        val entities = contacts.mapNotNull { contact ->
            msisdns[contact.phone]?.let { msisdn ->
                ContactEntity(contact.displayName, contact.lookupKey, null, null, msisdn, contact.localUri, now)
            }
        }
        // If no number normalised, nothing is stored or sent.
        if (entities.isEmpty()) {
            return Completable.complete()
        }
        // One discovery entry per lookup key, holding all of that key's numbers as tel: URIs. For
        // example, a contact with two numbers gives one entry with two URIs.
        val discoveryContacts = entities
                .groupBy { it.contactPhoneLookup }
                .map { (lookupKey, numbers) -> DiscoveryContact(lookupKey, numbers.mapNotNull { it.localData }.map { "tel:$it" }) }
        // Storing comes first: if it throws, no request is sent. The send's reply value is
        // discarded; only its completion or error passes on.
        return Completable.fromAction { contactsDao.addNotSyncedContacts(entities) }
                .andThen(messagingProvider.send(createRequest(discoveryContacts)).ignoreElement())
    }

    private fun createRequest(contacts: List<DiscoveryContact>): XmppDiscoveryRequestIq {
        val account = userAccountRepository.getAccountJid()
        // The request goes from the user's account to user.<local part of that account>, with a
        // new random bucket id and an expiry of 3600 seconds.
        return XmppDiscoveryRequestIq(
                id = messageIdGenerator.newMessageId(),
                from = account,
                to = jidFactory.createJid("user.${account.localPart}"),
                bucketId = UUID.randomUUID().toString(),
                discoveryContacts = contacts,
                expireSec = TimeUnit.HOURS.toSeconds(1).toInt())
    }
}
