/*
 * On attach, the view subscribes to the presenter's states on the main thread and binds its
 * intentions to the presenter; on detach it drops both. render switches between the Initial and
 * Loaded states and records hasEmail. The click mapping reads hasEmail, so the same button asks
 * either to add or to change the email. The presenter must be injected before the view is
 * attached.
 */
package com.solvarel.payment.email

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.mvi.MVIView
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The e-mail address the receipt goes to, for offers that need one: the address with a button to
 * change it, or a button to add one.
 */
class RequiredEmailLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVIView {

    /**
     * onAttachedToWindow uses this directly, so a missing injection throws when the view is
     * attached.
     */
    @Inject lateinit var presenter: RequiredEmailPresenter
    @Inject lateinit var navigatorHolder: NavigatorHolder

    private val emailText: TextView by bindView(R.id.required_email_text)
    private val emailButton: Button by bindView(R.id.required_email_button)

    private val disposables = CompositeDisposable()
    /**
     * Mirrors the state render showed last. It starts false, so a click before the first state
     * asks to add an email.
     */
    private var hasEmail = false

    init {
        orientation = VERTICAL
        selfInflate(R.layout.payment_required_email)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Both subscriptions go into one container, so a detach ends them together.
        disposables.addAll(
            presenter.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::render),
            presenter.bind(intentions())
        )
    }

    override fun onDetachedFromWindow() {
        // clear() rather than dispose() keeps the container usable, so the next attach can add new
        // subscriptions.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Only delegates to the presenter; the view changes through the states the presenter emits
     * afterwards.
     */
    fun resetState() {
        presenter.reset()
    }

    /**
     * Built anew on each attach, so InitIntention is sent once per attach.
     */
    private fun intentions(): Observable<RequiredEmailIntention> = Observable.merge(
        Observable.just(RequiredEmailIntention.InitIntention),
        RxView.clicks(emailButton).map {
            if (hasEmail) RequiredEmailIntention.ChangeEmailIntention else RequiredEmailIntention.AddEmailIntention
        }
    )

    private fun render(state: RequiredEmailState) {
        when (state) {
            RequiredEmailState.Initial -> {
                // Setting it back to false lets a cleared email turn the button into "add" again.
                hasEmail = false
                emailText.setText(R.string.payment_checkout_email_required)
                emailButton.setText(R.string.payment_checkout_email_add)
            }
            is RequiredEmailState.Loaded -> {
                hasEmail = true
                emailText.text = state.email
                emailButton.setText(R.string.payment_checkout_email_change)
            }
        }
    }
}
