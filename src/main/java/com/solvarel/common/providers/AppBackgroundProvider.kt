package com.solvarel.common.providers

import io.reactivex.Observable

/** Emits each time the app's UI goes out of sight. */
interface AppBackgroundProvider {

    val appWentBackground: Observable<Unit>
}
