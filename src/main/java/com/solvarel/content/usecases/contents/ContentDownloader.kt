package com.solvarel.content.usecases.contents

import com.solvarel.common.android.BuildProvider
import com.solvarel.identity.IdentityManager
import com.solvarel.providers.ResourceProvider
import okhttp3.OkHttpClient

/**
 * Downloads a content attachment for the signed-in user.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
class ContentDownloader(
        private val okHttpClient: OkHttpClient,
        private val resourceProvider: ResourceProvider,
        private val identityManager: IdentityManager,
        private val buildProvider: BuildProvider
)
