/*
 * Maps view intentions to interactor actions and folds the interactor's results into ContentState.
 * The default state is an empty ContentState, and Init is reported as the lastStateIntention.
 * Loaded results set the content model, while failures set an error value wrapped in MviValue.
 */
package com.solvarel.content.content.mvi

import com.gojuno.koptional.Some
import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import com.jaldatro.common.logging.Logger

class ContentPresenter(
    private val contentId: String,
    interactor: ContentInteractor
) : MVIBasePresenter<ContentIntention, ContentState, ContentAction, ContentResult>(interactor) {

    override val defaultState: ContentState
        get() = ContentState()

    override val lastStateIntention: ContentIntention
        get() = ContentIntention.Init

    /**
     * Start, Init and Retry all reach the same load pipeline in the interactor. UnknownContent
     * triggers back navigation.
     */
    override fun intentionToActionMapper(): (ContentIntention) -> ContentAction = {
        when (it) {
            ContentIntention.Start -> ContentAction.Load
            ContentIntention.Init -> ContentAction.Init
            ContentIntention.Retry -> ContentAction.Refresh
            ContentIntention.UnknownContent -> ContentAction.GoBack
        }
    }

    /**
     * Each branch uses copy, so any field the branch does not set keeps its previous value.
     */
    override fun stateReducer(): (ContentState, ContentResult) -> ContentState = { prevState, result ->
        when (result) {
            is ContentResult.Loaded -> prevState.copy(contentModel = Some(result.contentModel))
            ContentResult.LoadFailed -> prevState.copy(
                error = MviValue(
                    ContentError.FETCH_FAILED
                )
            )
            is ContentResult.UnknownTemplate -> {
                // The result carries only the template id, so contentId is added here to identify
                // the item in the log.
                Logger.logError(
                    IllegalArgumentException(
                        "Unknown templateId: ${result.templateId} for content " +
                                "with id: $contentId"
                    )
                )
                prevState.copy(
                        error = MviValue(
                                ContentError.UNKNOWN_TEMPLATE_ID
                        )
                )
            }
        }
    }

}
