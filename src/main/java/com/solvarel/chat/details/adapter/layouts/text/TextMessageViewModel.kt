/*
 * Base view model for text items, which builds the message content model from the shared message,
 * the search state and the HTML flag on top of ContainerViewModel.
 */
package com.solvarel.chat.details.adapter.layouts.text

import android.content.Context
import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.ContainerViewModel
import com.solvarel.chat.details.adapter.MessageViewModel

abstract class TextMessageViewModel(context: Context, searchText: String, currentSearchItem: Int, searchPositions: Array<Int>?,
    isHtmlEnabled: Boolean, commonParams: CommonParams)
    : ContainerViewModel(commonParams) {

    /**
     * The position passed here is inherited from ContainerViewModel, whose constructor has already
     * run when this property initializer executes.
     */
    val messageViewModel = MessageViewModel.create(context, commonParams.message, searchText,
            isHtmlEnabled, position, currentSearchItem, searchPositions)
}
