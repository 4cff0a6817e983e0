/*
 * Stores contacts announced by incoming discovery XMPP messages as unsynced contact rows. execute
 * keeps only the messages that carry the discovery extension, and the DAO is not called when none
 * do. addContacts turns each discovered contact's "tel:" items into entities. Each entity is
 * stamped with its message's markable time or, when that is missing, the message stamp.
 */
package com.solvarel.contacts.data

import com.solvarel.db.contacts.entities.ContactEntity
import com.solvarel.db.contacts.dao.ContactsDao
import com.solvarel.xmpp.chat.MarkableExtension
import com.solvarel.xmpp.discovery.DiscoveryExtension
import com.solvarel.xmpp.discovery.DiscoveryExtensionName
import com.solvarel.xmpp.interactors.HandleXmppMessageUseCase
import com.solvarel.xmpp.model.DelayedXmppMessage
import io.reactivex.Completable
import io.reactivex.Maybe

class ReceiveDiscoveryMessageUseCase(
    private val contactsDao: ContactsDao
) : HandleXmppMessageUseCase {

    override fun execute(messages: List<DelayedXmppMessage>): Completable = Maybe
        .fromCallable { messages.filter { it.xmppMessage.getExtension(DiscoveryExtensionName) != null }.takeIf(List<DelayedXmppMessage>::isNotEmpty) }
        .flatMapCompletable { filteredMessages ->
            Completable.fromCallable {
                addContacts(filteredMessages)
            }
        }

    private fun addContacts(messages: List<DelayedXmppMessage>) {
        // When one contact jid appears in several messages, toMap keeps the last stamp, so every
        // entity for that jid shares it.
        val contactStamps = messages
            .map { message -> (message.xmppMessage.getExtension(DiscoveryExtensionName) as DiscoveryExtension).contacts.contacts to message }
            .flatMap { (contacts, message) ->
                val stamp = (message.xmppMessage.getExtension(MarkableExtension.Name) as? MarkableExtension)?.stamp?.time ?: message.stamp
                contacts.map { it.jid to stamp }
            }
            .toMap()

        // Each "tel:" item becomes its own entity, and the contact jid goes into
        // contactPhoneLookup. The entity's jid and seq come from the item's first "xmpp:" and
        // "seq:" tags, or are null when those tags are absent. The stamp lookup's assertion holds
        // because contactStamps was built from these same contacts.
        val entries = messages
            .map { (it.xmppMessage.getExtension(DiscoveryExtensionName) as DiscoveryExtension).contacts.contacts }
            .flatten()
            .flatMap { contact ->
                contact.items.filter { it.value.startsWith("tel:") }.map { item ->
                    ContactEntity(
                        displayName = null,
                        contactPhoneLookup = contact.jid,
                        seq = item.tags.firstOrNull { it.startsWith("seq:") }?.substring("seq:".length),
                        jid = item.tags.firstOrNull { it.startsWith("xmpp:") }?.substring("xmpp:".length),
                        localData = null,
                        localUri = item.value,
                        updateTime = contactStamps[contact.jid]!!
                    )
                }
            }

        contactsDao.addNotSyncedContacts(entries)
    }
}
