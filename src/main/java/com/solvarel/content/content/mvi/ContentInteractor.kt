/*
 * Turns content actions into results and navigation for the single content item identified by
 * contentId. Load, Init and Refresh each run the same pipeline. It reads the item from the
 * repository, fetches it through the use case only when nothing is stored, reads it again, and
 * checks its template id. GoBack asks the router to navigate back. Actions are moved onto the
 * injected scheduler first, so that work runs there.
 */
package com.solvarel.content.content.mvi

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.content.content.ContentRouter
import com.solvarel.content.model.business.ContentModel
import com.solvarel.content.repositories.ContentsRepository
import com.solvarel.content.usecases.contents.FetchContentByIdUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single

class ContentInteractor(
    private val contentId: String,
    private val contentsRepository: ContentsRepository,
    private val fetchContentUseCase: FetchContentByIdUseCase,
    private val contentRouter: ContentRouter,
    private val scheduler: Scheduler
) : MVIInteractor<ContentAction, ContentResult> {

    /**
     * publish gives the four ofType branches one shared upstream subscription. The GoBack branch
     * turns the router's Completable into an Observable, so it emits no results and passes on only
     * completion or error.
     */
    override fun actionProcessor(): ObservableTransformer<in ContentAction, out ContentResult> =
        ObservableTransformer<ContentAction, ContentResult> { actions ->
            actions.observeOn(scheduler)
                .publish { shared ->
                    Observable.merge(
                        shared.ofType(ContentAction.Load::class.java).compose(mainProcessor),
                        shared.ofType(ContentAction.Init::class.java).compose(mainProcessor),
                        shared.ofType(ContentAction.Refresh::class.java).compose(mainProcessor),
                        shared.ofType(ContentAction.GoBack::class.java)
                            .flatMapCompletable { contentRouter.goBack() }
                            .toObservable()
                    )
                }
        }

    /**
     * Each action type composes its own copy of this transformer, so switchMapSingle only drops a
     * pending repository read when a newer action of the same type arrives. The fetch started
     * inside flatMap is not cancelled by later actions.
     */
    private val mainProcessor: ObservableTransformer<ContentAction, ContentResult> =
        ObservableTransformer { actions ->
            actions.switchMapSingle { maybeGetContentModel() }
                .flatMap {
                    // A stored item is emitted with justLoaded false. The inner onErrorReturnItem
                    // turns the error raised for an unrecognised template into UnknownTemplate, so
                    // it never reaches the outer LoadFailed handler.
                    when (it) {
                        is Some -> applyTemplateId(it.value, false)
                            .onErrorReturnItem(ContentResult.UnknownTemplate(it.value.templateId))
                        // Not stored yet: fetch it, then read it again from the repository
                        None -> fetchContentUseCase.execute(contentId)
                            .andThen(maybeGetContentModel())
                            .flatMapObservable {
                                // The item is re-read after a successful fetch and emitted with
                                // justLoaded true. A fetch or read error is caught by the trailing
                                // onErrorReturnItem and becomes LoadFailed.
                                when (it) {
                                    is Some -> applyTemplateId(it.value, true)
                                        .onErrorReturnItem(ContentResult.UnknownTemplate(it.value.templateId))
                                    // The fetch completed, but the repository still has no item
                                    // for contentId.
                                    None -> Observable.just(ContentResult.LoadFailed)
                                }
                            }
                            .onErrorReturnItem(ContentResult.LoadFailed)
                    }
                }
        }

    /**
     * An empty repository result becomes None instead of an error, so callers can tell "not
     * stored" apart from a failure.
     */
    private fun maybeGetContentModel(): Single<Optional<ContentModel>> =
        contentsRepository.getContentById(contentId)
            .map<Optional<ContentModel>> { Some(it) }
            .defaultIfEmpty(None)
            .toSingle()

    private fun applyTemplateId(contentModel: ContentModel, justLoaded: Boolean): Observable<ContentResult> {
        // Only these three ids produce Loaded. For any other id, for example "video", goBack runs
        // first and then the IllegalArgumentException is raised, which the caller maps to
        // UnknownTemplate("video").
        return when (contentModel.templateId) {
            "storyDetails", "offerWithPriceDetails", "offerDetails" ->
                Observable.just(ContentResult.Loaded(contentModel, justLoaded))
            else -> contentRouter.goBack().andThen(Completable.error(
                IllegalArgumentException(
                    "Unknown templateId: ${contentModel.templateId}"
                )
            )).toObservable()
        }
    }

}
