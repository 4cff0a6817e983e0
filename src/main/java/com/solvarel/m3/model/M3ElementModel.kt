package com.solvarel.m3.model

/**
 * One element of a multimedia message. The concrete class follows [type] (see [M3ElementType]);
 * elements are shown in [orderNumber] order.
 */
interface M3ElementModel {
    val elementId: String
    val type: String
    val key: String
    val code: String?
    val orderNumber: Int
}
