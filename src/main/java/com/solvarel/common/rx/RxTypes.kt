package com.solvarel.common.rx

/** Anything disposables can be added to, e.g. a CompositeDisposable. */
typealias DisposableContainer = io.reactivex.internal.disposables.DisposableContainer

typealias Subject<T> = io.reactivex.subjects.Subject<T>
