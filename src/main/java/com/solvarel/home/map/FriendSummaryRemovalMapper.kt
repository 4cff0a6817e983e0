/*
 * Ignores the removal action's contents and always answers with the single FriendSummaryRemoval
 * result.
 */
package com.solvarel.home.map

import io.reactivex.functions.Function

object FriendSummaryRemovalMapper: Function<VeonMapAction.FriendSummaryRemoval, VeonMapResult.FriendSummaryRemoval> {
    override fun apply(it: VeonMapAction.FriendSummaryRemoval): VeonMapResult.FriendSummaryRemoval {
        return VeonMapResult.FriendSummaryRemoval
    }
}
