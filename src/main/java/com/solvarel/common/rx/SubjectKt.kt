/*
 * Exposes a Subject as a DisposableObserver through SubjectObserver.
 */
package com.solvarel.common.rx

import io.reactivex.observers.DisposableObserver
import com.solvarel.common.rx.Subject

fun <T : Any> Subject<T>.toDisposableObserver(): DisposableObserver<T> = SubjectObserver(this)
