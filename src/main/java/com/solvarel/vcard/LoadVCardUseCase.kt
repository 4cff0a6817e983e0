/*
 * Resolves a bare JID to the user's vCard names. The local store is read first. Only when it has
 * no row is a vCard IQ sent to the server. The name in the reply is split into first and last name
 * and written to the store, so the next call for that JID is answered locally.
 */
package com.solvarel.vcard

import com.solvarel.db.vcard.VcardDao
import com.solvarel.db.vcard.VcardEntity
import com.solvarel.xmpp.MessageIdGenerator
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.providers.MessagingProvider
import com.solvarel.xmpp.repositories.UserAccountRepository
import com.solvarel.xmpp.vcard.XmppVCardRequestIq
import com.solvarel.xmpp.vcard.XmppVCardResultIq
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * A user's vCard names: from the local store when known, else asked of the server (vcard-temp)
 * and stored.
 */
class LoadVCardUseCase(private val vcardDao: VcardDao,
                       private val messagingProvider: MessagingProvider,
                       private val messageIdGenerator: MessageIdGenerator,
                       private val jidFactory: JidFactory,
                       private val userAccountRepository: UserAccountRepository,
                       private val scheduler: Scheduler) {

    /**
     * switchIfEmpty subscribes to the server fetch only when the store lookup completes empty.
     */
    fun execute(bareJid: String): Single<VCard> =
            vcardDao.findByJid(bareJid)
                    .subscribeOn(scheduler)
                    .map { VCard(it.jid, it.firstname, it.lastname) }
                    .switchIfEmpty(fetch(bareJid))

    /**
     * The IQ is addressed from the signed-in account to the bare JID, with a new message id.
     */
    private fun fetch(bareJid: String): Single<VCard> =
            messagingProvider.sendWithResponse(XmppVCardRequestIq(messageIdGenerator.newMessageId(),
                    userAccountRepository.getAccountJid(), jidFactory.bareJid(bareJid)))
                    .map { response ->
                        val name = (response as? XmppVCardResultIq)?.vCard?.name?.trim() ?: ""
                        // The first name is the text before the first space. For example, "Anna
                        // Maria Rossi" gives "Anna" and "Maria Rossi", and "Anna" alone gives
                        // "Anna" with an empty last name.
                        val firstName = name.substringBefore(' ')
                        // The trim makes "Anna  Rossi" give "Rossi". A reply that is not an
                        // XmppVCardResultIq, or one with no name, leaves both names empty.
                        val lastName = if (name.contains(' ')) name.substringAfter(' ').trim() else ""
                        // The result is stored in doOnSuccess below even when its names are empty,
                        // so the server is not asked again for that JID.
                        VCard(bareJid, firstName, lastName)
                    }
                    .doOnSuccess { vcardDao.insert(VcardEntity(it.jid, it.firstName, it.lastName)) }
                    .subscribeOn(scheduler)
}
