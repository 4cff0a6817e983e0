/*
 * Drives the contextual action bar for selected chat messages. The owning screen sets the count
 * and which actions are on, and the mode reads that state whenever it prepares its menu. Setters
 * only store values, so changes show up only after the mode is prepared again. Taps on the five
 * items go to ChatActionListener, and closing the mode goes to the destroy listener.
 */
package com.solvarel.chat.details

import android.support.v7.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.solvarel.veon.russia.R

/**
 * The action mode shown while chat messages are selected: its title is the number of selected
 * messages and its items are enabled by the screen's current state.
 */
class ChatActionModeCallback(
        private val listener: ChatActionListener,
        private val destroyListener: ActionModeDestroyListener
) : ActionMode.Callback {

    /**
     * Everything starts at 0 or off, so a mode prepared before any setter shows the title 0 and no
     * items.
     */
    private var selectedCount = 0
    private var isForwardEnabled = false
    private var isCopyEnabled = false
    private var isDeleteEnabled = false
    private var isSaveEnabled = false
    private var isInfoEnabled = false

    fun setSelectedCount(count: Int) {
        selectedCount = count
    }

    /**
     * A Set holds no duplicates, so ids {4, 7} give a count of 2.
     */
    fun setSelectedMessages(selectedMessages: Set<Long>) {
        selectedCount = selectedMessages.size
    }

    fun setForwardEnabled(enabled: Boolean) {
        isForwardEnabled = enabled
    }

    fun setCopyEnabled(enabled: Boolean) {
        isCopyEnabled = enabled
    }

    fun setDeleteEnabled(enabled: Boolean) {
        isDeleteEnabled = enabled
    }

    fun setSaveEnabled(enabled: Boolean) {
        isSaveEnabled = enabled
    }

    fun setInfoEnabled(enabled: Boolean) {
        isInfoEnabled = enabled
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.chat_action_mode, menu)
        return true
    }

    /**
     * Runs on every invalidate(), so the title and items follow the latest setters.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.title = selectedCount.toString()
        // Items missing from the menu are skipped, and a disabled action is hidden rather than
        // greyed out.
        menu.findItem(R.id.chat_action_forward)?.isVisible = isForwardEnabled
        menu.findItem(R.id.chat_action_copy)?.isVisible = isCopyEnabled
        menu.findItem(R.id.chat_action_delete)?.isVisible = isDeleteEnabled
        menu.findItem(R.id.chat_action_save)?.isVisible = isSaveEnabled
        menu.findItem(R.id.chat_action_info)?.isVisible = isInfoEnabled
        return true
    }

    /**
     * Returns false for unknown ids, so the click stays unhandled here.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.chat_action_forward -> listener.onForward()
            R.id.chat_action_copy -> listener.onCopy()
            R.id.chat_action_delete -> listener.onDelete()
            R.id.chat_action_save -> listener.onSave()
            R.id.chat_action_info -> listener.onShowInfo()
            else -> return false
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        destroyListener.onDestroy()
    }
}
