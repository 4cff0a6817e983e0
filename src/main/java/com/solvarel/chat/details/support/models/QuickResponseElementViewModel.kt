package com.solvarel.chat.details.support.models

/**
 * A row of quick-response buttons; id is the element id of the message model.
 */
data class QuickResponseElementViewModel(
        val id: String,
        val buttons: List<QuickResponseButtonViewModel>
) : CwsMessageElementViewModel
