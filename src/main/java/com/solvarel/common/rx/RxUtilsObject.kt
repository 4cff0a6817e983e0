package com.solvarel.common.rx

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import rx.Subscription

/**
 * Helpers for the code that still mixes RxJava 1 and 2: ending subscriptions that may be null and
 * converting streams between the two versions.
 */
object RxUtils {

    /** Ends each subscription that is not null and still subscribed. */
    @JvmStatic
    fun unsubscribe(vararg subscriptions: Subscription?) {
        subscriptions.forEach { subscription ->
            if (subscription != null && !subscription.isUnsubscribed) {
                subscription.unsubscribe()
            }
        }
    }

    @JvmStatic
    fun unsubscribe(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    @JvmStatic
    fun <T : Any> toV2Observable(observable: rx.Observable<T>): io.reactivex.Observable<T> =
        RxJavaInterop.toV2Observable(observable)

    @JvmStatic
    fun <T : Any> toRx2(observable: rx.Observable<T>): io.reactivex.Observable<T> = toV2Observable(observable)

    /** The version 1 stream as a version 2 one, e.g. a toolbar's clicks as events to subscribe to. */
    @JvmStatic
    fun <T : Any> asEvents(observable: rx.Observable<T>): io.reactivex.Observable<T> = toV2Observable(observable)

    /** The version 1 stream as a version 2 one delivered on the main thread. */
    @JvmStatic
    fun <T : Any> observeOnMain(observable: rx.Observable<T>): io.reactivex.Observable<T> =
        toV2Observable(observable).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> toV2Single(single: rx.Single<T>): io.reactivex.Single<T> = RxJavaInterop.toV2Single(single)

    @JvmStatic
    fun toV2Completable(completable: rx.Completable): io.reactivex.Completable = RxJavaInterop.toV2Completable(completable)

    @JvmStatic
    fun <T : Any> toV1Observable(source: ObservableSource<T>, strategy: BackpressureStrategy): rx.Observable<T> =
        RxJavaInterop.toV1Observable(source, strategy)
}
