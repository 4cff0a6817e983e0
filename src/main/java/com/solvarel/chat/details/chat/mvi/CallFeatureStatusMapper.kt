/*
 * Wraps each CallFeature value unchanged in a CallFeatureStatusChanged result so it can be emitted
 * as a ChatResult.
 */
package com.solvarel.chat.details.chat.mvi

import io.reactivex.functions.Function

object CallFeatureStatusMapper : Function<CallFeature, ChatResult.CallFeatureStatusChanged> {

    override fun apply(callFeature: CallFeature): ChatResult.CallFeatureStatusChanged = ChatResult.CallFeatureStatusChanged(callFeature)
}
