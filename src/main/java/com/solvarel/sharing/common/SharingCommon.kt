package com.solvarel.sharing.common

/**
 * Values the sharing screens share: the comment sent with the content and the largest number of
 * recipients one share may go to.
 */
interface SharingCommon {
    val maxRecipients: Int

    /** The text to send: the comment, or null when nothing was typed. */
    fun commentOrNull(comment: String?): String?
}
