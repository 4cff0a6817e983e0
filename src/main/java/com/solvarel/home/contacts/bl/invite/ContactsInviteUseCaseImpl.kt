/*
 * Marks the contacts behind a list of phone numbers as invited and saves them in the block given
 * to DbScheduler.runInTransactionThen, exposing completion as an RxJava Completable. For each
 * msisdn it finds a raw contact id, loads that raw record and then the contact it points to, and
 * sets inviteStatus to 1. The found contacts are saved together and an event with the first one's
 * id is posted, and the second Runnable completes the emitter.
 */
package com.solvarel.home.contacts.bl.invite

import android.content.Context
import com.solrevik.button.ui.phone.PhoneLong
import com.solrevik.button.db.DbScheduler
import com.solrevik.button.db.model.callhistory.InternalContactHelper
import com.solrevik.button.db.model.callhistory.InternalContactRawQueries
import io.reactivex.Completable
import org.greenrobot.eventbus.EventBus

class ContactsInviteUseCaseImpl(private val context: Context) : ContactsInviteUseCase {
    override fun execute(msisdns: List<String>): Completable {
        return Completable.create { emitter ->
            DbScheduler.runInTransactionThen(context, Runnable {

                // find and update contacts' invited status
                val contacts = msisdns.mapNotNull { msisdn ->
                    val rawId = InternalContactRawQueries.findRawIdByMsisdn(context, msisdn)
                    // let runs only on a non-null raw record, so an unmatched msisdn or a
                    // contactId that loads nothing yields null here.
                    val contact = InternalContactRawQueries.getInternalContactRawById(context, rawId)?.let { InternalContactHelper.getById(context, it.contactId) }
                    // A msisdn with no stored contact gives null and is left out of the list passed to saveAll.
                    contact?.inviteStatus = 1
                    contact
                }

                // With no match nothing is saved and no event is posted, but the Completable still
                // completes; with three matches a single event carries only the first contact's
                // id.
                if (contacts.isNotEmpty()) {
                    InternalContactHelper.saveAll(context, contacts)
                    EventBus.getDefault().post(PhoneLong(contacts[0].id))
                }

            }, Runnable { emitter.onComplete() })
        }
    }
}
