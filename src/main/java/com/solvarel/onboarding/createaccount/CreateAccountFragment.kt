/*
 * Runs an onboarding screen where the user types a given and family name, may pick an avatar, and
 * confirms account creation. View events and callback results are turned into intentions, merged
 * into one stream and bound to the injected presenter while the fragment is started. The
 * presenter's states return on the main thread to render, which updates the fields, field errors,
 * avatar, prompt, toolbar action, error layout and loading indicator. Injection in onViewCreated
 * must come before onStart, which uses the presenter. Subscriptions end in onStop, and the
 * presenter and its component are dropped in onScopeFinished.
 */
package com.solvarel.onboarding.createaccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.design.widget.TextInputLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.solrevik.button.utils.BackKeyCallback
import com.jaldatro.common.logging.Logger
import com.jaldatro.veon.sdk.utils.transformations.CropCircleTransformation
import com.solvarel.common.ActionBinder
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.android.view.hideKeyboard
import com.solvarel.common.android.view.setVisible
import com.solvarel.common.rx.plusAssign
import com.solvarel.common.rx.toV2
import com.solvarel.components.toolbars.VeonBaseToolbar.ActionState.DISABLED
import com.solvarel.components.toolbars.VeonBaseToolbar.ActionState.NORMAL
import com.solvarel.components.toolbars.VeonBaseToolbar.ToolbarAction.RIGHT
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.FragmentNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.onboarding.di.OnboardingComponentV2
import com.solvarel.onboarding.widget.GenericErrorLayout
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Tags avatar picker results: onActivityResult sends results with this code to
 * handleAvatarChangedResult and passes every other code to super.
 */
private const val AVATAR_EDIT_REQUEST_CODE = 3233


@Suppress("DEPRECATION", "NestedLambdaShadowedImplicitParameter")
class CreateAccountFragment : BaseFragment(), BackKeyCallback {

    @Inject
    internal lateinit var presenter: CreateAccountPresenter

    @Inject
    internal lateinit var navigatorHolder: NavigatorHolder

    /**
     * Copy of the last rendered isConfirmButtonEnabled, read by the keyboard Done filter so Done
     * does nothing while the toolbar action is disabled; false until the first render.
     */
    private var confirmButtonEnabled = false

    /**
     * Both classes are VeonDagger lookup keys: scopeKey names this screen's component, and the
     * lambda passed with it builds that component from the onboarding root component.
     */
    private val scopeKey: Class<CreateAccountComponent> = CreateAccountComponent::class.java
    private val rootScopeKey: Class<OnboardingComponentV2> = OnboardingComponentV2::class.java

    private val toolbarView: VeonToolbar by bindView(R.id.onboarding_account_create_toolbar)

    private val avatarView: ImageView by bindView(R.id.onboarding_account_create_avatar)

    private val givenNameLayout: TextInputLayout by bindView(R.id.onboarding_account_create_given_name)

    private val givenNameView: EditText by bindView(R.id.onboarding_account_create_given_name_input)

    private val familyNameLayout: TextInputLayout by bindView(R.id.onboarding_account_create_family_name)

    private val familyNameView: EditText by bindView(R.id.onboarding_account_create_family_name_input)

    private val avatarPromptView: TextView by bindView(R.id.onboarding_account_create_avatar_prompt)

    private val loadingIndicatorView: View by bindView(R.id.onboarding_account_create_loading_indicator)

    private val errorLayout: GenericErrorLayout by bindView(R.id.onboarding_account_create_error_layout)

    /**
     * Carries intentions that come from callbacks rather than view streams, such as the back
     * confirmation and the avatar picker result; as a PublishSubject it drops events sent while
     * nothing is subscribed, for example between onStop and onStart.
     */
    private val intentionsSubject = PublishSubject.create<CreateAccountIntention>()

    private var disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboarding_create_new_account_layout,
                container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Turned on up front so render can set or clear error text on both layouts.
        givenNameLayout.isErrorEnabled = true
        familyNameLayout.isErrorEnabled = true

        // context!! throws if the fragment is not attached.
        VeonDagger.getInstance(context!!).get(scopeKey) {
            VeonDagger.getInstance(context!!).get(rootScopeKey)
                    .createAccountComponentBuilder()
                    .build()
        }.inject(this)

