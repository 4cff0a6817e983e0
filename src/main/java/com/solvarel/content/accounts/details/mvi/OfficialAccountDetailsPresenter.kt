/*
 * Gives an MVI base presenter what the official account details screen needs: a default state, the
 * intention used for the last state, an intention-to-action mapper and a result reducer. Each
 * intention maps to exactly one action. Refresh and LoadMore both become a Refresh action and
 * differ only in its flag. The reducer starts from the previous state and returns a copy with only
 * the fields the result touches changed.
 */
package com.solvarel.content.accounts.details.mvi

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.content.accounts.details.mvi.ErrorTypes.Data
import com.solvarel.content.accounts.details.mvi.ErrorTypes.DbError
import com.solvarel.content.accounts.details.mvi.ErrorTypes.Follow
import com.solvarel.content.model.business.OfficialAccountFollowStatus

class OfficialAccountDetailsPresenter(interactor: OfficialAccountDetailsInteractor) : MVIBasePresenter<OfficialAccountDetailsIntention, OfficialAccountDetailsState, OfficialAccountDetailsAction, OfficialAccountDetailsResult>(interactor) {

    /**
     * A getter, so each access builds a new default state.
     */
    override val defaultState: OfficialAccountDetailsState
        get() = OfficialAccountDetailsState()

    override val lastStateIntention: OfficialAccountDetailsIntention
        get() = OfficialAccountDetailsIntention.Load

    override fun intentionToActionMapper(): (OfficialAccountDetailsIntention) -> OfficialAccountDetailsAction {
        return { intention ->
            when (intention) {
                OfficialAccountDetailsIntention.Load -> OfficialAccountDetailsAction.Init
                // The Boolean is the only thing that tells a refresh (true) apart from a load-more
                // (false) later on.
                OfficialAccountDetailsIntention.Refresh -> OfficialAccountDetailsAction.Refresh(true)
                OfficialAccountDetailsIntention.LoadMore -> OfficialAccountDetailsAction.Refresh(false)
                OfficialAccountDetailsIntention.GoBack -> OfficialAccountDetailsAction.GoBack
                is OfficialAccountDetailsIntention.Follow -> OfficialAccountDetailsAction.FollowToggle(intention.follow)
                is OfficialAccountDetailsIntention.ContentClick -> OfficialAccountDetailsAction.OpenContent(intention.contentId)
                is OfficialAccountDetailsIntention.ChatClick -> OfficialAccountDetailsAction.OpenChat(intention.jid, intention.channel, null)
            }
        }
    }

    override fun stateReducer(): (OfficialAccountDetailsState, OfficialAccountDetailsResult) -> OfficialAccountDetailsState {
        return { previousState, result ->
            var state = previousState
            when (result) {
                // These results return the previous state unchanged.
                OfficialAccountDetailsResult.Idle, OfficialAccountDetailsResult.LastState -> {
                    // nothing changes
                }

                is OfficialAccountDetailsResult.FollowLoading -> {
                    // Only turns loading on; the first-load flag comes from the result.
                    state = state.copy(isFeedLoading = true, isFeedFirstLoad = result.withLoading)
                }

                is OfficialAccountDetailsResult.OfficialAccountDetailsContent -> {
                    state = state.copy(feed = state.feed.copy(items = result.items))
                }

                is OfficialAccountDetailsResult.OfficialAccountDetailsFollow -> {
                    // Any status except FALSE counts as following.
                    state = state.copy(followStatus = result.status,
                            isFollowing = result.status != OfficialAccountFollowStatus.FALSE)
                }

                OfficialAccountDetailsResult.DbFailed -> {
                    // A database error replaces whatever error was set before.
                    state = state.copy(errorType = DbError)
                }

                is OfficialAccountDetailsResult.TitleChanged -> {
                    state = state.copy(title = result.title)
                }

                is OfficialAccountDetailsResult.FeedFailed -> {
                    // Marks the last page as shown and clears only a Data error. For example,
                    // errorType Data becomes null, while Follow or DbError stays.
                    state = state.copy(
                            isFeedLastPageShown = true,
                            isFollowing = result.followingStatus,
                            errorType = if (state.errorType != Data) state.errorType else null
                    )
                }

                is OfficialAccountDetailsResult.FeedUpdated -> {
                    // Applies the same Data-only error clearing as FeedFailed, but resets the
                    // last-page flag.
                    state = state.copy(
                            isFeedLoading = result.isFeedLoading,
                            isFeedLastPageShown = false,
                            isFollowing = result.followingStatus,
                            errorType = if (state.errorType != Data) state.errorType else null
                    )
                }

                is OfficialAccountDetailsResult.DataFailed -> {
                    // Stops loading and records a Data error, which the feed results above can
                    // clear later.
                    state = state.copy(
                            isFeedLoading = false,
                            isFeedLastPageShown = false,
                            isFollowing = result.followingStatus,
                            errorType = Data
                    )
                }

                is OfficialAccountDetailsResult.Loaded -> {
                    // Copies the account and chat button, and sets the last-page flag on the feed
                    // object rather than the top-level flag.
                    state = state.copy(
                            officialAccount = result.officialAccount,
                            chatButton = result.chatButton,
                            feed = state.feed.copy(isLastPage = result.isFeedLastPage)
                    )
                }

                is OfficialAccountDetailsResult.FollowStarted -> {
                    // Sets loading on the nested feed, not isFeedLoading, and clears a stale
                    // Follow error before the new attempt.
                    state = state.copy(
                            feed = state.feed.copy(isLoading = true),
                            errorType = if (state.errorType != Follow) state.errorType else null)
                }

                is OfficialAccountDetailsResult.FollowFailed -> {
                    // Turns the nested feed loading off and keeps Follow as the error until a
                    // later follow result clears it.
                    state = state.copy(
                            feed = state.feed.copy(isLoading = false),
                            errorType = Follow)
                }

                is OfficialAccountDetailsResult.FollowCompleted -> {
                    // Completion clears only a Follow error; the nested feed loading flag is left
                    // as FollowStarted set it.
                    state = state.copy(
                            errorType = if (state.errorType != Follow) state.errorType else null)
                }


                is OfficialAccountDetailsResult.FeedItemsLoaded -> {
                    // Replaces the feed items and ends the nested feed loading.
                    state = state.copy(feed = state.feed.copy(items = result.items, isLoading = false))
                }


            }

            // Whatever copy the matching branch produced becomes the new state.
            state
        }
    }

}
