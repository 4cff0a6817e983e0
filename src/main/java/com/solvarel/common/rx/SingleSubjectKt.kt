/*
 * Wraps a SingleSubject in a disposable observer that passes results into it.
 */
package com.solvarel.common.rx

import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subjects.SingleSubject

fun <T : Any> SingleSubject<T>.toDisposableObserver(): DisposableSingleObserver<T> = SingleSubjectObserver(this)
