/*
 * Extension functions convert RxJava 1 Observable, Single and Completable into RxJava 2 types, and
 * an RxJava 2 ObservableSource back into RxJava 1, each by delegating to RxJavaInterop.
 */
package com.solvarel.common.rx

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.ObservableSource
import rx.Completable
import rx.Observable
import rx.Single

fun <T : Any> Observable<T>.toV2Observable(): io.reactivex.Observable<T> = RxJavaInterop.toV2Observable(this)

fun <T : Any> Single<T>.toV2Single(): io.reactivex.Single<T> = RxJavaInterop.toV2Single(this)

fun Completable.toV2Completable(): io.reactivex.Completable = RxJavaInterop.toV2Completable(this)

/**
 * The caller must choose a backpressure strategy because RxJava 1 Observables support backpressure
 * while RxJava 2 Observables do not.
 */
fun <T : Any> ObservableSource<T>.toV1Observable(strategy: BackpressureStrategy): Observable<T> =
        RxJavaInterop.toV1Observable(this, strategy)
