/*
 * Requests the deep link screen sends to its presenter, one per step of the flow. The two data
 * classes carry the activity or intent that their step needs.
 */
package com.solvarel.mgm.invite.deeplink

import android.app.Activity
import android.content.Intent

sealed class DeepLinkAction {
    object CheckButtonActivityAction : DeepLinkAction()

    object CheckGoogleApiAvailability : DeepLinkAction()

    data class MakeGoogleApiAvailable(val activity: Activity) : DeepLinkAction()

    data class RetreiveInvitation(val intent: Intent) : DeepLinkAction()
}
