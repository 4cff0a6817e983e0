package com.solvarel.providers

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.functions.Function
import org.greenrobot.eventbus.EventBus

/**
 * Allows to construct Observable based on events from the default EventBus.
 *
 * Subscriber subscribes to and handles events using EventHandler created by handlerFactory.
 */
class EventBusObservable<Event>(
        private val handlerFactory: Function<Observer<in Event>, EventHandler<Event>>
) : Observable<Event>() {

    override fun subscribeActual(observer: Observer<in Event>) {
        // Each subscriber gets its own handler on the default bus.
        val handler = handlerFactory.apply(observer)
        EventBus.getDefault().register(handler)
        // Registration happens first, so events may reach the handler before onSubscribe returns.
        observer.onSubscribe(handler)
    }
}
