package com.solvarel.common.android.utils

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent

/**
 * A value made on first use and dropped when its owner stops, so it is made again after a restart
 * and holds nothing of a stopped screen.
 */
class Lazy<T>(owner: LifecycleOwner, private val initializer: () -> T) : LifecycleObserver {

    private var value: T? = null

    init {
        owner.lifecycle.addObserver(this)
    }

    fun get(): T = value ?: initializer().also { value = it }

    fun isInitialized(): Boolean = value != null

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun destroy() {
        value = null
    }
}
