package com.solvarel.content.usecases.channels

import com.solvarel.common.android.BuildProvider
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.content.usecases.feeds.FeedItemsMapper
import com.solvarel.content.usecases.feeds.FeedWidgetsMapper
import com.solvarel.content.usecases.feeds.FeedsMapper
import com.solvarel.identity.IdentityManager

/**
 * Loads the feeds of the channels.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
class LoadChannelFeedsUseCaseImpl(
        private val officialAccountsApi: OfficialAccountsApi,
        private val feedsMapper: FeedsMapper,
        private val feedItemsMapper: FeedItemsMapper,
        private val feedWidgetsMapper: FeedWidgetsMapper,
        private val identityManager: IdentityManager,
        private val buildProvider: BuildProvider
)
