package com.solvarel.jingle

/**
 * Told of every state change of a [JingleSession] it is added to, before and after the change.
 */
interface StateListener {

    fun beforeStateUpdate(oldState: JingleSession.SessionState, newState: JingleSession.SessionState)

    fun afterStateUpdate(oldState: JingleSession.SessionState, newState: JingleSession.SessionState)
}
