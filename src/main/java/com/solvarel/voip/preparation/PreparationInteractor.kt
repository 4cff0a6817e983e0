/*
 * Turns a stream of call-preparation actions into a stream of screen results. It checks whether a
 * contact's client can take a voice call before opening one, and routes invites and cancels.
 * actionProcessor moves actions onto the work scheduler, shares them, and splits them by type into
 * private transformers whose outputs are merged back into one stream. Seq-based checks first
 * resolve a jid, then join jid-based checks in one capability check that watches cached
 * capabilities and asks for a refresh when none are cached. Router calls run inside Completables,
 * so they emit no result.
 */
package com.solvarel.voip.preparation

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.contacts.LoadContactNameUseCase
import com.solvarel.contacts.jidseq.LoadJidBySeqUseCase
import com.solvarel.contacts.jidseq.LoadSeqByJidUseCase
import com.solvarel.contacts.cache.ClientInfoRepository
import com.solvarel.contacts.cache.UpdateClientInfoUseCase
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Keeps no mutable state of its own. timeScheduler is used only for the capability timeout, while
 * scheduler carries all action handling.
 */
class PreparationInteractor(
        private val updateClientInfoUseCase: UpdateClientInfoUseCase,
        private val loadJidBySeqUseCase: LoadJidBySeqUseCase,
        private val loadSeqByJidUseCase: LoadSeqByJidUseCase,
        private val loadContactNameUseCase: LoadContactNameUseCase,
        private val clientInfoRepository: ClientInfoRepository,
        private val preparationRouter: PreparationRouter,
        private val scheduler: Scheduler,
        private val timeScheduler: Scheduler
) : MVIInteractor<PreparationAction, PreparationResult> {

    /**
     * Runs only after construction, so the processor fields declared below are already set.
     * publish with a selector subscribes upstream once and lets all seven ofType branches share
     * it, so each action reaches only its matching branch. Reset produces no result because
     * ignoreElements drops it, and LastState maps straight to a result with no side effect.
     */
    override fun actionProcessor(): ObservableTransformer<in PreparationAction, out PreparationResult> =
            ObservableTransformer<PreparationAction, PreparationResult> { action ->
            action.observeOn(scheduler)
            .publish { shared ->
                Observable.merge(listOf(

                        shared.ofType(PreparationAction.Reset::class.java)
                                .ignoreElements()
                                .toObservable<PreparationResult>(),

                        shared.ofType(PreparationAction.LastState::class.java)
                                .map { PreparationResult.LastState },

                        shared.ofType(PreparationAction.CheckSeq::class.java)
                                .compose(checkBySeqProcessor),

                        shared.ofType(PreparationAction.CheckJid::class.java)
                                .compose(checkByJidProcessor),

                        shared.ofType(PreparationAction.InviteJid::class.java)
                                .compose(inviteJidProcessor),

                        shared.ofType(PreparationAction.InviteSeq::class.java)
                                .compose(inviteSeqProcessor),

                        shared.ofType(PreparationAction.Cancel::class.java)
                                .compose(cancelProcessor))
                )
            }
        }

    /**
     * switchMap means a new InviteJid disposes a lookup still pending. Loading comes first, then
     * the seq lookup, then the router invite. Success is concatenated after the error handler, so
     * it follows the failure report as well as a completed invite.
     */
    private val inviteJidProcessor: ObservableTransformer<PreparationAction.InviteJid, PreparationResult> = ObservableTransformer { inviteJid ->
        inviteJid.switchMap { (jid, userName) ->
            loadSeqByJidUseCase.execute(jid)
                    .flatMapCompletable { seq -> Completable.fromCallable { preparationRouter.inviteSeq(seq, userName) } }
                    .toObservable<PreparationResult>()
                    .startWith(PreparationResult.Loading)
                    .onErrorResumeNext(Function<Throwable, Observable<PreparationResult>> {
                        // Turning the error into a logging Completable lets this inner stream
                        // complete instead of erroring, so the merged result stream keeps running.
                        Completable.fromCallable {
                            Logger.e("VoipCall: Failed transformation for jid: $jid")
                            preparationRouter.checkFailed(PreparationRouter.FailedStep.JidSeqTransformation)
                        }.toObservable<PreparationResult>()
                    })
                    .concatWith(Observable.just(PreparationResult.Success))
        }
    }

    /**
     * Loading is emitted before the seq-to-jid lookup starts. When the lookup fails, the fallback
     * logs and reports the failure but emits no jid, so the capability check gets an empty stream
     * and adds nothing.
     */
    private val checkBySeqProcessor: ObservableTransformer<PreparationAction.CheckSeq, PreparationResult> = ObservableTransformer { checkBySeq ->
        checkBySeq.switchMap { (seq) ->
            loadJidBySeqUseCase.execute(seq)
                    .toObservable()
                    .onErrorResumeNext(
                            Completable.fromCallable {
                                Logger.e("VoipCall: Failed transformation for seq: $seq")
                                preparationRouter.checkFailed(PreparationRouter.FailedStep.JidSeqTransformation)
                            }.toObservable<String>()
                    )
                    .compose(checkBareJidProcessor)
                    .startWith(PreparationResult.Loading)
        }
    }

    /**
     * Jid actions skip any lookup and go straight to the capability check, with no Loading of
     * their own here.
     */
    private val checkByJidProcessor: ObservableTransformer<PreparationAction.CheckJid, PreparationResult> = ObservableTransformer { checkByJid ->
        checkByJid.map { it.jid }
                .compose(checkBareJidProcessor)
    }

    /**
     * Each new jid cancels the previous check and its timer. publish().refCount(2) subscribes
     * upstream only once both merged streams are attached, so neither misses an early item and the
     * capabilities source is subscribed once. It is disposed once both streams are gone.
     */
    private val checkBareJidProcessor: ObservableTransformer<String, PreparationResult> = ObservableTransformer { checkBareJid ->
        checkBareJid.switchMap { jid ->
            val capabilities = clientInfoRepository.observeCapabilitiesForJid(jid)
                    .distinctUntilChanged()
                    .switchMap { capabilities ->
                        when (capabilities) {
                            is com.gojuno.koptional.Some -> if (capabilities.value.contains("jingle-v1")) {
                                // A client listing "jingle-v1" gets the call opened directly. The
                                // Success that follows is what the timeout watcher below waits
                                // for.
                                Completable.fromCallable { preparationRouter.openVoip(jid) }
                                        .toObservable<PreparationResult>()
                                        .concatWith(Observable.just(PreparationResult.Success))
                            } else {
                                // Capabilities without that entry mark an older client. The
                                // contact name is loaded, falling back to "" on error, and wrapped
                                // in LegacyClientFound before Success.
                                loadContactNameUseCase.execute(jid)
                                        .onErrorReturnItem("")
                                        .map<PreparationResult> { contactName -> PreparationResult.LegacyClientFound(contactName) }
                                        .toObservable()
                                        .concatWith(Observable.just(PreparationResult.Success))
                            }
                            // With no cached capabilities, Loading is emitted and the client info
                            // update runs, but the update itself emits no result. A later Some
                            // from the repository replaces this branch through the outer
                            // switchMap. If the update fails, the client is treated as legacy. If
                            // it completes and no Some arrives, the five-second timeout fires.
                            com.gojuno.koptional.None -> updateClientInfoUseCase.execute(jid)
                                    .toObservable<PreparationResult>()
                                    .startWith(PreparationResult.Loading)
                                    .onErrorResumeNext(
                                            loadContactNameUseCase.execute(jid)
                                                    .onErrorReturnItem("")
                                                    .map<PreparationResult> { contactName -> PreparationResult.LegacyClientFound(contactName) }
                                                    .toObservable()
                                                    .concatWith(Observable.just(PreparationResult.Success))
                                    )
                        }
                    }
                    .publish()
                    .refCount(2)

            // The second subscriber only watches for Success and fails the check if it doesn't arrive in time
            Observable.merge(capabilities,
                    capabilities.filter { it == PreparationResult.Success }
                            .take(1)
                            .timeout(5, TimeUnit.SECONDS, timeScheduler)
            ).onErrorResumeNext(
                    Completable.fromCallable {
                        // Any error from either merged stream ends here, including the timeout
                        // raised when no Success arrives within five seconds. The error is logged
                        // and reported as a CapabilitiesCheck failure instead of ending the result
                        // stream.
                        Logger.e("VoipCall: Failed to load capabilities within 5 sec for jid: $jid")
                        preparationRouter.checkFailed(PreparationRouter.FailedStep.CapabilitiesCheck)
                    }.toObservable<PreparationResult>()
            )
        }
    }

    /**
     * flatMapCompletable passes every Cancel to the router rather than switching away from earlier
     * ones, and it emits no result.
     */
    private val cancelProcessor: ObservableTransformer<PreparationAction.Cancel, PreparationResult> = ObservableTransformer { cancel ->
        cancel.flatMapCompletable { Completable.fromCallable { preparationRouter.cancel() } }
                .toObservable<PreparationResult>()
    }

    /**
     * Seq invites need no lookup, so only the router side effect runs. Unlike the jid path, no
     * Loading or Success is emitted.
     */
    private val inviteSeqProcessor: ObservableTransformer<PreparationAction.InviteSeq, PreparationResult> = ObservableTransformer { inviteSeq ->
        inviteSeq.switchMap { (seq, userName) ->
            Completable.fromCallable { preparationRouter.inviteSeq(seq, userName) }.toObservable<PreparationResult>()
        }
    }
}
