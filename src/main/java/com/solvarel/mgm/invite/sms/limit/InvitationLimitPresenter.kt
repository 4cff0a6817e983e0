package com.solvarel.mgm.invite.sms.limit

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.mgm.invite.sms.limit.data.InvitationLimitRepository
import com.solvarel.mgm.invite.sms.limit.data.InvitationLimitUseCase
import com.solvarel.mgm.invite.sms.limit.source.InvitationLimit
import com.solvarel.mgm.invite.sms.limit.usecase.FetchLimitFromBackendUseCase
import com.solvarel.mgm.invite.sms.limit.usecase.SetDefaultLimitUseCase
import com.solvarel.mgm.invite.sms.limit.usecase.SetInviteesSelectedUseCase
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction

/**
 * Runs the invitation limit intentions and turns the stored limit and the current selection into
 * view states.
 */
class InvitationLimitPresenter(
        private val scheduler: Scheduler,
        private val setInviteesSelectedUseCase: SetInviteesSelectedUseCase,
        private val setDefaultLimitUseCase: SetDefaultLimitUseCase,
        private val fetchLimitUseCase: FetchLimitFromBackendUseCase,
        private val selectionRepository: InvitationLimitUseCase,
        private val limitRepository: InvitationLimitRepository
) : MVIInteractor<InvitationLimitIntention, InvitationLimitViewState> {

    override fun actionProcessor(): ObservableTransformer<in InvitationLimitIntention, out InvitationLimitViewState> =
            ObservableTransformer<InvitationLimitIntention, InvitationLimitViewState> { actions ->
                actions.flatMap { action -> process(action) }
            }

    private fun process(action: InvitationLimitIntention): Observable<InvitationLimitViewState> = when (action) {
        // Run in place, not on a worker: done before Initialize's fetch starts, so it can't overwrite the fetched limit.
        is InvitationLimitIntention.SetDefaults ->
            setDefaultLimitUseCase.execute().onErrorComplete().toObservable<InvitationLimitViewState>()
        is InvitationLimitIntention.UsersSelected ->
            setInviteesSelectedUseCase.execute(action.count).onErrorComplete().subscribeOn(scheduler).toObservable<InvitationLimitViewState>()
        is InvitationLimitIntention.Initialize -> {
            // Without an answer from the backend the stored (default) limit stays in force.
            val fetch: Observable<InvitationLimitViewState> =
                    fetchLimitUseCase.execute().onErrorComplete().subscribeOn(scheduler).toObservable<InvitationLimitViewState>()
            val states: Observable<InvitationLimitViewState> = Observable.combineLatest(
                    limitRepository.observe(),
                    selectionRepository.observeSelection(),
                    BiFunction<InvitationLimit, Int, InvitationLimitViewState> { limit, selected -> toState(limit, selected) })
            Observable.merge(fetch, states)
        }
    }

    /**
     * No invitation left today: daily limit reached. As many selected as may still be invited:
     * selection limit reached. Some invitations already used: the remaining count is shown.
     */
    private fun toState(limit: InvitationLimit, selected: Int): InvitationLimitViewState {
        val remaining = limit.total - limit.used
        return when {
            remaining <= 0 -> InvitationLimitViewState.DailyLimitReached(limit)
            selected >= remaining -> InvitationLimitViewState.SelectionLimitReached(limit)
            limit.used > 0 -> InvitationLimitViewState.SomeInvitationsWereSent(limit)
            else -> InvitationLimitViewState.Invisible(limit)
        }
    }
}
