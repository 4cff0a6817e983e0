/*
 * Keeps a popup menu in step with an OptionsMenuState. renderMenu rebuilds the menu only on a
 * change of state, then either dismisses it for HIDDEN or inflates the matching menu resource and
 * shows it. currentState starts at HIDDEN.
 */
package com.solvarel.userprofile.ui

import android.content.Context
import android.support.v7.widget.PopupMenu
import android.view.View
import com.solvarel.userprofile.mvi.OptionsMenuState
import com.solvarel.veon.russia.R

class UserProfilePopupMenu(context: Context, anchor: View) : PopupMenu(context, anchor) {

    private var currentState = OptionsMenuState.HIDDEN

    fun renderMenu(optionsMenuState: OptionsMenuState) {
        // Rendering the same state again does not re-inflate or re-show the popup.
        if (currentState != optionsMenuState) {
            changeMenuState(optionsMenuState)
        }
    }

    private fun changeMenuState(newOptionsMenuState: OptionsMenuState) {
        currentState = newOptionsMenuState
        // inflate adds items to the existing menu, so clearing first keeps the previous resource's
        // items from staying alongside the new ones.
        menu.clear()

        when (currentState) {
            OptionsMenuState.HIDDEN -> {
                dismiss()
                return
            }
            OptionsMenuState.DISPLAYED_CHATS_UNMUTED -> inflate(R.menu.menu_user_profile_chats_unmuted)
            OptionsMenuState.DISPLAYED_CHATS_MUTED -> inflate(R.menu.menu_user_profile_chats_muted)
            OptionsMenuState.DISPLAYED_NO_CHATS -> inflate(R.menu.menu_user_profile_no_chats)
        }

        show()
    }
}
