/*
 * Resolves a display name for a bare JID. It reads the stored contact on the given scheduler and
 * uses its display name if that name is non-blank. Otherwise it falls back to the vCard's first
 * and last names joined by a space.
 */
package com.solvarel.contacts

import com.solvarel.common.text.isNotNullOrBlank
import com.solvarel.common.text.joinNonEmptyStrings
import com.solvarel.db.contacts.dao.ContactsDao
import com.solvarel.db.contacts.entities.ContactEntity
import com.solvarel.vcard.LoadVCardUseCase
import com.solvarel.vcard.VCard
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class LoadContactNameUseCase(
    private val contactsDao: ContactsDao,
    private val loadVCardUseCase: LoadVCardUseCase,
    private val scheduler: Scheduler
) {

    /**
     * The vCard Single is created on every call, but it is subscribed only when no stored contact
     * passes the filter.
     */
    fun execute(bareJid: String): Single<String> = contactsDao.getContactByJid(bareJid)
        .subscribeOn(scheduler)
        .filter(NonBlankNameFilter)
        .map(ContactNameMapper)
        .switchIfEmpty(loadVCardUseCase.execute(bareJid).map(VCardDisplayNameMapper))

    private object NonBlankNameFilter : Predicate<ContactEntity> {
        override fun test(contact: ContactEntity) = contact.displayName.isNotNullOrBlank()
    }

    private object ContactNameMapper : Function<ContactEntity, String> {
        /**
         * The non-null assertion holds because the filter has already rejected null and blank
         * names.
         */
        override fun apply(contact: ContactEntity) = contact.displayName!!
    }

    private object VCardDisplayNameMapper : Function<VCard, String> {
        override fun apply(vCard: VCard) = joinNonEmptyStrings(" ", vCard.firstName, vCard.lastName)
    }
}
