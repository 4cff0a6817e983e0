package com.solvarel.xmpp.cdr

import com.solvarel.xmpp.jingle.Reason
import com.solvarel.xmpp.model.Extension
import com.solvarel.xmpp.model.ExtensionName

/**
 * The call detail record the server puts in a message after a call: the session, who called
 * whom, whether it rang and was answered, the caller's msisdn and seq, why it ended and how long
 * it lasted (seconds).
 */
class CallDetailRecord(val sid: String,
                       val initiator: String,
                       val responder: String,
                       val ring: Boolean,
                       val answer: Boolean,
                       val msisdn: String?,
                       val userSeq: String?,
                       val terminationReason: Reason,
                       val duration: Long) : Extension(CallDetailRecordExtension) {
    /** A call that was never answered. */
    val isMissed: Boolean get() = !answer
    val reason: Reason get() = terminationReason
    /** The caller's seq and msisdn, as the missed-call notification maps them. */
    val key: String get() = userSeq ?: ""
    val value: String get() = msisdn ?: ""
}

object CallDetailRecordExtension : ExtensionName("cdr", "urn:xmpp:veon:cdr:0")

object CdrExtensionName {
    val instance: ExtensionName
        get() = CallDetailRecordExtension
}
