package com.solvarel.content.usecases.channels

import com.solvarel.content.repositories.ContentStore

/**
 * The channels kept on the device.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
class LocalChannelsUseCase(
        private val contentStore: ContentStore
)
