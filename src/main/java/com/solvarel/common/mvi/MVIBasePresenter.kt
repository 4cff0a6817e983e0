package com.solvarel.common.mvi

import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Intentions from the view are mapped to actions, the interactor turns actions into results and
 * each result is reduced with the previous state into the next one, starting from [defaultState].
 * The latest state is kept, so a view that binds again (e.g. after rotation) gets it at once.
 */
abstract class MVIBasePresenter<I : Any, S : Any, A : Any, R : Any>(private val interactor: MVIInteractor<A, R>) : MviPresenter<I, S> {

    abstract val defaultState: S

    /** Sent by a view that only wants the state it last had. */
    abstract val lastStateIntention: I

    abstract fun intentionToActionMapper(): (intention: I) -> A

    abstract fun stateReducer(): (state: S, result: R) -> S

    private val intentions = PublishSubject.create<I>()
    private val states = BehaviorSubject.create<S>()
    private var pipeline: Disposable? = null

    @Synchronized
    private fun start() {
        if (pipeline != null) return
        val mapper = intentionToActionMapper()
        val reducer = stateReducer()
        pipeline = intentions
            .map { mapper(it) }
            .compose(interactor.actionProcessor())
            .scan(defaultState) { state, result -> reducer(state, result) }
            .subscribe({ states.onNext(it) }, { Logger.e(it, "MVI pipeline of %s failed", javaClass.simpleName) })
    }

    /** The states to render; the latest one is replayed to each new subscriber. */
    fun states(): Observable<S> {
        start()
        return states.hide()
    }

    fun state(): Observable<S> = states()

    fun observeState(): Observable<S> = states()

    fun observeStates(): Observable<S> = states()

    fun viewStates(): Observable<S> = states()

    /** Forwards the view's intentions until the returned disposable is disposed. */
    fun bind(viewIntentions: Observable<out I>): Disposable {
        start()
        return viewIntentions.subscribe({ intentions.onNext(it) }, { Logger.e(it, "Intentions of %s failed", javaClass.simpleName) })
    }

    fun bindIntentions(viewIntentions: Observable<out I>): Disposable = bind(viewIntentions)

    fun processIntentions(viewIntentions: Observable<out I>): Disposable = bind(viewIntentions)

    fun process(viewIntentions: Observable<out I>): Disposable = bind(viewIntentions)

    fun intents(viewIntentions: Observable<out I>): Disposable = bind(viewIntentions)

    /** Stops the pipeline; the presenter can't be used afterwards. */
    @Synchronized
    fun destroy() {
        pipeline?.dispose()
    }

    /** Drops the pipeline and goes back to [defaultState]; the next view to bind starts it again. */
    @Synchronized
    override fun reset() {
        pipeline?.dispose()
        pipeline = null
        states.onNext(defaultState)
    }

    fun detach() = destroy()

    fun unbind() = destroy()

    fun release() = destroy()

    fun dispose() = destroy()

    fun clear() = destroy()
}
