package com.solvarel.content.contentfull.responses

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/*
 * The content service answers in the CMS's entry form: every entry has a "sys" block (its id,
 * times and content type) and a "fields" block. Offers coming from the publisher API are mapped
 * into the same form (ContentMappers).
 */

@JsonIgnoreProperties(ignoreUnknown = true)
data class Meta(
    @JsonProperty("type") val type: String,
    @JsonProperty("id") val id: String
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentType(
    @JsonProperty("sys") val meta: Meta
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class Sys(
    @JsonProperty("id") val id: String,
    @JsonProperty("type") val type: String,
    @JsonProperty("createdAt") val createdAt: String,
    @JsonProperty("updatedAt") val updatedAt: String?,
    @JsonProperty("contentType") val contentType: ContentType
)

/**
 * A link to the channel (official account) an offer belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelId(
    @JsonProperty("sys") val meta: Meta
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class OfferFields(
    @JsonProperty("validDate") val validDate: String?,
    @JsonProperty("title") val title: String,
    @JsonProperty("description") val description: String,
    @JsonProperty("text") val text: String?,
    @JsonProperty("videoUrl") val videoUrl: String?,
    @JsonProperty("isDailyDose") val isDailyDose: Boolean,
    @JsonProperty("isDynamicPromo") val isDynamicPromo: Boolean,
    @JsonProperty("channelId") val channelId: ChannelId,
    @JsonProperty("createdAt") val createdAt: String,
    @JsonProperty("smallImageUrl") val smallImageUrl: String?,
    @JsonProperty("imageCount") val imageCount: Int,
    @JsonProperty("mediumImageUrl") val mediumImageUrl: String?,
    @JsonProperty("largeImageUrl") val largeImageUrl: String?,
    @JsonProperty("subtitle") val subtitle: String?,
    @JsonProperty("terms") val terms: String? = null,
    @JsonProperty("redeemCode") val redeemCode: String? = null,
    @JsonProperty("redeemTitle") val redeemTitle: String? = null,
    @JsonProperty("redeemUrl") val redeemUrl: String? = null,
    @JsonProperty("buttonText") val buttonText: String? = null,
    @JsonProperty("partnerId") val partnerId: String? = null,
    @JsonProperty("partnerOfferType") val partnerOfferType: String? = null,
    @JsonProperty("audioPlaylistUrl") val audioPlaylistUrl: String? = null,
    @JsonProperty("dynamicPromoUri") val dynamicPromoUri: String? = null,
    @JsonProperty("insertion") val insertion: OfferInsertion? = null
)

/**
 * Extra content carried inside an offer; type "audioPlaylist" holds the tracks of a playlist.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OfferInsertion(
    @JsonProperty("type") val type: String?,
    @JsonProperty("items") val items: List<OfferInsertionItem> = emptyList()
)

/**
 * One track of an offer's audio playlist; duration is in seconds, preview the URL of the sample
 * to play.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OfferInsertionItem(
    @JsonProperty("albumCover") val albumCover: String?,
    @JsonProperty("albumTitle") val albumTitle: String?,
    @JsonProperty("artistName") val artistName: String?,
    @JsonProperty("duration") val duration: Int?,
    @JsonProperty("title") val title: String?,
    @JsonProperty("preview") val preview: String?
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class OfferResponse(
    @JsonProperty("sys") val meta: Sys,
    @JsonProperty("fields") val fields: OfferFields
)

/**
 * The offers of the daily dose collection.
 */
data class DailyResponse(
    val daily: List<OfferResponse>
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelFields(
    @JsonProperty("title") val title: String?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("countryCode") val countryCode: String?,
    @JsonProperty("iconUrl") val iconUrl: String?,
    @JsonProperty("headerLogoUrl") val headerLogoUrl: String?,
    @JsonProperty("isDailyDose") val isDailyDose: Boolean = false,
    @JsonProperty("isFollow") val isFollow: Boolean? = null
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelResponse(
    @JsonProperty("sys") val meta: Meta,
    @JsonProperty("fields") val fields: ChannelFields
)

/**
 * All channels of the user's country, and the ids of those the user subscribed to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelsResponse(
    @JsonProperty("channels") val channels: List<ChannelResponse>,
    @JsonProperty("myChannels") val myChannels: Set<String>
)

/**
 * A promo handed out for an offer: its kind (QRCode, Link, Promocode), and the code (content) or
 * the URL (link).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DynamicPromo(
    @JsonProperty("type") val type: String?,
    @JsonProperty("content") val content: String?,
    @JsonProperty("link") val link: String?
)