        // Paired with removeNavigator in onDestroyView, so the holder is not left with a navigator
        // for a fragment whose view is gone.
        navigatorHolder.setNavigator(CreateAccountRouter.SCREEN_NAME, FragmentNavigator(this))
        givenNameView.hideKeyboard()
    }

    override fun onStart() {
        super.onStart()
        // render touches views, so states are observed on the main thread.
        disposables += presenter.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this@CreateAccountFragment::render)
        // A new intention stream is built on each start, so Init is sent again every time the
        // fragment returns to the foreground.
        disposables += presenter.bindIntentions(intentions())
    }

    override fun onStop() {
        // clear rather than dispose keeps the CompositeDisposable usable for the next onStart.
        disposables.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        navigatorHolder.removeNavigator(CreateAccountRouter.SCREEN_NAME)
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // Asks the user to confirm before going back to the previous screen
        ActionBinder.dialog(context!!,
                getString(R.string.onboarding_create_account_dialog_navigation_back_title),
                getString(R.string.onboarding_create_account_dialog_navigation_back_message)) {
            // Leaving happens only through this positive action; returning true keeps the screen
            // when the user dismisses the dialog.
            intentionsSubject.onNext(CreateAccountIntention.BackAction)
        }.build().show()
        return true
    }

    override fun onScopeFinished() {
        // After the component is removed under scopeKey, a later lookup with that key builds a
        // fresh one.
        presenter.destroy()
        VeonDagger.getInstance(context!!).remove(scopeKey)
        super.onScopeFinished()
    }

    /**
     * Init comes from Observable.just and fires as soon as the merge is subscribed. A retry on a
     * general error resubmits the current field text, while a retry on invalid verification
     * evidence goes back instead.
     */
    private fun intentions(): Observable<CreateAccountIntention> = Observable.merge(listOf(
            Observable.just<CreateAccountIntention>(CreateAccountIntention.Init),
            RxView.clicks(avatarView).map { CreateAccountIntention.ShowImagePicker },
            getNameChangesIntention(),
            intentionsSubject,
            getCreateIntention(),
            getKeyboardSubmitIntention(),
            errorLayout.retryClick(CreateAccountGenericError.GENERAL_ERROR)
                    .map {
                        CreateAccountIntention.UserConfirmAccountCreation(
                                givenNameView.text.toString(),
                                familyNameView.text.toString()
                        )
                    },
            errorLayout.retryClick(CreateAccountGenericError.VERIFICATION_EVIDENCE_INVALID)
                    .map { CreateAccountIntention.BackAction }
    ))

    private fun render(state: CreateAccountState) {
        Logger.debug("render avatarUri = %s", state.avatarUri)

        // Text is set only when the state supplies a value; setText fires textChanges, so the new
        // value returns to the presenter as a UserNameChanged intention.
        state.givenName.get(state)?.let { givenNameView.setText(it) }
        state.familyName.get(state)?.let { familyNameView.setText(it) }

        if (state.givenNameValid) {
            givenNameLayout.error = null
        } else {
            givenNameLayout.error = getString(R.string.name_contains_incorrect_symbols)
        }

        if (state.familyNameValid) {
            familyNameLayout.error = null
        } else {
            familyNameLayout.error = getString(R.string.name_contains_incorrect_symbols)
        }

        // Runs on every render; a failed or missing load shows the profile icon, and the image is
        // cropped to a circle.
        Glide.with(this)
                .load(state.avatarUri)
                .asBitmap()
                .error(context?.let { ResourceUtils.getDrawable(it, R.drawable.ic_profile_icon) })
                .transform(CropCircleTransformation(context))
                .into(avatarView)

        // The snackbar shows on each render whose state carries an avatar error.
        if (state.avatarError.get(state) != null) {
            Snackbar.make(view!!, R.string.avatar_update_error, Snackbar.LENGTH_SHORT).show()
        }

        // A null or blank avatarUri, such as "" or "  ", selects the empty prompt; any other value
        // selects the full prompt.
        avatarPromptView.setText(if (state.avatarUri.isNullOrBlank()) {
            R.string.onboarding_create_new_account_prompt_empty
        } else {
            R.string.onboarding_create_new_account_prompt_full
        })

        confirmButtonEnabled = state.isConfirmButtonEnabled
        toolbarView.setActionState(RIGHT, if (state.isConfirmButtonEnabled)
            NORMAL
        else
            DISABLED)

        // A null error leaves the error layout as it is; render never clears it here.
        state.error?.let {
            errorLayout.displayError(it)
        }
        loadingIndicatorView.setVisible(state.isLoading)
    }

    private fun handleAvatarChangedResult(resultCode: Int, data: Intent?) {
        Logger.debug("handleAvatarChangedResult %d", resultCode)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A canceled result or missing data is ignored; a missing extra still sends an
            // intention with a null URI.
            val avatarUri = data.getStringExtra("image_picker_activity::selected_image_uri_extra")
            intentionsSubject.onNext(CreateAccountIntention.UserAvatarUriChanged(avatarUri))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug("onActivityResultReceived %d", requestCode)
        when (requestCode) {
            AVATAR_EDIT_REQUEST_CODE -> handleAvatarChangedResult(resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * textChanges emits the current text on subscribe, so one UserNameChanged with both current
     * values goes out at binding, then another on each edit to either field.
     */
    private fun getNameChangesIntention(): Observable<CreateAccountIntention> = Observable.combineLatest(
            RxTextView.textChanges(givenNameView),
            RxTextView.textChanges(familyNameView),
            BiFunction<CharSequence, CharSequence, CreateAccountIntention.UserNameChanged> { givenName, familyName ->
                CreateAccountIntention.UserNameChanged(
                        givenName.toString(),
                        familyName.toString()
                )
            }
    )

    /**
     * Only the Done action passes, and only while the confirm action is enabled; the keyboard is
     * hidden before the confirmation intention is emitted.
     */
    private fun getKeyboardSubmitIntention(): Observable<CreateAccountIntention> =
            RxTextView.editorActions(familyNameView)
                    .filter { actionId -> actionId == EditorInfo.IME_ACTION_DONE && confirmButtonEnabled }
                    .doOnNext { familyNameView.hideKeyboard(0L) }
                    .map {
                        CreateAccountIntention.UserConfirmAccountCreation(
                                givenNameView.text.toString(),
                                familyNameView.text.toString()
                        )
                    }

    /**
     * Toolbar actions come from an older RxJava stream converted with toV2; only the right action,
     * the confirm button, leads to a confirmation with the current field text.
     */
    private fun getCreateIntention(): Observable<CreateAccountIntention> =
            toolbarView.actions.toV2()
                    .filter { it == RIGHT }
                    .map {
                        CreateAccountIntention.UserConfirmAccountCreation(
                                givenNameView.text.toString(),
                                familyNameView.text.toString()
                        )
                    }
}
