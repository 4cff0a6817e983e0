package com.solvarel.chat.details

/**
 * Told which action the user picked for the selected chat messages. Screens override the actions
 * they offer; the others do nothing.
 */
interface ChatActionListener {

    fun onForward() {}

    fun onCopy() {}

    fun onDelete() {}

    fun onSave() {}

    fun onShowInfo() {}
}
