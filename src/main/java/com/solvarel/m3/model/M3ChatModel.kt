package com.solvarel.m3.model

/**
 * The body of a chat message that carries a multimedia message.
 */
data class M3ChatModel(
    val payload: M3Model
)
