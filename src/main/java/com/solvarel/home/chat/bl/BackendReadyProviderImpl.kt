/*
 * Tracks backend readiness as a boolean stream. A BehaviorSubject gets a starting value from
 * AppearanceReadyHandler when the object is built. After that, a BEEventsEnded event or a true
 * BEUsersParsed event sets it to true. A new subscriber first gets the latest value, then any
 * later changes.
 */
package com.solvarel.home.chat.bl

import android.content.Context
import com.solrevik.button.eventbus.common.BEEventsEnded
import com.solrevik.button.eventbus.common.BEUsersParsed
import com.solrevik.button.websocket.AppearanceReadyHandler
import com.solvarel.repositories.utils.EventBusObserverTransformer
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BackendReadyProviderImpl constructor(private val appContext: Context,
                                           private val scheduler: Scheduler)
    : BackendReadyProvider {

    private val subject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val eventBusObserverTransformer = EventBusObserverTransformer(this, scheduler)

    init {
        val appearanceReadyHandler = AppearanceReadyHandler.getInstance(appContext)
        // The seed is false unless both flags are true, so a subscriber always gets a value right
        // away. After this point the shown code only ever pushes true.
        subject.onNext(appearanceReadyHandler.isReady && appearanceReadyHandler.isReadyOrUsersReady)
    }

    override fun observeBackendReady(): Observable<Boolean> =
            subject.compose(eventBusObserverTransformer.subscribeToBus())

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: BEEventsEnded) {
        // The end of events alone marks the backend ready, whatever the users state is.
        subject.onNext(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: BEUsersParsed) {
        // Only a true BEUsersParsed emits, and it pushes true. A false value leaves the last
        // state unchanged.
        if (event.value) {
            subject.onNext(true)
        }
    }
}
