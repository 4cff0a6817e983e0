package com.solvarel.common.instrumentation

import android.os.Looper
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The start's [ThreadSwitch]: work that RxJava 2 switches to the main thread is posted to the main
 * looper as asynchronous messages, so it does not wait behind the frames drawn in between.
 */
class ThreadSwitchInstrumentation : Instrumentation, ThreadSwitch {

    override fun initialise() {
        val mainThread = AndroidSchedulers.from(Looper.getMainLooper(), true)
        RxAndroidPlugins.setMainThreadSchedulerHandler { mainThread }
    }
}
