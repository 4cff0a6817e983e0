/*
 * Holds a plain-text element: the M3ElementModel fields plus a list of plain-text payload entries,
 * with no caption.
 */
package com.solvarel.m3.model

data class PlainTextElementModel(
    override val elementId: String,
    override val type: String,
    override val key: String,
    override val code: String?,
    override val orderNumber: Int,
    val payload: ArrayList<PlainTextPayloadModel>
) : M3ElementModel
