package com.solvarel.content.usecases.channels

import com.solvarel.common.android.BuildProvider
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.identity.IdentityManager

/**
 * Fetches the channels from the official accounts service.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
class FetchChannelsUseCase(
        private val officialAccountsApi: OfficialAccountsApi,
        private val identityManager: IdentityManager,
        private val buildProvider: BuildProvider
)
