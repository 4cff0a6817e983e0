/*
 * Turns a batch of delayed XMPP messages into at most one missed-call notification. A filter
 * callable keeps only the messages that carry a call detail record. If none do, the Maybe
 * completes empty, so the Completable finishes without notifying. Otherwise qualifying records are
 * counted, and their key/value pairs are collected into a map that goes to the provider with the
 * count.
 */
package com.solvarel.voip.cdr

import com.solvarel.xmpp.cdr.CallDetailRecord
import com.solvarel.xmpp.cdr.CallDetailRecordExtension
import com.solvarel.xmpp.interactors.HandleXmppMessageUseCase
import com.solvarel.xmpp.jingle.Reason
import com.solvarel.xmpp.model.DelayedXmppMessage
import io.reactivex.Completable
import io.reactivex.Maybe
import java.util.concurrent.Callable

class CallDetailsRecordUseCase

(private val showMissedCallNotification: MissedCallNotificationProvider) : HandleXmppMessageUseCase {

    override fun execute(messages: List<DelayedXmppMessage>): Completable {
        return Maybe.fromCallable(CallDetailsMessageFilter(messages))
                    .flatMapCompletable { callDetailsMessages ->
                        Completable.fromCallable {
                            var count = 0
                            val map = mapOf<String, String>().toMutableMap()
                            callDetailsMessages.map {
                                val callDetailsRecord = it.xmppMessage.getExtension(CallDetailRecordExtension) as CallDetailRecord
                                // Only missed calls count, and a missed record whose reason is
                                // SUCCESS or DECLINE is still skipped. For example, of three
                                // missed records where one has DECLINE, the count is 2.
                                if (callDetailsRecord.isMissed && !(callDetailsRecord.reason == Reason.SUCCESS || callDetailsRecord.reason == Reason.DECLINE)) {
                                    // Records that share a key overwrite each other, so the map
                                    // can hold fewer entries than count.
                                    map.put(callDetailsRecord.key, callDetailsRecord.value)
                                    count++
                                }
                            }
                            // Nothing is shown when no record qualified, even though call detail
                            // messages were present.
                            if (count > 0) {
                                showMissedCallNotification.showNotification(map, count)
                            }

                        }
                    }

    }

    // Returns null when no message carries a call detail record, so the Maybe completes empty.
    private class CallDetailsMessageFilter(private val xmppMessages: List<DelayedXmppMessage>) : Callable<List<DelayedXmppMessage>> {
        override fun call(): List<DelayedXmppMessage>? = filterCallDetailsMessages()

        fun filterCallDetailsMessages(): List<DelayedXmppMessage>? {

            val list = xmppMessages.filter {
                it.xmppMessage.getExtension(CallDetailRecordExtension) != null
            }
            if (list.isEmpty()) {
                return null
            }

            return list
        }
    }

}
