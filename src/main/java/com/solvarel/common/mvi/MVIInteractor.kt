package com.solvarel.common.mvi

import io.reactivex.ObservableTransformer

/** Turns a screen's actions into results (the business side of an MVI screen). */
interface MVIInteractor<A : Any, R : Any> {
    fun actionProcessor(): ObservableTransformer<in A, out R>
}
