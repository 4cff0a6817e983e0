/*
 * Connects the story screen's intentions to the interactor through MVIBasePresenter. The intention
 * mapper turns each intention into exactly one action. The reducer folds each StoryResult into the
 * previous StoryState. Initial loading and refreshing are tracked by separate flags, each set and
 * cleared by its own pair of results. Errors and URL events are wrapped in MviValue, and follow
 * results change only the header of the loaded view model.
 */
package com.solvarel.content.content.story.mvi

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import com.solvarel.content.model.business.OfficialAccountFollowStatus

class StoryPresenter(
    interactor: StoryInteractor
) : MVIBasePresenter<StoryIntention, StoryState, StoryAction, StoryResult>(interactor) {

    /**
     * Starting state: no story, both flags false and empty one-shot values.
     */
    override val defaultState: StoryState
        get() = StoryState(
            event = MviValue.empty(),
            storyViewModel = null,
            error = MviValue.empty(),
            isLoading = false,
            isRefreshing = false
        )

    /**
     * GetLastState maps to an action whose result the reducer returns as an unchanged copy, so the
     * current state is emitted again.
     */
    override val lastStateIntention: StoryIntention
        get() = StoryIntention.GetLastState

    /**
     * The when has no else branch, so adding a StoryIntention subtype without a branch here fails
     * to compile.
     */
    override fun intentionToActionMapper(): (StoryIntention) -> StoryAction = {
        when(it) {
            is StoryIntention.ForceOpenUrl -> StoryAction.ForceOpenUrl(it.url)
            is StoryIntention.ToggleFollowOfficialAccount -> StoryAction.ToggleFollowOfficialAccount(it.officialAccountId, it.follow)
            is StoryIntention.OpenVideo -> StoryAction.OpenVideo(it.url)
            is StoryIntention.OpenUrl -> StoryAction.OpenUrl(it.url)
            is StoryIntention.Init -> StoryAction.Init(it.shouldLoadData)
            is StoryIntention.ShareStory -> StoryAction.ShareStory(it.viewId)
            is StoryIntention.OpenOfficialAccount -> StoryAction.OpenOfficialAccount(it.officialAccountId)
            StoryIntention.GoBack -> StoryAction.GoBack
            StoryIntention.GetLastState -> StoryAction.GetLastState
            StoryIntention.FetchData -> StoryAction.FetchData
        }
    }

    override fun stateReducer(): (StoryState, StoryResult) -> StoryState = { prevState, result ->
        when (result) {
            StoryResult.GetLastState -> prevState.copy()

            // Loading/Idle and Progress/Done change different flags, so a refresh never clears or
            // sets isLoading.
            StoryResult.Loading -> prevState.copy(isLoading = true)
            StoryResult.Idle -> prevState.copy(isLoading = false)

            StoryResult.Progress -> prevState.copy(isRefreshing = true)
            StoryResult.Done -> prevState.copy(isRefreshing = false)

            is StoryResult.StoryLoaded -> prevState.copy(storyViewModel = result.viewModel)

            // Both error results replace any earlier error value and leave storyViewModel as it
            // was, so a story that is already loaded stays in the state.
            StoryResult.FetchError -> prevState.copy(error = MviValue(Error.Data))

            is StoryResult.DbError -> prevState.copy(error = MviValue(Error.DbRequest))

            StoryResult.FollowingOn -> setFollowStatus(prevState, OfficialAccountFollowStatus.TRUE)

            StoryResult.FollowingOff -> setFollowStatus(prevState, OfficialAccountFollowStatus.FALSE)

            is StoryResult.FollowingFailed ->
                setFollowStatus(prevState, result.status)
                    .copy(error = MviValue(Error.Following))

            is StoryResult.OpenUrlResult -> prevState.copy(event = MviValue(result.url))
        }
    }

    /**
     * Replaces only followStatus in the header and keeps the other fields. For example, FALSE
     * followed by FollowingOn gives TRUE. With no story loaded, storyViewModel stays null and the
     * change is dropped.
     */
    private fun setFollowStatus(state: StoryState, followStatus: OfficialAccountFollowStatus): StoryState =
        state.copy(
            storyViewModel = state.storyViewModel?.copy(
                header = state.storyViewModel.header.copy(followStatus = followStatus)
            )
        )
}
