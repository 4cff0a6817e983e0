package com.solvarel.chat.details.support.listeners

/**
 * Told when a quick-response button under a support message is tapped, with the event the button
 * sends back to the support chat.
 */
interface QuickResponseButtonClickListener {

    fun onButtonClick(eventName: String, eventParams: Map<String, String>)
}
