/*
 * Turns offer screen actions into results for an MVI view, splitting each action type off one
 * shared stream and handing it to its own processor. Init starts two things: a live view of the
 * offer, and a one-shot fetch that reports Loading first. The live view joins the repository
 * content, the follow status of that content's official account, and the offer's promo. Follow
 * toggles and saving go through use cases and fall back to fixed results on failure. Router
 * actions emit nothing, except OpenUrl, which emits OpenExternalUrl for URLs it does not route
 * in-app.
 */
package com.solvarel.content.content.offer

import com.gojuno.koptional.None
import com.gojuno.koptional.Some
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.content.model.business.ContentModel
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.content.repositories.ContentsRepository
import com.solvarel.content.repositories.OfficialAccountsRepository
import com.solvarel.content.usecases.contents.ApplyForOfferPromoUseCase
import com.solvarel.content.usecases.contents.FetchContentByIdUseCase
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import okhttp3.HttpUrl

/**
 * offerId fixes which offer every processor observes, fetches, saves and shares; the interactor
 * keeps no mutable state of its own.
 */
class OfferInteractor(
    private val offerId: String,
    private val scheduler: Scheduler,
    private val contentRepository: ContentsRepository,
    private val fetchContentByIdUseCase: FetchContentByIdUseCase,
    private val applyForPromoUseCase: ApplyForOfferPromoUseCase,
    private val toggleFollowOfficialAccountUseCase: ToggleFollowOfficialAccountUseCase,
    private val officialAccountsRepository: OfficialAccountsRepository,
    private val router: OfferRouter
) : MVIInteractor<OfferAction, OfferResult> {
    /**
     * observeOn moves actions onto scheduler, then publish subscribes upstream once and lets every
     * ofType branch share it. Init feeds two branches. Init and FetchContent each get their own
     * compose of fetchContentProcessor, so their switchMaps are separate and a FetchContent does
     * not cancel a fetch started by Init.
     */
    override fun actionProcessor(): ObservableTransformer<in OfferAction, out OfferResult> =
        ObservableTransformer { actionObservable ->
            actionObservable.observeOn(scheduler).publish { shared ->
                Observable.merge(
                    listOf(
                        shared.ofType(OfferAction.Init::class.java).compose(subscribeToOfferProcessor),
                        shared.ofType(OfferAction.Init::class.java).compose(fetchContentProcessor),
                        shared.ofType(OfferAction.GetLastState::class.java).map { OfferResult.GetLastState },
                        shared.ofType(OfferAction.ToggleFollowOfficialAccount::class.java)
                            .compose(toggleFollowProcessor),
                        shared.ofType(OfferAction.OpenUrl::class.java).compose(openUrlProcessor),
                        shared.ofType(OfferAction.ForceOpenUrl::class.java).compose(forceOpenUrlProcessor),
                        shared.ofType(OfferAction.OpenVideo::class.java).compose(openVideoProcessor),
                        shared.ofType(OfferAction.GoBack::class.java).compose(goBackProcessor),
                        shared.ofType(OfferAction.SaveOffer::class.java).compose(saveOfferProcessor),
                        shared.ofType(OfferAction.ShareOffer::class.java).compose(shareOfferProcessor),
                        shared.ofType(OfferAction.FetchContent::class.java).compose(fetchContentProcessor),
                        shared.ofType(OfferAction.OpenOfficialAccount::class.java).compose(openOfficialAccountProcessor)
                    )
                )
            }
        }

    /**
     * switchMap drops the previous live subscription when another Init arrives, so only the latest
     * Init keeps feeding results.
     */
    private val subscribeToOfferProcessor =
        ObservableTransformer<OfferAction.Init, OfferResult> { actionObservable ->
            actionObservable.switchMap {
                // combineLatest waits until both the content side and the promo side have emitted
                // once, then emits a new OfferLoaded whenever either changes. For example, a promo
                // update alone re-emits the last content and follow status with the new promo.
                // Each new content emission resubscribes to the official account of that content.
                Observable.combineLatest(
                    contentRepository.observeContentById(offerId).switchMap { content ->
                        observeLocalOfficialAccount(content)
                    },
                    contentRepository.observeOfferPromo(offerId).map { promo ->
                        when (promo) {
                            // An empty promo becomes null here; the OfferPromoLoaded wrapper only
                            // carries the promo into the BiFunction below.
                            None -> OfferResult.OfferPromoLoaded(null)
                            is Some -> OfferResult.OfferPromoLoaded(promo.value)
                        }
                    },
                    BiFunction { offerContentModelFollowingStatePair: Pair<ContentModel, OfficialAccountFollowStatus>,
                                 offerPromoResult: OfferResult.OfferPromoLoaded ->
                        OfferResult.OfferLoaded(
                            offerContentModelFollowingStatePair.first,
                            offerPromoResult.promo,
                            offerContentModelFollowingStatePair.second
                        )
                    }
                )
            }
        }

    /**
     * The onErrorReturn sits inside switchMap, so a failed fetch emits an OfferLoaded with no
     * content and FALSE status, and later actions can still fetch again.
     */
    private val fetchContentProcessor =
        ObservableTransformer<OfferAction, OfferResult> { observable ->
            observable.switchMap {
                // Loading always comes first, before whatever the fetch emits or the error
                // fallback.
                fetchContentByIdUseCase.execute(offerId)
                    .toObservable<OfferResult>()
                    .startWith(OfferResult.Loading)
                    .onErrorReturn { OfferResult.OfferLoaded(null, null, OfficialAccountFollowStatus.FALSE) }
            }
        }

    /**
     * switchMap disposes a toggle still in flight when a newer one arrives, so only the latest
     * toggle can report.
     */
    private val toggleFollowProcessor =
        ObservableTransformer<OfferAction.ToggleFollowOfficialAccount, OfferResult> { actionObservable ->
            actionObservable.switchMap { toggleFollowAction ->
                toggleFollowOfficialAccountUseCase.execute(
                    toggleFollowAction.officialAccountId,
                    toggleFollowAction.isFollowing
                )
                    .toObservable<OfferResult>()
                    .onErrorReturn {
                        // On failure the status follows the action's isFollowing, true giving TRUE
                        // and false giving FALSE, and the second argument is false.
                        OfferResult.LoadingFollowingStateFinished(
                            if (toggleFollowAction.isFollowing) OfficialAccountFollowStatus.TRUE else OfficialAccountFollowStatus.FALSE,
                            false
                        )
                    }
            }
        }

    /**
     * A newer SaveOffer cancels one still running through switchMap; a failed save emits
     * OfferPromoLoaded(null).
     */
    private val saveOfferProcessor =
        ObservableTransformer<OfferAction.SaveOffer, OfferResult> { actionObservable ->
            actionObservable.switchMap {
                applyForPromoUseCase.execute(offerId)
                    .toObservable<OfferResult>()
                    .onErrorReturn { OfferResult.OfferPromoLoaded(null) }
            }
        }

    /**
     * flatMapCompletable runs each share without cancelling earlier ones, and the branch emits no
     * results. The router's return value is ignored, and an exception it throws becomes an error
     * in the merged stream.
     */
    private val shareOfferProcessor =
        ObservableTransformer<OfferAction.ShareOffer, OfferResult> { actionObservable ->
            actionObservable.flatMapCompletable {
                Completable.fromCallable {
                    router.shareOffer(offerId)
                }
            }.toObservable()
        }

    // App deep links and known hosts are routed in-app; any other URL is emitted to be opened externally.
    private val openUrlProcessor =
        ObservableTransformer<OfferAction.OpenUrl, OfferResult> { actionObservable ->
            actionObservable.flatMapMaybe {
                // When the callable returns null, the Maybe completes empty, so URLs routed in-app
                // produce no result. Any other unparsable URL gives a null uri, fails both checks and
                // is emitted as external.
                Maybe.fromCallable {
                    val uri = HttpUrl.parse(it.url)
                    // substringBefore with an empty default means a URL with no colon yields an
                    // empty scheme and never matches. The scheme comparison ignores case, so an
                    // upper-case scheme is still routed through router.openUrl.
                    if (it.url.substringBefore(':', "").equals("veonapp", ignoreCase = true)) {
                        router.openUrl(it.url)
                        null
                    } else if (AVAILABLE_HOSTS.contains(uri?.host())) {
                        router.openOfferUrl(it.url)
                        null
                    } else {
                        OfferResult.OpenExternalUrl(it.url)
                    }
                }
            }
        }

    /**
     * Unlike OpenUrl, every URL goes straight to router.openUrl with no scheme or host check, and
     * nothing is emitted.
     */
    private val forceOpenUrlProcessor =
        ObservableTransformer<OfferAction.ForceOpenUrl, OfferResult> { actionObservable ->
            actionObservable.flatMapCompletable {
                Completable.fromCallable {
                    router.openUrl(it.url)
                }
            }.toObservable()
        }

    private val openVideoProcessor =
        ObservableTransformer<OfferAction.OpenVideo, OfferResult> { actionObservable ->
            actionObservable.flatMapCompletable { videoAction ->
                Completable.fromCallable {
                    // A side effect only, like the other router branches; each action runs
                    // concurrently with earlier ones.
                    router.openVideo(videoAction.video)
                }
            }.toObservable()
        }

    private val goBackProcessor =
        ObservableTransformer<OfferAction.GoBack, OfferResult> { actionObservable ->
            actionObservable.flatMapCompletable {
                Completable.fromCallable {
                    // Going back is left to the router; no result is emitted, so the view state is
                    // not changed by this branch.
                    router.goBack()
                }
            }.toObservable()
        }

    private val openOfficialAccountProcessor =
        ObservableTransformer<OfferAction.OpenOfficialAccount, OfferResult> { actionObservable ->
            actionObservable.flatMapCompletable {
                Completable.fromCallable { router.openOfficialAccount(it.officialAccountId) }
            }.toObservable()
        }

    /**
     * A missing local account counts as not followed. Each emission from the account stream is
     * paired with the same content model passed in.
     */
    private fun observeLocalOfficialAccount(contentModel: ContentModel): Observable<Pair<ContentModel, OfficialAccountFollowStatus>> {
        return officialAccountsRepository.observeLocalOfficialAccountBy(contentModel.officialAccountId)
            .map {
                when (it) {
                    None -> Pair(contentModel, OfficialAccountFollowStatus.FALSE)
                    is Some -> Pair(contentModel, it.value.status)
                }
            }
    }

    companion object {
        /**
         * Only these hosts are sent to router.openOfferUrl. They are matched against
         * HttpUrl.host(), which OkHttp returns in canonical lower-case form.
         */
        private val AVAILABLE_HOSTS = setOf(
            "veon.gamepix.com",
            "int-dev.buttonhub.com",
            "int-uat.buttonhub.com",
            "int.buttonhub.com"
        )
    }
}
