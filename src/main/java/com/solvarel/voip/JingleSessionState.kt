package com.solvarel.voip

import com.solvarel.jingle.JingleSession
import com.solvarel.xmpp.jingle.Reason

/**
 * A state of the current call as the call screens render it: the session state, when the call
 * was accepted (epoch milliseconds, 0 before) and, once it ended, why.
 */
data class JingleSessionState(val state: JingleSession.SessionState,
                              val acceptedTime: Long = 0L,
                              val reason: Reason? = null)
