/*
 * Caps sharing at ten recipients and trims comments, turning null or blank ones into null.
 */
package com.solvarel.sharing.common

/**
 * The app's sharing values.
 */
class CommonProvider : SharingCommon {
    override val maxRecipients: Int = MAX_RECIPIENTS

    override fun commentOrNull(comment: String?): String? = comment?.trim()?.takeIf { it.isNotEmpty() }

    companion object {
        const val MAX_RECIPIENTS = 10
    }
}
