package com.solvarel.chat.details.support.models

/**
 * A quick-response button: its caption and the event it sends when tapped.
 */
data class QuickResponseButtonViewModel(
        val text: String,
        val eventName: String,
        val eventParams: Map<String, String>
)
