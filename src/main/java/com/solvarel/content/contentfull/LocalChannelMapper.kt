/*
 * Maps a channel response onto a local channel record. It updates the given existing record, or
 * creates one keyed by the response id, then sets the record's state and descriptive fields.
 */
package com.solvarel.content.contentfull

import com.solrevik.button.db.model.OfferChannelItem
import com.solvarel.content.contentfull.responses.ChannelResponse

fun ChannelResponse.toLocalChannel(subscribedIds: Set<String>, existedLocalChannel: OfferChannelItem?): OfferChannelItem {
    return mapToLocalChannel(subscribedIds, existedLocalChannel)
}

private fun ChannelResponse.mapToLocalChannel(subscribedIds: Set<String>, existed: OfferChannelItem?): OfferChannelItem {
    val id = meta.id
    val item = existed ?: OfferChannelItem().apply {
        setChannelId(id)
    }

    // The first match wins, so a subscribed id gives 10 even for a daily dose channel, and a null
    // isFollow falls through to 20.
    item.setState(when {
        subscribedIds.contains(id) -> 10
        fields.isDailyDose -> 0
        fields.isFollow == false -> 5
        else -> 20
    })

    item.setCountryCode(fields.countryCode)
    item.setTitle(fields.title)
    item.setChannelDescription(fields.description)
    item.setIconUrl(fields.iconUrl)
    item.setHeaderLogoUrl(fields.headerLogoUrl)
    return item

}
