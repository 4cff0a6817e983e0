package com.solvarel.mgm.invite.deeplink.impl

import io.reactivex.Single

/**
 * Whether the app's main screen is already running, so an invitation link can go to it.
 */
interface CheckButtonActivityRunningCase {
    fun execute(): Single<Boolean>
}
