package com.solvarel.m3.model

/** Whether the user follows the official account. */
data class FollowButtonPayloadModel(
    val state: Boolean,
    val caption: LocalizedStrings?
)
