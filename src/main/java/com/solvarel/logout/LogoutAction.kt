/*
 * Actions the logout interactor turns into results; each is a stateless singleton.
 */
package com.solvarel.logout

sealed class LogoutAction {
    object Init : LogoutAction()
    object StartOnboarding : LogoutAction()
    object GetLastState : LogoutAction()
}
