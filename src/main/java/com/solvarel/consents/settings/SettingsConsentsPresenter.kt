/*
 * Turns consent-settings screen intentions into actions, then folds the interactor's results into
 * one screen state, using the flow of the MVI base presenter. Each intention maps to exactly one
 * action. Save first converts the current rows into answers. The reducer rebuilds, toggles or
 * flags the item list. Loaded results are expanded into view models by buildViewModels.
 * ConsentUpdated replaces only the matching row, so the order set at load time is kept afterward.
 */
package com.solvarel.consents.settings

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.text.isNotNullOrEmpty
import com.solvarel.consents.models.ConsentLabel
import com.solvarel.consents.models.UserDecision
import com.solvarel.consents.models.UserDecisionAnswer
import com.solvarel.consents.models.UserDecisionState

class SettingsConsentsPresenter constructor(interactor: SettingsConsentsInteractor) :
    MVIBasePresenter<SettingsConsentsIntention, SettingsConsentsState, SettingsConsentsAction, SettingsConsentsResult>(
        interactor
    ) {

    /**
     * The starting state is not loading, has no items and is not saved; error keeps its default
     * value.
     */
    override val defaultState: SettingsConsentsState
        get() = SettingsConsentsState(isLoading = false, items = emptyList(), saved = false)

    /**
     * Returned as the last-state intention; the mapper below turns Load into GetLastState.
     */
    override val lastStateIntention: SettingsConsentsIntention
        get() = SettingsConsentsIntention.Load

    /**
     * Init and SubtitleClick both reload and pass on their consentsUpdateRequired flag, while Load
     * only asks for the last state. LinkClick and OpenDeeplink both become OpenLink.
     */
    override fun intentionToActionMapper(): (intention: SettingsConsentsIntention) -> SettingsConsentsAction {
        return { intention ->
            when (intention) {
                is SettingsConsentsIntention.Init -> SettingsConsentsAction.Load(intention.consentsUpdateRequired)
                is SettingsConsentsIntention.SubtitleClick -> SettingsConsentsAction.Load(intention.consentsUpdateRequired)
                is SettingsConsentsIntention.Load -> SettingsConsentsAction.GetLastState
                is SettingsConsentsIntention.ConsentChecked -> SettingsConsentsAction.CheckConsent(
                    intention.viewModel.id,
                    intention.checked
                )
                is SettingsConsentsIntention.Save -> SettingsConsentsAction.Save(
                    mapViewModelsToUserDecisionAnswers(
                        intention.viewModels
                    )
                )
                is SettingsConsentsIntention.LinkClick -> SettingsConsentsAction.OpenLink(intention.url)
                is SettingsConsentsIntention.ErrorOccurred -> SettingsConsentsAction.ShowError(intention.message)

                is SettingsConsentsIntention.OpenDeeplink -> SettingsConsentsAction.OpenLink(
                    intention.url
                )
            }

        }
    }

    /**
     * Loading clears any earlier error. Saved also clears it and sets saved. Failure keeps the old
     * items and only records the error. ConsentUpdated leaves isLoading as it was, and Idle
     * returns an unchanged copy.
     */
    override fun stateReducer(): (state: SettingsConsentsState, result: SettingsConsentsResult) -> SettingsConsentsState {
        return { prevState: SettingsConsentsState, settingsConsentsResult: SettingsConsentsResult ->
            when (settingsConsentsResult) {
                is SettingsConsentsResult.Idle -> prevState.copy()
                SettingsConsentsResult.Loading -> prevState.copy(
                    isLoading = true, error = null
                )
                is SettingsConsentsResult.Loaded -> prevState.copy(
                    isLoading = false, items = buildViewModels(
                        settingsConsentsResult.primary,
                        settingsConsentsResult.userDecisions,
                        settingsConsentsResult.updateOnly
                    )
                )
                is SettingsConsentsResult.Failure -> prevState.copy(
                    isLoading = false, error = settingsConsentsResult.error
                )
                is SettingsConsentsResult.ConsentUpdated -> prevState.copy(
                    items = updateChecked(
                        prevState.items,
                        settingsConsentsResult.id,
                        settingsConsentsResult.checked
                    )
                )
                SettingsConsentsResult.Saved -> prevState.copy(
                    isLoading = false, saved = true, error = null
                )
            }

        }
    }

    // When not in update-only mode and there are several decisions, a divider and all
    // non-registration consents come first; the primary decision is always added last.
    private fun buildViewModels(
        userDecision: UserDecision,
        userDecisions: List<UserDecision>,
        updateOnly: Boolean
    ): List<SettingsConsentsViewModel> {
        val viewModels = mutableListOf<SettingsConsentsViewModel>()

        // With updateOnly false and decisions [A, R], where R has the registration type, the list
        // is header, A, then the primary. With a single decision, only the primary row is built.
        if (!updateOnly && userDecisions.size > 1) {
            viewModels.add(SettingsConsentsHeaderViewModel)
            userDecisions.forEach { consent ->
                if (consent.type != ConsentLabel.REGISTRATION.type) {
                    viewModels.add(
                        mapUserDecisionToViewModel(
                            consent, updateOnly
                        )
                    )
                }
            }
        }

        viewModels.add(mapUserDecisionToViewModel(userDecision, updateOnly))

        return viewModels
    }

    private fun mapUserDecisionToViewModel(
        userDecision: UserDecision,
        updateOnly: Boolean
    ): SettingsConsentsViewModel {
        // In update-only mode every row starts checked, and its title is the subtitle when that is
        // non-empty. Otherwise the title is used, and checked is true only for state ALLOWED.
        return if (updateOnly) {
            SettingsConsentsItemViewModel(
                id = userDecision.id,
                title = if(userDecision.subtitle.isNotNullOrEmpty()) userDecision.subtitle!! else userDecision.title,
                isRegistration = userDecision.type == ConsentLabel.REGISTRATION.type,
                checked = true
            )
        } else {
            SettingsConsentsItemViewModel(
                id = userDecision.id,
                title = userDecision.title,
                isRegistration = userDecision.type == ConsentLabel.REGISTRATION.type,
                checked = userDecision.state == UserDecisionState.ALLOWED
            )
        }
    }

    private fun mapViewModelsToUserDecisionAnswers(viewModels: List<SettingsConsentsViewModel>): List<UserDecisionAnswer> {
        // The header and any other non-item view models are dropped, so only consent rows become
        // answers, in list order.
        return viewModels.filterIsInstance<SettingsConsentsItemViewModel>().map {
            UserDecisionAnswer(it.id, it.checked)
        }
    }

    private fun updateChecked(
        viewModels: List<SettingsConsentsViewModel>,
        id: String,
        checked: Boolean
    ): List<SettingsConsentsViewModel> {
        // Rows are matched by id. A repeated id updates every match, and an unknown id returns an
        // equal list. map builds a new list, so the previous state's list stays as it was.
        return viewModels.map { viewModel ->
            if (viewModel is SettingsConsentsItemViewModel && viewModel.id == id) {
                viewModel.copy(checked = checked)
            } else {
                viewModel
            }
        }
    }
}
