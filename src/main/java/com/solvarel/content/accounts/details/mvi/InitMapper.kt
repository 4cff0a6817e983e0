package com.solvarel.content.accounts.details.mvi

import io.reactivex.functions.Function

/**
 * Ignores the action's contents: an Init changes nothing by itself, the loads it starts do.
 */
internal object InitMapper : Function<OfficialAccountDetailsAction.Init, OfficialAccountDetailsResult> {

    override fun apply(it: OfficialAccountDetailsAction.Init): OfficialAccountDetailsResult =
        OfficialAccountDetailsResult.Idle

}
