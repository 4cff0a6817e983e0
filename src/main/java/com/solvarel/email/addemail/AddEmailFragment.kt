/*
 * Shows an email entry screen: user input is turned into intentions for a presenter, and each
 * state the presenter emits is drawn back onto the views. onViewCreated builds this screen's
 * Dagger component from the email flow component and injects into the fragment. onStart registers
 * the navigator and subscribes state and intentions, and onStop undoes both. The presenter and the
 * screen scope are released only in onScopeFinished, so they outlive a stop and restart.
 */
package com.solvarel.email.addemail

import android.content.res.ColorStateList
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.rx.RxUtils
import com.solvarel.components.toolbars.VeonBaseToolbar
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.di.VeonDagger
import com.solvarel.email.component.EmailFlowComponent as EmailVerificationFlowComponent
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class AddEmailFragment : BaseFragment(), MVIView {

    /**
     * Key for this screen's component; the same key is removed in onScopeFinished.
     */
    private val scopeKey = AddEmailScreenComponent::class.java
    private val rootScopeKey = EmailVerificationFlowComponent::class.java
    /**
     * Holds the state and intention subscriptions between onStart and onStop.
     */
    private val disposables = CompositeDisposable()

    @Inject lateinit var presenter: AddEmailPresenter
    @Inject lateinit var navigationHolder: NavigatorHolder

    private val toolbarView: VeonToolbar by bindView(R.id.verification_add_email_toolbar)
    private val emailEditText: EditText by bindView(R.id.verification_add_email)
    private val emailIncorrectText: TextView by bindView(R.id.verification_email_error)

    /**
     * Set in onViewCreated and read by intentions() in onStart, so the view must be created before
     * the fragment starts.
     */
    private lateinit var toolbarObservable: Observable<VeonBaseToolbar.ToolbarAction>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.verification_add_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // share() lets the RIGHT and LEFT filters use one upstream subscription to the toolbar
        // actions.
        toolbarObservable = RxUtils.toRx2(toolbarView.getActions()).share()

        // The lambda builds the screen component from the flow component stored under
        // rootScopeKey.
        VeonDagger.getInstance(context!!)
                .get(scopeKey) {
                    VeonDagger.getInstance(context!!).get<EmailVerificationFlowComponent>(rootScopeKey)
                            .addEmailComponentBuilder()
                            .build()
                }.inject(this)
    }

    override fun onStart() {
        super.onStart()

        // Navigation for this screen is registered only while started; onStop removes it under the
        // same name.
        val androidNavigator = AndroidNavigator(activity!!)
        navigationHolder.setNavigator(AddEmailRouter.SCREEN_NAME, androidNavigator)

        // Rendering touches views, so state is moved to the main thread first.
        val stateDisposable = presenter.state().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::render)

        val intentionsDisposable = presenter.bindIntentions(intentions())

        disposables.addAll(stateDisposable, intentionsDisposable)
    }

    override fun onStop() {
        // clear() keeps the composite usable, so the next onStart can add to it again; dispose()
        // would not allow that.
        disposables.clear()
        navigationHolder.removeNavigator(AddEmailRouter.SCREEN_NAME)
        super.onStop()
    }

    override fun onScopeFinished() {
        presenter.destroy()
        VeonDagger.getInstance(context!!).remove(scopeKey)
        super.onScopeFinished()
    }

    /**
     * Initial is emitted at once on subscription, and RxBinding's textChanges also emits the
     * current text when subscribed, so the presenter sees the starting input on each start.
     */
    private fun intentions(): Observable<AddEmailIntention> {
        return Observable.merge(listOf(
                Observable.just(AddEmailIntention.Initial),
                RxTextView.textChanges(emailEditText).map { email -> AddEmailIntention.EnteringEmail(email) },
                provideConfirmEmailIntention(),
                provideKeyboardSubmitIntention(),
                provideToolbarBackNavigation().map { AddEmailIntention.GoBack }
        ))
    }

    private fun render(state: AddEmailState) {
        Logger.log("State is $state")
        // The right toolbar action, which sends ConfirmEmail, is enabled only while the state is
        // valid.
        toolbarView.setActionState(VeonBaseToolbar.ToolbarAction.RIGHT,
                if (state.isValid) {
                    VeonBaseToolbar.ActionState.NORMAL
                } else {
                    VeonBaseToolbar.ActionState.DISABLED
                })
        // Only a true result shows the error text and red tint; false or null hides the text and
        // restores the blue tint.
        if (state.emailError.get(state) == true) {
            makeVisible(emailIncorrectText)
            context?.let {
                val backgroundTint = ColorStateList.valueOf(ContextCompat.getColor(it, R.color.error_red))
                ViewCompat.setBackgroundTintList(emailEditText, backgroundTint)
            }
        } else {
            setGone(emailIncorrectText)
            context?.let {
                val backgroundTint = ColorStateList.valueOf(ContextCompat.getColor(it, R.color.veon_blue))
                ViewCompat.setBackgroundTintList(emailEditText, backgroundTint)
            }
        }
    }

    /**
     * The text is read at the moment of the tap, not from the last rendered state.
     */
    private fun provideConfirmEmailIntention(): Observable<AddEmailIntention> {
        return toolbarObservable.filter { it == VeonBaseToolbar.ToolbarAction.RIGHT }
                .map { AddEmailIntention.ConfirmEmail(emailEditText.text.toString()) }
    }

    private fun provideToolbarBackNavigation(): Observable<VeonBaseToolbar.ToolbarAction> {
        return toolbarObservable.filter { it == VeonBaseToolbar.ToolbarAction.LEFT }
    }

    private fun provideKeyboardSubmitIntention(): Observable<AddEmailIntention> {
        // Keyboard Done is passed on only when the text is longer than 3 characters. For example,
        // "a@b" (3) is dropped and "a@bc" (4) is sent. The toolbar confirm path has no such length
        // filter.
        return RxTextView.editorActions(emailEditText).filter { actionId -> actionId == EditorInfo.IME_ACTION_DONE }
                .filter {
                    val text = emailEditText.text
                    text.length > 3
                }
                .map {
                    AddEmailIntention.ConfirmEmail(emailEditText.text.toString())
                }
    }

}
