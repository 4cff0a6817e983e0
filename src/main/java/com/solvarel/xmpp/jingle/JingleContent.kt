package com.solvarel.xmpp.jingle

/**
 * The <content/> of a Jingle IQ: the session description and the transport.
 */
data class JingleContent(val name: String,
                         val description: JingleDescription?,
                         val transport: JingleTransport?)

/**
 * The RTP description: the session description text (SDP) of [media] and the md5 of the
 * dictionary it was packed with, empty when it was not.
 */
data class JingleDescription(val media: String?, val dictMd5: String = "")

/**
 * The ICE-UDP transport: its credentials and candidates.
 */
data class JingleTransport(val ufrag: String?, val pwd: String?, val candidates: List<JingleTransportCandidate>)
