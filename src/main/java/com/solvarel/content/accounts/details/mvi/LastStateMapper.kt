/*
 * Maps each GetLastState action to the single LastState result object, without reading anything
 * from the action.
 */
package com.solvarel.content.accounts.details.mvi

import io.reactivex.functions.Function

internal object LastStateMapper : Function<OfficialAccountDetailsAction.GetLastState, OfficialAccountDetailsResult.LastState> {

    override fun apply(it: OfficialAccountDetailsAction.GetLastState): OfficialAccountDetailsResult.LastState =
        OfficialAccountDetailsResult.LastState

}
