package com.solvarel.xmpp

import com.solvarel.xmpp.model.XmppStanza

/**
 * Sealed, so subclasses stay in this file and when-checks can be exhaustive.
 */
sealed class XmppError {

}

/** A stanza error of type cancel: the request failed for good. */
data class CancelError(val reason: Reason, val text: String?, val stanza: XmppStanza?) : XmppError() {
    enum class Reason {
        CONFLICT,
        FEATURE_NOT_IMPLEMENTED,
        GONE,
        ITEM_NOT_FOUND,
        REMOTE_SERVER_NOT_FOUND,
        SERVICE_UNAVAILABLE,
        NOT_ALLOWED
    }
}

/** A stanza error of type auth: retry after giving credentials. */
data class AuthError(val reason: Reason, val text: String?, val stanza: XmppStanza?) : XmppError() {
    enum class Reason {
        FORBIDDEN,
        NOT_AUTHORIZED,
        REGISTRATION_REQUIRED,
        SUBSCRIPTION_REQUIRED
    }
}

/** A stanza error of type modify: retry after changing the data sent. */
data class ModifyError(val reason: Reason, val text: String?, val stanza: XmppStanza?) : XmppError() {
    enum class Reason {
        BAD_REQUEST,
        JID_MALFORMED,
        NOT_ACCEPTABLE,
        POLICY_VIOLATION,
        UNDEFINED_CONDITION,
        REDIRECT
    }
}

/** A stanza error of type wait: retry after waiting. */
data class WaitError(val reason: Reason, val text: String?, val stanza: XmppStanza?) : XmppError() {
    enum class Reason {
        INTERNAL_SERVER_ERROR,
        RECIPIENT_UNAVAILABLE,
        REMOTE_SERVER_TIMEOUT,
        RESOURCE_CONSTRAINT,
        UNEXPECTED_REQUEST
    }
}

/** A stanza error of type continue: only a warning, whatever its condition. */
data class ContinueError(val text: String?, val stanza: XmppStanza?) : XmppError()
