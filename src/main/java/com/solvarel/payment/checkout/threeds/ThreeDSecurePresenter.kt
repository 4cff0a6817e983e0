/*
 * Maps 3-D Secure screen intentions to actions for the interactor and folds the interactor's
 * results into ThreeDSecureState through the MVIBasePresenter pipeline. Start becomes Load with
 * its payment id and 3-D Secure data, an intercepted URL becomes Process, and Reset becomes Reset.
 * LoadPage and PostPage results each store a navigation event wrapped in MviValue, telling the
 * view to load or post to a URL.
 */
package com.solvarel.payment.checkout.threeds

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import javax.inject.Inject

class ThreeDSecurePresenter @Inject constructor(
        interactor: ThreeDSecureInteractor
) : MVIBasePresenter<ThreeDSecureIntention, ThreeDSecureState, ThreeDSecureAction, ThreeDSecureResult>(
        interactor
) {
    override val defaultState: ThreeDSecureState
        get() = ThreeDSecureState()

    /**
     * Reset is the intention the base presenter is given for its last-state slot.
     */
    override val lastStateIntention: ThreeDSecureIntention
        get() = ThreeDSecureIntention.Reset

    override fun intentionToActionMapper(): (ThreeDSecureIntention) -> ThreeDSecureAction = { intention ->
        when (intention) {
            is ThreeDSecureIntention.Start -> {
                intention.run {
                    ThreeDSecureAction.Load(paymentId = paymentId, threeDSecure = threeDSecure)
                }
            }
            is ThreeDSecureIntention.UrlIntercepted -> ThreeDSecureAction.Process(intention.url)
            is ThreeDSecureIntention.Reset -> ThreeDSecureAction.Reset
        }
    }

    override fun stateReducer(): (ThreeDSecureState, ThreeDSecureResult) -> ThreeDSecureState = { prevState, result ->
        when (result) {
            is ThreeDSecureResult.LoadPage -> prevState.copy(
                    navigationEvent = MviValue(ThreeDSecureNavigation.LoadNavigation(result.url))
            )
            is ThreeDSecureResult.PostPage -> prevState.copy(
                    navigationEvent = MviValue(ThreeDSecureNavigation.PostNavigation(url = result.url, postData = result.postData))
            )
            is ThreeDSecureResult.Dismissed -> prevState.copy()
        }
    }
}
