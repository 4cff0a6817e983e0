package com.solvarel.chat.details.support.models

/**
 * One element of a support chat message: text, buttons and so on.
 */
interface CwsMessageElementViewModel {

    /**
     * A full-width element stretches its message container across the row.
     */
    val isFullWidth: Boolean
        get() = false
}
