/*
 * Delivers success or completion through Single, Completable and Maybe emitters only while the
 * emitter is not disposed. Results that arrive after the subscriber has disposed are dropped
 * instead of being passed to the emitter.
 */
package com.solvarel.common.rx

import io.reactivex.CompletableEmitter
import io.reactivex.MaybeEmitter
import io.reactivex.SingleEmitter

fun <T : Any> SingleEmitter<T>.tryOnSuccess(value: T) {
    if (!this.isDisposed) {
        this.onSuccess(value)
    }
}

fun CompletableEmitter.tryOnComplete() {
    if (!this.isDisposed) {
        this.onComplete()
    }
}

fun <T : Any> MaybeEmitter<T>.tryOnSuccess(value: T) {
    if (!this.isDisposed) {
        this.onSuccess(value)
    }
}

fun <T> MaybeEmitter<T>.tryOnComplete() {
    if (!this.isDisposed) {
        this.onComplete()
    }
}
