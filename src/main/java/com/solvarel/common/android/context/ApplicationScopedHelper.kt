/*
 * Reports the app going to the background as a Unit event, taken from the application's
 * memory-trim callback. Subscribers get only the events that happen after they subscribe.
 */
package com.solvarel.common.android.context

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import com.solvarel.common.providers.AppBackgroundProvider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Watches the application's memory trims: TRIM_MEMORY_UI_HIDDEN means its UI went out of sight.
 */
class ApplicationScopedHelper(val application: Application) : AppBackgroundProvider {

    private val background = PublishSubject.create<Unit>()

    override val appWentBackground: Observable<Unit> = background.hide()

    init {
        application.registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onTrimMemory(level: Int) {
                // Only this exact level emits. Other levels, including higher ones such as
                // TRIM_MEMORY_BACKGROUND, pass without an event.
                if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                    background.onNext(Unit)
                }
            }

            // ComponentCallbacks2 requires these two callbacks, and both are left empty.
            override fun onConfigurationChanged(newConfig: Configuration) = Unit

            override fun onLowMemory() = Unit
        })
    }
}
