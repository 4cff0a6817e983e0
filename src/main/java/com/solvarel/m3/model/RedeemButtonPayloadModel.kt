package com.solvarel.m3.model

/** A redeem button: its caption and what redeeming gives. */
data class RedeemButtonPayloadModel(
    val caption: LocalizedStrings,
    val redeem: RedeemPayloadModel
)
