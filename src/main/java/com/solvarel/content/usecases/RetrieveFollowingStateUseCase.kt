/*
 * Works out the follow status from a list of M3 elements. It takes the first element whose key
 * matches either the follow-button key or the official-account follow key, and turns it into a
 * follow model. The state of that model's first payload entry decides between TRUE and FALSE. If
 * no element matches, ALWAYS is returned.
 */
package com.solvarel.content.usecases

import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.m3.toFollowButtonModel
import com.solvarel.m3.model.M3ElementModel
import io.reactivex.Single
import javax.inject.Inject

class RetrieveFollowingStateUseCase @Inject constructor() {
    fun execute(elements: List<M3ElementModel>): Single<OfficialAccountFollowStatus> {
        // fromCallable puts off the scan until the Single is subscribed.
        return Single.fromCallable {
            with(elements.firstOrNull {
                (it.key == ContentElementKey.FOLLOW_BUTTON.key) || (it.key == ContentElementKey.OA_FOLLOW.key) }) {
                // this is null when no element matched, so followModel is null too.
                val followModel = this?.toFollowButtonModel()
                if (followModel == null) {
                    OfficialAccountFollowStatus.ALWAYS
                } else {
                    if (followModel.payload.first().state) {
                        OfficialAccountFollowStatus.TRUE
                    } else {
                        OfficialAccountFollowStatus.FALSE
                    }
                }
            }
        }
    }
}
