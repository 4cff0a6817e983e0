/*
 * Holds a media-list element: the M3ElementModel fields, an optional String-to-String caption map
 * and a payload list.
 */
package com.solvarel.m3.model

data class MediaListElementModel(
    override val elementId: String,
    override val type: String,
    override val key: String,
    override val code: String?,
    override val orderNumber: Int,
    val caption: HashMap<String, String>?,
    val payload: ArrayList<MediaListPayloadModel>
) : M3ElementModel
