/*
 * Holds one share-button element as an M3ElementModel, with its payload entries kept in order in a
 * mutable list.
 */
package com.solvarel.m3.model

import java.util.ArrayList

/**
 * As a data class, equality compares the payload lists element by element.
 */
data class ShareButtonElementModel(
    override val elementId: String,
    override val type: String,
    override val key: String,
    override val code: String?,
    override val orderNumber: Int,
    val payload: ArrayList<ShareButtonPayloadModel>
) : M3ElementModel
