/*
 * Lets callers subscribe to a Completable with the error handler first, and both handlers are
 * optional.
 */
package com.solvarel.common.rx

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

fun Completable.subscribe(
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {}
): Disposable {
    return this.subscribe(onComplete, onError)
}
