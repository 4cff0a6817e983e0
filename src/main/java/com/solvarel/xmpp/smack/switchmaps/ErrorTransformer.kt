/*
 * Maps exceptions for Rx error handling. Only a Smack XMPPErrorException whose stanza error has
 * both a type and a condition is changed; it becomes an XmppException wrapping a typed error. The
 * error class is chosen by the error type, then the reason by the condition. Every other exception
 * is returned unchanged. A condition that is not listed under its type throws
 * IllegalArgumentException instead of passing through.
 */
package com.solvarel.xmpp.smack.switchmaps

import com.solvarel.xmpp.AuthError
import com.solvarel.xmpp.CancelError
import com.solvarel.xmpp.ModifyError
import com.solvarel.xmpp.ContinueError
import com.solvarel.xmpp.WaitError
import com.solvarel.xmpp.XmppError
import com.solvarel.xmpp.XmppException
import io.reactivex.functions.Function
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.StanzaError

object ErrorTransformer : Function<Exception, Exception> {
    override fun apply(exception: Exception): Exception {
        // Non-XMPP failures, such as timeouts or I/O errors, flow through unchanged.
        if (exception !is XMPPException.XMPPErrorException) {
            return exception
        }

        // An XMPP error exception without a stanza error also passes through unchanged.
        val error = exception.stanzaError ?: return exception
        // A missing type or condition leaves nothing to map to, so the original exception is kept.
        if (error.condition == null || error.type == null) {
            return exception
        }

        // The offending stanza is converted once here and shared by every branch, so each typed
        // error carries it along with the condition text.
        val stanza = error.stanza
        val xmppStanza = StanzaTransformer.apply(stanza)
        val conditionText = error.conditionText

        var xmppError: XmppError?
        xmppError = null

        when (error.type) {
            StanzaError.Type.CANCEL -> {
                // For example, type CANCEL with condition conflict gives CancelError(CONFLICT).
                // Type CANCEL with condition forbidden is not listed here and throws.
                xmppError = when (error.condition ?: throwUnknownCondition(error)) {

                    StanzaError.Condition.conflict -> CancelError(CancelError.Reason.CONFLICT, conditionText, xmppStanza)
                    StanzaError.Condition.feature_not_implemented -> CancelError(CancelError.Reason.FEATURE_NOT_IMPLEMENTED, conditionText, xmppStanza)
                    StanzaError.Condition.gone -> CancelError(CancelError.Reason.GONE, conditionText, xmppStanza)
                    StanzaError.Condition.item_not_found -> CancelError(CancelError.Reason.ITEM_NOT_FOUND, conditionText, xmppStanza)
                    StanzaError.Condition.remote_server_not_found -> CancelError(CancelError.Reason.REMOTE_SERVER_NOT_FOUND, conditionText, xmppStanza)
                    StanzaError.Condition.service_unavailable -> CancelError(CancelError.Reason.SERVICE_UNAVAILABLE, conditionText, xmppStanza)
                    StanzaError.Condition.not_allowed -> CancelError(CancelError.Reason.NOT_ALLOWED, conditionText, xmppStanza)

                    else -> throwUnknownCondition(error)
                }
            }

            StanzaError.Type.AUTH -> {
                // Conditions are accepted only under the type they are listed for. For example,
                // AUTH with item_not_found throws even though CANCEL maps that condition.
                xmppError = when (error.condition ?: throwUnknownCondition(error)) {
                    StanzaError.Condition.forbidden -> AuthError(AuthError.Reason.FORBIDDEN, conditionText, xmppStanza)

                    StanzaError.Condition.not_authorized -> AuthError(AuthError.Reason.NOT_AUTHORIZED, conditionText, xmppStanza)
                    StanzaError.Condition.registration_required -> AuthError(AuthError.Reason.REGISTRATION_REQUIRED, conditionText, xmppStanza)
                    StanzaError.Condition.subscription_required -> AuthError(AuthError.Reason.SUBSCRIPTION_REQUIRED, conditionText, xmppStanza)

                    else -> throwUnknownCondition(error)
                }
            }

            // CONTINUE ignores the condition entirely and keeps only the text and stanza.
            StanzaError.Type.CONTINUE -> xmppError = ContinueError(conditionText, xmppStanza)

            StanzaError.Type.MODIFY -> {
                xmppError = when (error.condition ?: throwUnknownCondition(error)) {
                    StanzaError.Condition.bad_request -> ModifyError(ModifyError.Reason.BAD_REQUEST, conditionText, xmppStanza)
                    StanzaError.Condition.jid_malformed -> ModifyError(ModifyError.Reason.JID_MALFORMED, conditionText, xmppStanza)
                    StanzaError.Condition.not_acceptable -> ModifyError(ModifyError.Reason.NOT_ACCEPTABLE, conditionText, xmppStanza)
                    StanzaError.Condition.policy_violation -> ModifyError(ModifyError.Reason.POLICY_VIOLATION, conditionText, xmppStanza)
                    // undefined_condition is mapped only under MODIFY. The same condition under
                    // any other type throws.
                    StanzaError.Condition.undefined_condition -> ModifyError(ModifyError.Reason.UNDEFINED_CONDITION, conditionText, xmppStanza)
                    StanzaError.Condition.redirect -> ModifyError(ModifyError.Reason.REDIRECT, conditionText, xmppStanza)

                    else -> throwUnknownCondition(error)
                }
            }

            StanzaError.Type.WAIT -> {
                xmppError = when (error.condition ?: throwUnknownCondition(error)) {

                    StanzaError.Condition.internal_server_error -> WaitError(WaitError.Reason.INTERNAL_SERVER_ERROR, conditionText, xmppStanza)
                    StanzaError.Condition.recipient_unavailable -> WaitError(WaitError.Reason.RECIPIENT_UNAVAILABLE, conditionText, xmppStanza)
                    StanzaError.Condition.remote_server_timeout -> WaitError(WaitError.Reason.REMOTE_SERVER_TIMEOUT, conditionText, xmppStanza)
                    StanzaError.Condition.resource_constraint -> WaitError(WaitError.Reason.RESOURCE_CONSTRAINT, conditionText, xmppStanza)
                    StanzaError.Condition.unexpected_request -> WaitError(WaitError.Reason.UNEXPECTED_REQUEST, conditionText, xmppStanza)

                    else -> throwUnknownCondition(error)
                }
            }
        }

        return if (xmppError != null) XmppException(xmppError) else exception
    }

    /**
     * Returning Nothing lets this call stand as the value of an elvis or when branch while always
     * throwing.
     */
    private fun throwUnknownCondition(error: StanzaError): Nothing =
            throw IllegalArgumentException("Unknown condition: ${error.condition} for type: ${error.type}")
}
