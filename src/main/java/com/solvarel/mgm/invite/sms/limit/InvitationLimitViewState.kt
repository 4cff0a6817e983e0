/*
 * Represents the states of an invitation-limit view, each holding the limit and whether more may
 * be selected; only SelectionLimitReached and DailyLimitReached forbid further selection.
 */
package com.solvarel.mgm.invite.sms.limit

import com.solvarel.mgm.invite.sms.limit.source.InvitationLimit

/**
 * Each subclass fixes canSelectMore itself, so callers pick the state and never set the flag
 * directly.
 */
sealed class InvitationLimitViewState(
        open val limit: InvitationLimit,
        open val canSelectMore: Boolean
) {
    data class Invisible(override val limit: InvitationLimit) : InvitationLimitViewState(limit, true)

    data class SelectionLimitReached(override val limit: InvitationLimit) : InvitationLimitViewState(limit, false)

    data class SomeInvitationsWereSent(override val limit: InvitationLimit) : InvitationLimitViewState(limit, true)

    data class DailyLimitReached(override val limit: InvitationLimit) : InvitationLimitViewState(limit, false)
}
