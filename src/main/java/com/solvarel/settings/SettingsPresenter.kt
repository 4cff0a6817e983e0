/*
 * Connects the settings interactor to the MVI base presenter: each intention maps to the action of
 * the same name, and the reducer folds the results into a settings state.
 */
package com.solvarel.settings

import com.solvarel.common.mvi.MVIBasePresenter

class SettingsPresenter(interactor: SettingsInteractor) : MVIBasePresenter<SettingsIntention, SettingsState, SettingsAction, SettingsResult>(interactor) {
	override val defaultState: SettingsState get() = SettingsState()
	override val lastStateIntention: SettingsIntention get() = SettingsIntention.GetLastState
	override fun intentionToActionMapper(): (SettingsIntention) -> SettingsAction = {
		when(it) {
			is SettingsIntention.Init -> SettingsAction.Init
			is SettingsIntention.GetLastState -> SettingsAction.GetLastState
			is SettingsIntention.Navigation -> SettingsAction.Navigation(it.navigation)
		}
	}
	/**
	 * Only UserData changes the state, by copying in its verification state; GetLastState returns
	 * the old state as it is.
	 */
	override fun stateReducer(): (SettingsState, SettingsResult) -> SettingsState = { old, r ->
		when(r) {
			is SettingsResult.UserData -> old.withEmailVerificationState(r.state)
			is SettingsResult.GetLastState -> old
		}
	}
}
