/*
 * Rx Action that posts a new BEOffersChanged event on the default EventBus each time it runs.
 */
package com.solvarel.content.contentfull

import com.solrevik.button.eventbus.common.BEOffersChanged
import io.reactivex.functions.Action
import org.greenrobot.eventbus.EventBus

object OffersChangedNotifier : Action {
    override fun run() {
        EventBus.getDefault().post(BEOffersChanged())
    }
}
