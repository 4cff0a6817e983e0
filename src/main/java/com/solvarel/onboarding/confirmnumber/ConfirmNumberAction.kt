/*
 * Actions of the confirm number step; only a link click carries data, the clicked url.
 */
package com.solvarel.onboarding.confirmnumber

sealed class ConfirmNumberAction {
    object ConfirmNumberActionInit : ConfirmNumberAction()
    object GetLastState : ConfirmNumberAction()
    object NavigateNext : ConfirmNumberAction()
    object ChangePhoneNumber : ConfirmNumberAction()
    data class LinkClick(val url: String) : ConfirmNumberAction()
}
