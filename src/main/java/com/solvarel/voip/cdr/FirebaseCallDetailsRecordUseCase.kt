/*
 * Handles one stanza: if it carries a call detail record, its key/value pair is sent to the
 * notification provider with a count of 1. The stanza is handled only once the returned
 * Completable is subscribed.
 */
package com.solvarel.voip.cdr

import com.solvarel.xmpp.cdr.CallDetailRecord
import com.solvarel.xmpp.cdr.CallDetailRecordExtension
import com.solvarel.xmpp.interactors.FirebaseStanzaUseCase
import com.solvarel.xmpp.model.XmppStanza
import io.reactivex.Completable

class FirebaseCallDetailsRecordUseCase(private val missedCallNotificationProvider: MissedCallNotificationProvider) : FirebaseStanzaUseCase {
    override fun execute(xmppStanza: XmppStanza): Completable {
        return Completable.fromAction {
            val map = mapOf<String, String>().toMutableMap()
            // Unlike the batch handler, no missed-call or reason check is applied. Stanzas without
            // the extension complete without notifying.
            if (xmppStanza.getExtension(CallDetailRecordExtension) != null) {
                val callDetailsRecord = xmppStanza.getExtension(CallDetailRecordExtension) as CallDetailRecord
                map.put(callDetailsRecord.key, callDetailsRecord.value)
                missedCallNotificationProvider.showNotification(map, 1)
            }
        }
    }

}
