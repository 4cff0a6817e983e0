/*
 * Describes a save button element, with the M3ElementModel properties and a list of save payloads.
 */
package com.solvarel.m3.model

import java.util.ArrayList

data class SaveButtonElementModel(
        override val elementId: String,
        override val type: String,
        override val key: String,
        override val code: String?,
        override val orderNumber: Int,
        val payload: ArrayList<SaveButtonPayloadModel>
) : M3ElementModel
