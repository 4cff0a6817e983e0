/*
 * Routes a stream of deep-link actions through the interactor's transformer to produce a stream of
 * results.
 */
package com.solvarel.mgm.invite.deeplink

import io.reactivex.Observable

class DeepLinkPresenter(private val interactor: DeeplinkInteractor) {
    fun processAction(action: Observable<DeepLinkAction>): Observable<DeepLinkResult> = action.compose(interactor.actionProcessor())
}
