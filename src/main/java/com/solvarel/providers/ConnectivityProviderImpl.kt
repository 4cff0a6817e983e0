/*
 * Exposes network connectivity as a stream of booleans. A behavior subject starts from the current
 * connection state, and bus network-change events push new values into it. Subscribers receive
 * values on the given scheduler, with repeats dropped.
 */
package com.solvarel.providers

import com.solrevik.button.eventbus.common.network.BENetworkConnectionChanged
import com.solrevik.button.utils.ConnectionState
import com.solvarel.repositories.utils.EventBusObserverTransformer
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConnectivityProviderImpl(
        private val scheduler: Scheduler
) : ConnectivityProvider {

    /**
     * Serialized because connectivityChanged runs on bus background threads, so onNext may be
     * called concurrently. A new subscriber first gets the latest value.
     */
    private val stateSubject = BehaviorSubject.createDefault(ConnectionState.isConnected()).toSerialized()
    private val eventBusObserverTransformer = EventBusObserverTransformer(this, scheduler, DEBOUNCE)

    /**
     * Consecutive equal values are dropped, so true, true, false reaches subscribers as true,
     * false.
     */
    override fun observeConnectivityStateChanges(): Observable<Boolean> =
        stateSubject
                .compose(eventBusObserverTransformer.subscribeToBus())
                .observeOn(scheduler)
                .distinctUntilChanged()

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun connectivityChanged(event: BENetworkConnectionChanged) {
        stateSubject.onNext(event.value)
    }

    companion object {
        private const val DEBOUNCE = 0L
    }
}
