/*
 * Turns the story screen's actions into a stream of results for an MVI pipeline, and performs
 * navigation and analytics as side effects along the way. The shared action stream is split by
 * action type, and each type feeds one or more processors whose outputs are merged back into one
 * result stream. An Init action starts watching the stored story and its official account. Loading
 * a story also stores an analytics model in a single-value subject. The logging processors wait on
 * that subject, so events raised before the story loads are logged once it arrives.
 */
package com.solvarel.content.content.story.mvi

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.common.rx.plusAssign
import com.solvarel.common.rx.toDisposableObserver
import com.solvarel.common.text.UrlUtils
import com.solvarel.content.content.ContentAnalyticsModel
import com.solvarel.content.content.getAnalyticsType
import com.solvarel.content.content.story.StoryAnalyticsHolder
import com.solvarel.content.content.story.StoryRouter
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.content.model.business.StoryModel
import com.solvarel.content.repositories.ContentsRepository
import com.solvarel.content.repositories.OfficialAccountsRepository
import com.solvarel.content.usecases.contents.FetchContentByIdUseCase
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.SingleSubject
import java.net.URI

class StoryInteractor(
    private val storyId: String,
    private val analyticsSourceContentType: String,
    contentsRepository: ContentsRepository,
    private val officialAccountsRepository: OfficialAccountsRepository,
    private val fetchContentUseCase: FetchContentByIdUseCase,
    private val toggleFollowOfficialAccountUseCase: ToggleFollowOfficialAccountUseCase,
    private val router: StoryRouter,
    private val analyticsHolder: StoryAnalyticsHolder,
    private val scheduler: Scheduler
) : MVIInteractor<StoryAction, StoryResult> {

    /**
     * Holds the analytics model built in initLogging. Logging processors use flatMapSingle on it,
     * so each log call waits until this subject has a value.
     */
    private val analyticsSubject = SingleSubject.create<ContentAnalyticsModel>()
    /**
     * Holds the subscriptions made by initLogging. They are disposed when the stream returned by
     * actionProcessor is disposed.
     */
    private val disposables = CompositeDisposable()

    /**
     * publish gives every branch the same single upstream subscription, so one action reaches each
     * branch that filters for its type. Init feeds three branches: observe, fetch and log.
     * OpenVideo, ToggleFollowOfficialAccount and ShareStory each feed an action branch and a
     * logging branch.
     */
    override fun actionProcessor(): ObservableTransformer<in StoryAction, out StoryResult> =
        ObservableTransformer { actions ->
            actions.observeOn(scheduler).publish { shared ->
                Observable.merge(listOf(
                    shared.ofType(StoryAction.Init::class.java).compose(initProcessor),
                    shared.ofType(StoryAction.Init::class.java).map { it.shouldLoadData }.compose(fetchDataProcessor),
                    shared.ofType(StoryAction.Init::class.java).compose(logScreenOpenProcessor),
                    shared.ofType(StoryAction.FetchData::class.java).map { true }.compose(fetchDataProcessor),
                    shared.ofType(StoryAction.GetLastState::class.java).map { StoryResult.GetLastState },
                    shared.ofType(StoryAction.OpenVideo::class.java).compose(openVideoProcessor),
                    shared.ofType(StoryAction.OpenVideo::class.java).compose(logOpenVideoProcessor),
                    shared.ofType(StoryAction.ToggleFollowOfficialAccount::class.java).compose(toggleFollowProcessor),
                    shared.ofType(StoryAction.ToggleFollowOfficialAccount::class.java).compose(logToggleFollowProcessor),
                    shared.ofType(StoryAction.OpenOfficialAccount::class.java).compose(openOfficialAccountProcessor),
                    shared.ofType(StoryAction.OpenUrl::class.java).compose(openUrlProcessor),
                    shared.ofType(StoryAction.ForceOpenUrl::class.java).compose(forceOpenUrlProcessor),
                    shared.ofType(StoryAction.ShareStory::class.java).compose(shareStoryProcessor),
                    shared.ofType(StoryAction.ShareStory::class.java).compose(logStorySharingProcessor),
                    shared.ofType(StoryAction.GoBack::class.java).compose(goBackProcessor)
                ))
            }.doOnDispose { disposables.dispose() }
        }

    /**
     * switchMap drops the previous database watch whenever a new Init arrives. Any error,
     * including a failed cast to StoryModel, is turned into DbError, and this branch then
     * completes.
     */
    private val initProcessor = ObservableTransformer<StoryAction.Init, StoryResult> { actions ->
        actions.switchMap {
            // Each emitted story records analytics and then switches to watching that story's
            // official account. Every account emission produces a fresh StoryLoaded.
            contentsRepository.observeContentById(storyId).switchMap { storyModel ->
                initLogging(storyModel as StoryModel)
                officialAccountsRepository
                    .observeLocalOfficialAccountBy(storyModel.officialAccountId)
                    .map<StoryResult> {
                        StoryResult.StoryLoaded(
                            StoryFullContentModel(storyModel, it).toViewModel()
                        )
                    }
            }
        }.onErrorReturn {
            Logger.logException(it)
            StoryResult.DbError
        }
    }

    /**
     * Errors from logScreenOpen are swallowed by onErrorComplete. This branch never emits results.
     */
    private val logScreenOpenProcessor = ObservableTransformer<StoryAction.Init, StoryResult> { actions ->
        actions.flatMapSingle { analyticsSubject }.flatMapCompletable {
            analyticsHolder.logScreenOpen(it.officialAccountId, it.contentId, it.sourceContentType, it.contentAnalyticsType)
        }.onErrorComplete().toObservable<StoryResult>()
    }

    /**
     * For true, the branch emits Loading, then FetchError only if the use case fails, then always
     * Idle. For false, it emits only Idle. switchMap cancels a fetch still running when a new
     * request arrives.
     */
    private val fetchDataProcessor = ObservableTransformer<Boolean, StoryResult> { actions ->
        actions.switchMap { fetch ->
            if (fetch)
                fetchContentUseCase.execute(storyId)
                    .subscribeOn(scheduler).toObservable<StoryResult>()
                    .startWith(StoryResult.Loading)
                    .onErrorReturnItem(StoryResult.FetchError)
                    .concatWith(Observable.just(StoryResult.Idle))
            else
                Observable.just(StoryResult.Idle)
        }
    }

    /**
     * The URL passes through UrlUtils.ensureUrl and is then opened with no further checks. No
     * result is emitted.
     */
    private val forceOpenUrlProcessor = ObservableTransformer<StoryAction.ForceOpenUrl, StoryResult> { actions ->
        actions.flatMapCompletable {
            Completable.fromCallable { router.openUrl(UrlUtils.ensureUrl(it.url)) }
        }.toObservable()
    }

    /**
     * Navigation runs as a side effect. flatMapCompletable makes this branch emit no results.
     */
    private val goBackProcessor = ObservableTransformer<StoryAction.GoBack, StoryResult> { actions ->
        actions.flatMapCompletable {
            Completable.fromCallable { router.goBack() }
        }.toObservable()
    }

    /**
     * Maybe.fromCallable completes empty when the callable returns null. The two router cases
     * therefore emit nothing, and only the fallback case produces a result.
     */
    private val openUrlProcessor = ObservableTransformer<StoryAction.OpenUrl, StoryResult> { actions ->
        actions.flatMapMaybe {
            Maybe.fromCallable {
                // A malformed URL makes URI.create throw IllegalArgumentException. uri is then
                // null, both checks fail, and the URL goes back as OpenUrlResult.
                val uri = try {
                    URI.create(it.url)
                } catch (e: IllegalArgumentException) {
                    null
                }

                // App links and known hosts are opened by the router; any other url is handed back as a result.
                when {
                    "veonapp" == uri?.scheme -> {
                        router.openUrl(it.url)
                        null
                    }
                    AVAILABLE_HOSTS.contains(uri?.host) -> {
                        router.openStoryUrl(it.url)
                        null
                    }
                    else -> StoryResult.OpenUrlResult(it.url)
                }
            }
        }
    }

    /**
     * Waits for the analytics model, then logs the video open. No results are emitted.
     */
    private val logOpenVideoProcessor = ObservableTransformer<StoryAction.OpenVideo, StoryResult> { actions ->
        actions.flatMapSingle { analyticsSubject }.flatMapCompletable {
            analyticsHolder.logOpenVideo(it.officialAccountId, it.contentId, it.sourceContentType, it.contentAnalyticsType)
        }.toObservable()
    }

    /**
     * Each share is logged with the model from analyticsSubject. This branch is merged alongside
     * shareStoryProcessor.
     */
    private val logStorySharingProcessor = ObservableTransformer<StoryAction.ShareStory, StoryResult> { actions ->
        actions.flatMapSingle { analyticsSubject }.flatMapCompletable {
            analyticsHolder.logStorySharing(it.officialAccountId, it.contentId, it.sourceContentType, it.contentAnalyticsType)
        }.toObservable()
    }

    /**
     * Passes action.url to the router unchanged, unlike forceOpenUrlProcessor, which normalises it
     * first.
     */
    private val openVideoProcessor = ObservableTransformer<StoryAction.OpenVideo, StoryResult> { actions ->
        actions.flatMapCompletable { action ->
            Completable.fromCallable { router.openVideo(action.url) }
        }.toObservable()
    }

    /**
     * The later startWith is emitted first. For follow = true, the sequence is Progress,
     * FollowingOn, any use-case output, then Done. On failure, FollowingFailed carries the status
     * from before the toggle (FALSE when following was attempted), and Done still follows.
     * switchMap abandons an earlier toggle when a new one arrives.
     */
    private val toggleFollowProcessor = ObservableTransformer<StoryAction.ToggleFollowOfficialAccount, StoryResult> { actions ->
        actions.switchMap { action ->
            toggleFollowOfficialAccountUseCase.execute(action.officialAccountId, action.follow).toObservable<StoryResult>()
                .startWith(if (action.follow) StoryResult.FollowingOn else StoryResult.FollowingOff)
                .startWith(StoryResult.Progress)
                .onErrorReturn { StoryResult.FollowingFailed(if (action.follow) OfficialAccountFollowStatus.FALSE else OfficialAccountFollowStatus.TRUE) }
                .concatWith(Observable.just(StoryResult.Done))
        }
    }

    /**
     * The zip keeps each action paired with the analytics model, so the follow flag can choose
     * between logFollow and logUnfollow.
     */
    private val logToggleFollowProcessor = ObservableTransformer<StoryAction.ToggleFollowOfficialAccount, StoryResult> { actions ->
        actions.flatMapSingle { action ->
            Single.zip(Single.just(action), analyticsSubject, BiFunction { action: StoryAction.ToggleFollowOfficialAccount, analytics: ContentAnalyticsModel -> Pair(action, analytics) })
        }.flatMapCompletable {
            if (it.first.follow)
                analyticsHolder.logFollow(it.second.officialAccountId, it.second.contentId, it.second.sourceContentType, it.second.contentAnalyticsType)
            else
                analyticsHolder.logUnfollow(it.second.officialAccountId, it.second.contentId, it.second.sourceContentType, it.second.contentAnalyticsType)
        }.toObservable()
    }

    /**
     * Opens the account whose id is carried by the action.
     */
    private val openOfficialAccountProcessor = ObservableTransformer<StoryAction.OpenOfficialAccount, StoryResult> { actions ->
        actions.flatMapCompletable {
            Completable.fromCallable { router.openOfficialAccount(it.officialAccountId) }
        }.toObservable()
    }

    /**
     * Shares using the interactor's own storyId together with the view id from the action.
     */
    private val shareStoryProcessor = ObservableTransformer<StoryAction.ShareStory, StoryResult> { actions ->
        actions.flatMapCompletable { action ->
            Completable.fromCallable { router.shareStory(storyId, action.viewId) }
        }.toObservable()
    }

    /**
     * Runs for every story emission from the database. Each subscription is added to disposables.
     */
    private fun initLogging(storyModel: StoryModel) {
        disposables += Single.just(storyModel).map {
            // The content id, account id and analytics type come from the story. The source type
            // comes from the constructor.
            ContentAnalyticsModel(
                contentId = it.id,
                officialAccountId = it.officialAccountId,
                contentAnalyticsType = it.getAnalyticsType(),
                sourceContentType = analyticsSourceContentType
            )
        }.subscribeWith(analyticsSubject.toDisposableObserver())
    }

    private companion object {
        /**
         * Hosts whose URLs OpenUrl sends to router.openStoryUrl instead of returning them as a
         * result.
         */
        private val AVAILABLE_HOSTS = setOf(
            "games.example",
            "int.widgets.example",
            "int-dev.widgets.example",
            "int-uat.widgets.example"
        )
    }
}
