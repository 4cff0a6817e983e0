package com.solvarel.content.contentfull

import io.reactivex.Completable

/**
 * Fetches and saves the channels, then the daily offers. A failed channels fetch reaches the
 * subscriber; the daily offers fetch logs and swallows its own failures.
 */
class FetchChannelsUseCase(
    private val fetchChannelsOnlyUseCase: FetchChannelsOnlyUseCase,
    private val fetchDailyOffersUseCase: FetchDailyOffersUseCase
) {

    fun execute(): Completable =
        fetchChannelsOnlyUseCase.execute()
            .andThen(fetchDailyOffersUseCase.execute())
}
