/*
 * Gallery element: the shared M3ElementModel fields, plus an optional string-to-string caption map
 * and a list of image payloads.
 */
package com.solvarel.m3.model

data class GalleryElementModel(
    override val elementId: String,
    override val type: String,
    override val key: String,
    override val code: String?,
    override val orderNumber: Int,
    val caption: HashMap<String, String>?,
    val payload: ArrayList<ImagePayloadModel>
) : M3ElementModel
