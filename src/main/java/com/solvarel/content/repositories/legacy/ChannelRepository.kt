package com.solvarel.content.repositories.legacy

import com.gojuno.koptional.Optional
import com.solvarel.content.model.business.legacy.ChannelSummary
import io.reactivex.Observable

/**
 * The offer channels kept in the legacy offers database. The observables emit again whenever the
 * stored channels change.
 */
interface ChannelRepository {
    fun observeSubscribedChannels(): Observable<List<ChannelSummary>>

    fun observeChannels(): Observable<List<ChannelSummary>>

    /**
     * None while no channel has this id.
     */
    fun observeChannelBy(channelId: String): Observable<Optional<ChannelSummary>>
}
