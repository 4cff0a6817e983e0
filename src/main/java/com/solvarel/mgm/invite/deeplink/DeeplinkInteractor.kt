/*
 * Turns a stream of deep-link actions into a stream of DeepLinkResult values for an MVI flow.
 * Incoming actions are moved onto the injected scheduler and shared once. They are then split by
 * action subtype, and each subtype goes to its own transformer, which runs one use case and maps
 * that use case's outcome onto a DeepLinkResult case. The four result streams are merged back into
 * the single output stream.
 */
package com.solvarel.mgm.invite.deeplink

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.mgm.invite.deeplink.impl.CheckButtonActivityRunningCase
import com.solvarel.mgm.invite.deeplink.impl.CheckGoogleApiAvailableCase
import com.solvarel.mgm.invite.deeplink.impl.IsGoogleApiAvailable
import com.solvarel.mgm.invite.deeplink.impl.MakeGoogleApiAvailable
import com.solvarel.mgm.invite.deeplink.impl.MakeGoogleApiAvailableCase
import com.solvarel.mgm.invite.deeplink.impl.RetreiveInvitation
import com.solvarel.mgm.invite.deeplink.usecase.RetreiveInvitationCase
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

class DeeplinkInteractor(
    private val scheduler: Scheduler,
    private val checkButtonActivityRunningCase: CheckButtonActivityRunningCase,
    private val checkGoogleApiAvailableCase: CheckGoogleApiAvailableCase,
    private val makeGoogleApiAvailableCase: MakeGoogleApiAvailableCase,
    private val retreiveInvitationCase: RetreiveInvitationCase
) : MVIInteractor<DeepLinkAction, DeepLinkResult> {

    private val checkButtonActivityRunningTransformer:
            (Observable<DeepLinkAction.CheckButtonActivityAction>) -> Observable<DeepLinkResult.ButtonActivityRunning> =
        { upstream ->
            upstream.flatMap {
                // flatMap starts a new execute call for every incoming action, so results of
                // overlapping calls may interleave; toObservable adapts the use case's return type
                // so flatMap can consume it.
                checkButtonActivityRunningCase.execute().toObservable().map { DeepLinkResult.ButtonActivityRunning(it) }
            }
        }

    private val checkGoogleApiAvailableTransformer:
            (Observable<DeepLinkAction.CheckGoogleApiAvailability>) -> Observable<DeepLinkResult> = { upstream ->
        upstream.flatMap {
            checkGoogleApiAvailableCase.execute().toObservable().map {
                // The when covers all three IsGoogleApiAvailable cases, and both error cases
                // forward their value unchanged into the matching result.
                when (it) {
                    is IsGoogleApiAvailable.Available ->
                        DeepLinkResult.GoogleApiAvailable
                    is IsGoogleApiAvailable.UnavailableError ->
                        DeepLinkResult.GoogleApiUnavailable(it.value)
                    is IsGoogleApiAvailable.ResolvableError ->
                        DeepLinkResult.GoogleApiResolvable(it.value)
                }
            }
        }
    }

    private val makeGooglePlayServicesTransformer:
            (Observable<DeepLinkAction.MakeGoogleApiAvailable>) -> Observable<DeepLinkResult> = { upstream ->
        upstream.flatMap { action ->
            makeGoogleApiAvailableCase.execute(action.activity).toObservable().map {
                when (it) {
                    // SUCCESS is matched by equality as a single instance, while FAILURE is
                    // matched by type so its value can be forwarded into GoogleApiMakeFailed.
                    MakeGoogleApiAvailable.SUCCESS ->
                        DeepLinkResult.GoogleApiMade
                    is MakeGoogleApiAvailable.FAILURE ->
                        DeepLinkResult.GoogleApiMakeFailed(it.value)
                }
            }
        }
    }

    private val retreiveInvitationTransformer:
            (Observable<DeepLinkAction.RetreiveInvitation>) -> Observable<DeepLinkResult> = { upstream ->
        upstream.flatMap { action ->
            retreiveInvitationCase.execute(action.intent).toObservable()
        }.map {
            // Unlike the other transformers, the outcome mapping is applied after flatMap on the
            // merged stream rather than inside it; each outcome still yields exactly one result.
            when (it) {
                is RetreiveInvitation.NoInvitationRetreived -> DeepLinkResult.NoInvitation
                is RetreiveInvitation.InvitationRetreived -> DeepLinkResult.InvitationFound(it.value)
            }
        }
    }

    override fun actionProcessor(): ObservableTransformer<in DeepLinkAction, out DeepLinkResult> =
        ObservableTransformer<DeepLinkAction, DeepLinkResult> {
            // publish subscribes to the upstream only once and gives that one shared stream to all
            // four ofType branches, so each action reaches only the branch for its subtype.
            // Without publish, each branch would subscribe to the upstream separately.
            it.observeOn(scheduler).publish { shared ->
                val checkButtonActivityRunning = shared.ofType(DeepLinkAction.CheckButtonActivityAction::class.java)
                    .compose(checkButtonActivityRunningTransformer)

                val checkGoogleApiAvailable = shared.ofType(DeepLinkAction.CheckGoogleApiAvailability::class.java)
                    .compose(checkGoogleApiAvailableTransformer)

                val makeGooglePlayServices = shared.ofType(DeepLinkAction.MakeGoogleApiAvailable::class.java)
                    .compose(makeGooglePlayServicesTransformer)

                val retreiveInvitation = shared.ofType(DeepLinkAction.RetreiveInvitation::class.java)
                    .compose(retreiveInvitationTransformer)

                // merge emits results in the order the use cases complete, not in the order
                // actions arrived, and an error from any branch ends the whole merged stream.
                Observable.merge(listOf(
                    checkButtonActivityRunning,
                    checkGoogleApiAvailable,
                    makeGooglePlayServices,
                    retreiveInvitation
                ))
            }
        }
}
