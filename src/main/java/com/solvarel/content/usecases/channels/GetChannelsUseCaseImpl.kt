package com.solvarel.content.usecases.channels

/**
 * The channels, fetched and kept on the device.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
class GetChannelsUseCaseImpl(
        private val fetchChannelsUseCase: FetchChannelsUseCase,
        private val localChannelsUseCase: LocalChannelsUseCase
)
