/*
 * Defines the audio and video media-type strings and a payload check against them.
 */
package com.solvarel.m3.model

object MediaListTypes {
    const val AUDIO = "audio"
    const val VIDEO = "video"

    /**
     * The match is exact and case-sensitive, so "Audio" gives false.
     */
    fun MediaListPayloadModel.isKnownMediaListType(): Boolean =
        mediaType == AUDIO || mediaType == VIDEO
}
