/*
 * Go-to-button element: the shared M3ElementModel fields, plus a list of GoToButtonPayloadModel
 * entries compared by content in data-class equality.
 */
package com.solvarel.m3.model

data class GoToButtonElementModel(
    override val elementId: String,
    override val type: String,
    override val key: String,
    override val code: String?,
    override val orderNumber: Int,
    val payload: ArrayList<GoToButtonPayloadModel>
) : M3ElementModel
