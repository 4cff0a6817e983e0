/*
 * Answers the presenter sends back to the deep link screen, grouped by action: the Play services
 * check, the attempt to make them available, the invitation lookup and the running check.
 */
package com.solvarel.mgm.invite.deeplink

sealed class DeepLinkResult {
    data class ButtonActivityRunning(val isRunning: Boolean) : DeepLinkResult()

    object GoogleApiAvailable : DeepLinkResult()

    /**
     * value is the ConnectionResult code.
     */
    data class GoogleApiUnavailable(val value: Int) : DeepLinkResult()

    data class GoogleApiResolvable(val value: Int) : DeepLinkResult()

    object GoogleApiMade : DeepLinkResult()

    data class GoogleApiMakeFailed(val error: Throwable) : DeepLinkResult()

    object NoInvitation : DeepLinkResult()

    data class InvitationFound(val invitationId: String) : DeepLinkResult()
}
