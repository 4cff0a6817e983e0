/*
 * Contract for reading an invitation out of an Intent, delivered asynchronously as a single RxJava
 * result.
 */
package com.solvarel.mgm.invite.deeplink.usecase

import android.content.Intent
import com.solvarel.mgm.invite.deeplink.impl.RetreiveInvitation
import io.reactivex.Single

interface RetreiveInvitationCase {
    fun execute(intent: Intent): Single<RetreiveInvitation>
}
