/*
 * Implements M3ElementModel with the shared fields and a mutable list of follow-button payloads,
 * but no caption map.
 */
package com.solvarel.m3.model

data class FollowButtonElementModel(
    override val elementId: String,
    override val type: String,
    override val key: String,
    override val code: String?,
    override val orderNumber: Int,
    val payload: ArrayList<FollowButtonPayloadModel>
) : M3ElementModel
