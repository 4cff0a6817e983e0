/*
 * What the confirm number view sends; OpenLinkIntention alone carries data, the url to open.
 */
package com.solvarel.onboarding.confirmnumber

sealed class ConfirmNumberIntention {
    object Init : ConfirmNumberIntention()
    object GetLastStateIntention : ConfirmNumberIntention()
    object NavigateNext : ConfirmNumberIntention()
    object ChangePhoneNumber : ConfirmNumberIntention()
    data class OpenLinkIntention(val url: String) : ConfirmNumberIntention()
}
