package com.solvarel.jingle

/**
 * One Jingle request (XEP-0166), in or out: the session id, its initiator and responder, the
 * action, the session description (SDP) when the action carries one, the transport candidates,
 * the session-info payload (e.g. "ringing"), the termination reason and extra description
 * attributes (e.g. "dict-md5", the dictionary the description was packed with).
 */
data class JingleRequest(val sessionId: String,
                         val initiator: String,
                         val responder: String,
                         val action: JingleSession.Action,
                         val description: String? = null,
                         val transports: List<TransportCandidate> = emptyList(),
                         val info: String? = null,
                         val reason: String? = null,
                         val descriptionInfo: Map<String, String> = emptyMap())
