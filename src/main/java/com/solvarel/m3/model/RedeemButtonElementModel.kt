/*
 * Describes a redeem button element as a data class that implements the M3ElementModel properties.
 */
package com.solvarel.m3.model

import java.util.ArrayList

data class RedeemButtonElementModel(
        override val elementId: String,
        override val type: String,
        override val key: String,
        override val code: String?,
        override val orderNumber: Int,
        val payload: ArrayList<RedeemButtonPayloadModel>
) : M3ElementModel
