/*
 * Summarises a Jingle call for listeners and call logs. fromJingleSession reads the direction,
 * answered and ringing flags, reason and duration from the session, and keeps the session itself.
 * getGeneralType then folds the direction, answer and reason into one category.
 */
package com.solvarel.jingle.event

import com.solvarel.jingle.JingleSession
import com.solvarel.jingle.JingleSession.Reason
import com.solvarel.jingle.OutboundJingleSession

class CallEvent (
        val direction: Direction,
        val answer: Boolean,
        val ring: Boolean,
        val reason: JingleSession.Reason,
        val duration: Long,
        var session: JingleSession?
) {

    interface CallEventListener {
        fun onCallEvent(callEvent: CallEvent)
    }

    companion object {
        /**
         * Any session that isn't an OutboundJingleSession counts as inbound.
         */
        fun getDirection(session: JingleSession): Direction =
                if (session is OutboundJingleSession) Direction.OUTBOUND else Direction.INBOUND

        /**
         * Plain subtraction in the session's own time unit. For example, start 1000 and end 4500
         * give 3500.
         */
        fun getDuration(session: JingleSession): Long =
                 session.endTime() - session.startTime()

        fun fromJingleSession(session: JingleSession): CallEvent {
            val direction = getDirection(session)
            val answer = session.isAnswered()
            val ring = session.isRinging()
            val reason = session.reason()
            val duration = getDuration(session)
            return CallEvent(direction, answer, ring, reason, duration, session)
        }
    }

    fun getGeneralType(): GeneralType {
            return when (direction) {
                // Inbound: answered wins. Otherwise only FAILED_APPLICATION means failure, and
                // every other reason, CANCEL included, becomes MISSED.
                Direction.INBOUND -> when {
                    answer -> GeneralType.INBOUND_ANSWERED
                    reason != Reason.FAILED_APPLICATION -> GeneralType.MISSED
                    else -> GeneralType.FAILED
                }
                // Outbound: answered wins, then CANCEL, then FAILED_APPLICATION. An unanswered
                // call ending for any other reason is PLACED.
                Direction.OUTBOUND -> when {
                    answer -> GeneralType.OUTBOUND_ANSWERED
                    reason == Reason.CANCEL -> GeneralType.CANCEL
                    reason == Reason.FAILED_APPLICATION -> GeneralType.FAILED
                    else -> GeneralType.PLACED
                }
            }
        }

    enum class Direction {
        OUTBOUND,
        INBOUND
    }


    enum class GeneralType {
        PLACED,
        OUTBOUND_ANSWERED,
        INBOUND_ANSWERED,
        MISSED,
        FAILED,
        CANCEL
    }

}
