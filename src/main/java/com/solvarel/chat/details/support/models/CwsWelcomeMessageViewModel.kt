package com.solvarel.chat.details.support.models

import java.util.Date

/**
 * The welcome text of a support chat, shown as its first row, dated like the first message.
 */
class CwsWelcomeMessageViewModel(
        date: Date,
        val welcome: String
) : CwsContainerViewModel(false, false, true, true, date, false, 0)
