package com.solvarel.common.rx

import com.jaldatro.common.rx.loaders.stateful.StatefulState
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** The version 1 stream as a version 2 one. */
fun <T : Any> rx.Observable<T>.toV2(): Observable<T> = RxJavaInterop.toV2Observable(this)

fun <T : Any> rx.Observable<T>.toRx2(): Observable<T> = RxJavaInterop.toV2Observable(this)

fun <T : Any> rx.Observable<T>.fromRx1(): Observable<T> = RxJavaInterop.toV2Observable(this)

/** The version 1 stream as a version 2 one delivered on the main thread. */
fun <T : Any> rx.Observable<T>.observeOnMain(): Observable<T> =
        RxJavaInterop.toV2Observable(this).observeOn(AndroidSchedulers.mainThread())

/** Like [observeOnMain]: safe for touching views in the subscriber. */
fun <T : Any> rx.Observable<T>.toUiSafe(): Observable<T> = observeOnMain()

/** The version 1 stream as a version 2 Flowable that keeps the latest value on overflow. */
fun <T : Any> rx.Observable<T>.toFlowable(): Flowable<T> =
        RxJavaInterop.toV2Observable(this).toFlowable(BackpressureStrategy.LATEST)

fun rx.Completable.toCompletable(): Completable = RxJavaInterop.toV2Completable(this)

@JvmName("toV2Of")
fun <T : Any> toV2(observable: rx.Observable<T>): Observable<T> = RxJavaInterop.toV2Observable(observable)

@JvmName("toV2Of")
fun <T : Any> toV2(single: rx.Single<T>): Single<T> = RxJavaInterop.toV2Single(single)

@JvmName("toV2Of")
fun toV2(completable: rx.Completable): Completable = RxJavaInterop.toV2Completable(completable)

fun <T : Any> toObservable(observable: rx.Observable<T>): Observable<T> = RxJavaInterop.toV2Observable(observable)

/** Subscribes, handing errors to [onError] and ignoring completion. */
fun Completable.subscribe2(onError: (Throwable) -> Unit, onComplete: () -> Unit = {}): Disposable =
        subscribe(onComplete, onError)

/**
 * The request's outcome as a state: [StatefulState.Success] with the value, or
 * [StatefulState.FetchingError] instead of an error, so the stream itself never fails (its caller
 * shows the fetching itself).
 */
fun <T> Single<T>.toStateful(): Observable<StatefulState<T>> =
        toObservable()
                .map<StatefulState<T>> { StatefulState.Success(it) }
                .onErrorReturn { StatefulState.FetchingError(it) }

fun Completable.toStateful(): Observable<StatefulState<Unit>> = toSingleDefault(Unit).toStateful()
