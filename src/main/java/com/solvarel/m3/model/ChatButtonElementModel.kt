/*
 * Element model pairing the shared M3ElementModel fields with a mutable ArrayList of chat button
 * payloads.
 */
package com.solvarel.m3.model

data class ChatButtonElementModel(
    override val elementId: String,
    override val type: String,
    override val key: String,
    override val code: String?,
    override val orderNumber: Int,
    val payload: ArrayList<ChatButtonPayloadModel>
) : M3ElementModel
