/*
 * Inflates the share-contact dialog layout into this view and offers its continue and cancel
 * button clicks as Rx streams, so a dialog host can read the user's answer through the
 * DialogActionsSource methods.
 */
package com.solvarel.chat.details.chat.dialogs

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import com.jakewharton.rxbinding.view.RxView
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.findView
import com.solvarel.common.android.view.selfInflate
import com.solvarel.veon.russia.R
import com.jaldatro.veon.sdk.widget.DialogActionsSource
import rx.Observable

class ShareContactAlert @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0)
: ConstraintLayout(context, attrs, defStyleRes), DialogActionsSource {

    private lateinit var continueObservable: Observable<Void>
    private lateinit var cancelObservable: Observable<Void>

    init {
        selfInflate(this, R.layout.dialog_share_contact)
        applyLayoutParams(this)

        // In the layout editor the click streams are never assigned, so calling getYes or getNo
        // there would throw, because the lateinit fields are still unset.
        if (!isInEditMode) {
            continueObservable = RxView.clicks(findView(R.id.dialog_share_contact_button_continue))
            cancelObservable = RxView.clicks(findView(R.id.dialog_share_contact_button_cancel))
        }
    }

    override fun getYes(): Observable<Void> = continueObservable

    override fun getNo(): Observable<Void> = cancelObservable

    /**
     * This view never emits a dismiss event of its own, so any dismissal has to come from the
     * host.
     */
    override fun getDismiss(): Observable<Void> = Observable.never()

}
