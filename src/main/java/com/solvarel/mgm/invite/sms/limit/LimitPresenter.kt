/*
 * Wires the invitation limit MVI screen: intentions pass unchanged to InvitationLimitPresenter,
 * and each state it emits replaces the one before.
 */
package com.solvarel.mgm.invite.sms.limit

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.mgm.invite.sms.limit.source.InvitationLimit

/**
 * The presenter of [InvitationLimitLayout]: intentions go to the interactor, whose states are
 * shown as they come.
 */
class LimitPresenter(interactor: InvitationLimitPresenter) :
        MVIBasePresenter<InvitationLimitIntention, InvitationLimitViewState, InvitationLimitIntention, InvitationLimitViewState>(interactor) {

    /**
     * Until the first state arrives, the view is hidden with the default limit of 10 total and 0
     * used.
     */
    override val defaultState: InvitationLimitViewState = InvitationLimitViewState.Invisible(InvitationLimit())

    override val lastStateIntention: InvitationLimitIntention = InvitationLimitIntention.Initialize

    override fun intentionToActionMapper(): (intention: InvitationLimitIntention) -> InvitationLimitIntention = { it }

    /**
     * The old state is ignored because the interactor already emits complete states, so nothing
     * needs merging.
     */
    override fun stateReducer(): (state: InvitationLimitViewState, result: InvitationLimitViewState) -> InvitationLimitViewState =
            { _, result -> result }
}
