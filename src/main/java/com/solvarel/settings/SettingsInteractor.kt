/*
 * Turns settings actions into results for an MVI flow. Actions are split by type. Init follows the
 * identity repository and reports the email verification state. Navigation opens a settings screen
 * through the router. GetLastState passes straight through. Navigation and GetLastState both emit
 * GetLastState, which the presenter's reducer treats as no change, so only Init alters what is
 * shown. All work is observed on the injected scheduler.
 */
package com.solvarel.settings

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.identity.IdentityRepository
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

class SettingsInteractor(private val identityRepository: IdentityRepository,
						 private val router: SettingsRouter,
						 private val scheduler: Scheduler)
	: MVIInteractor<SettingsAction, SettingsResult> {
	private val initProcessor =
		ObservableTransformer<SettingsAction, SettingsResult> { action: Observable<SettingsAction> ->
			action
				.observeOn(scheduler)
				.switchMap { identityRepository.observeIdentity() }
				.map {
					val result = when {
						it.isEmailVerified() -> UserEmailVerificationState.VERIFIED
						!it.isEmailVerified() -> UserEmailVerificationState.NOT_VERIFIED
						else -> UserEmailVerificationState.NOT_DEFINED
					}
					return@map SettingsResult.UserData(result)
				}
		}

	private val navigationProcessor =
		ObservableTransformer<SettingsAction.Navigation, SettingsResult> { actions ->
			actions
				.observeOn(scheduler)
				.map { it.navigation }
				.map {
					when (it) {
						SettingsNavigation.PROFILE -> router.openProfile()
						SettingsNavigation.PRIVACY -> router.openPrivacy()
						SettingsNavigation.CHAT -> router.openChat()
						SettingsNavigation.LEGAL_CONSENTS -> router.openLegalConsents()
						SettingsNavigation.GENERAL -> router.openGeneral()
						SettingsNavigation.ABOUT -> router.openAbout()
						SettingsNavigation.FEEDBACK -> router.openFeedback()
						SettingsNavigation.OFFICIAL_ACCOUNT -> router.openOfficialAccount()
						else -> {
						}
					}
					// Emitted after every navigation, including values the when does not list, so
					// each navigation action yields exactly one result.
					return@map SettingsResult.GetLastState
				}
		}

	override fun actionProcessor(): ObservableTransformer<in SettingsAction, out SettingsResult> = ObservableTransformer<SettingsAction, SettingsResult> { action ->
		action
			.observeOn(scheduler)
			.publish { act ->
				Observable.merge(listOf(
					act.ofType(SettingsAction.Init::class.java)
						.compose(initProcessor),
					act.ofType(SettingsAction.Navigation::class.java)
						.compose(navigationProcessor),
					act.ofType(SettingsAction.GetLastState::class.java)
						.map { SettingsResult.GetLastState }))
			}
	}

}
