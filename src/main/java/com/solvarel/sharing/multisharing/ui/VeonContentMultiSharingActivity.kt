/*
 * Concrete multi-sharing screen that supplies the layout and wires its send view to the base
 * activity. The count goes to the button, a click calls onSendClicked, and each comment change is
 * pushed into subject as a CommentChanged event.
 */
package com.solvarel.sharing.multisharing.ui

import com.solvarel.common.android.utils.bindView
import com.solvarel.common.rx.plusAssign
import com.solvarel.sharing.common.SendView
import com.solvarel.sharing.multisharing.MultiSharingEvent
import com.solvarel.sharing.multisharing.SharingData
import com.solvarel.veon.russia.R

class VeonContentMultiSharingActivity: MultiSharingActivity() {

    override fun setCount(count: Int) {
        sendButton.setCount(count)
    }

    /**
     * Bound lazily, so it resolves only after the layout from getLayoutId has been set.
     */
    private val sendButton by bindView<SendView>(R.id.activity_multi_share_button_send)

    override fun setSharingData(data: SharingData) {
        // No data-specific setup on this screen
    }

    override fun setListeners() {
        // Calling super first keeps the base listeners, and the new subscriptions join the same
        // disposables.
        super.setListeners()
        disposables += sendButton.getClicks().subscribe { onSendClicked() }
        disposables += sendButton.getComments().subscribe { comment -> subject.onNext(MultiSharingEvent.CommentChanged(comment)) }
    }

    override fun getLayoutId() = R.layout.activity_multi_sharing


}
