package com.solvarel.content.content.common

/**
 * Taps on a [MoreActionsWidget]: its more actions button (with the widget, to anchor a menu) and its
 * share button.
 */
interface OnMoreActionsClickListener {
    fun onMoreActionsClicked(widget: MoreActionsWidget)

    fun onShareClicked()
}
