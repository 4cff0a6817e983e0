/*
 * Keeps listeners per event in a map guarded by its own lock. A post from the main thread runs the
 * listeners at once; from any other thread it is queued on the main looper, so listeners always
 * run on the main thread.
 */
package com.lorrovia.sdk.ubform.bus

import android.os.Bundle
import android.os.Handler
import android.os.Looper

/**
 * The SDK's event bus: listeners subscribed to an event get each post of it, on the main thread.
 */
object Bus {

    interface Listener {
        fun onEvent(event: BusEvent, bundle: Bundle?)
    }

    private val listeners = HashMap<BusEvent, MutableList<Listener>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun subscribe(event: BusEvent, listener: Listener) {
        synchronized(listeners) {
            val eventListeners = listeners.getOrPut(event) { ArrayList() }
            // A listener subscribed twice is still called once per post.
            if (!eventListeners.contains(listener)) eventListeners.add(listener)
        }
    }

    @JvmStatic
    fun unsubscribe(event: BusEvent, listener: Listener) {
        synchronized(listeners) {
            listeners[event]?.remove(listener)
        }
    }

    @JvmStatic
    fun post(event: BusEvent, bundle: Bundle?) {
        // Delivery works on a copy taken here, so a listener may unsubscribe while being called.
        val receivers = synchronized(listeners) { listeners[event]?.toList() ?: emptyList() }
        val deliver = Runnable { receivers.forEach { it.onEvent(event, bundle) } }
        if (Looper.myLooper() == Looper.getMainLooper()) deliver.run() else mainHandler.post(deliver)
    }
}
