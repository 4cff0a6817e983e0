/*
 * Edit-profile screen. onCreate injects from the screen's subcomponent, renders each presenter
 * state on the main thread and binds one merged stream of view events to the presenter. Field
 * edits become NameChanged and EmailChanged with a validity flag computed here. Focus loss and
 * save clicks map to their intentions, and callback events go through extraIntentions. The
 * subscriptions are dropped on every destroy; the navigator, presenter and subcomponent holder are
 * released only when the activity is finishing.
 */
package com.solvarel.profile.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.solvarel.common.android.utils.lazyFindView
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Edits the user's name and email and shows the avatar. Fires [EditProfileIntention]s to the
 * presenter and renders its [EditProfileState].
 */
class EditProfileActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, EditProfileActivity::class.java)
    }

    /**
     * presenter and navigatorHolder are set by inject in onCreate; reading them earlier throws.
     */
    lateinit var presenter: EditProfilePresenter

    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Nullable so onDestroy can drop it; it holds both the state subscription and the presenter
     * binding.
     */
    private var disposables: CompositeDisposable? = null

    /** Intentions that come from callbacks rather than views: back, picked avatar, dismissed error. */
    private val extraIntentions = PublishSubject.create<EditProfileIntention>()

    private val avatarView by lazyFindView<ImageView>(R.id.edit_profile_avatar)

    private val nameView by lazyFindView<EditText>(R.id.edit_profile_name)

    private val emailView by lazyFindView<EditText>(R.id.edit_profile_email)

    private val saveButton by lazyFindView<Button>(R.id.edit_profile_save)

    private val progressBar by lazyFindView<ProgressBar>(R.id.edit_profile_progress)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)

        // This must run before the presenter and navigatorHolder are used below, because both are
        // lateinit.
        VeonDagger.getInstance(this).get(ProfileEditSubcomponent::class.java).inject(this)

        // savedInstanceState is null only on a fresh start, which makes getIntentions send Init
        // rather than Reset.
        disposables = CompositeDisposable(
                presenter.states()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::render),
                presenter.bind(getIntentions(savedInstanceState == null))
        )

        navigatorHolder.setNavigator(EditProfileRouter.SCREEN_NAME, AndroidNavigator(this))
    }

    /** A fresh start asks for Init; a recreated activity asks for the state it had. */
    private fun getIntentions(firstStart: Boolean): Observable<EditProfileIntention> = Observable.merge(listOf(
            Observable.just(if (firstStart) EditProfileIntention.Init else EditProfileIntention.Reset),
            RxTextView.textChanges(nameView).skipInitialValue().map {
                val value = it.toString()
                // Valid means at least one non-blank character, so "  " gives isValid false.
                EditProfileIntention.NameChanged(value, value.isNotBlank(), nameView.hint?.toString())
            },
            RxTextView.textChanges(emailView).skipInitialValue().map {
                val value = it.toString()
                EditProfileIntention.EmailChanged(value, value.isEmpty() || android.util.Patterns.EMAIL_ADDRESS.matcher(value).matches(), emailView.hint?.toString())
            },
            RxView.focusChanges(nameView).skipInitialValue().filter { !it }.map { EditProfileIntention.FocusLost },
            RxView.focusChanges(emailView).skipInitialValue().filter { !it }.map { EditProfileIntention.FocusLost },
            RxView.clicks(saveButton).map { EditProfileIntention.SaveChanges },
            extraIntentions
    ))

    private fun render(state: EditProfileState) {
        renderField(nameView, state.name)
        renderField(emailView, state.email)
        // While saving, the button stays disabled even if the state allows saving, which blocks a
        // second save.
        saveButton.isEnabled = state.isSaveEnabled && !state.isSaving
        progressBar.visibility = if (state.isSaving) View.VISIBLE else View.GONE
        state.avatar.get(this)?.let { avatarView.contentDescription = it.jid }
        // The error is reported back as ErrorDismissed right after the toast. As long as a state
        // still carries an error, every render shows the toast again.
        state.error?.let {
            Toast.makeText(this, R.string.edit_profile_update_error, Toast.LENGTH_SHORT).show()
            extraIntentions.onNext(EditProfileIntention.ErrorDismissed(it))
        }
    }

    /** Text is set only when it differs, so the cursor is not moved while the user types. */
    private fun renderField(view: EditText, field: FieldState) {
        if (view.text.toString() != field.text) {
            view.setText(field.text)
        }
        // isError with an empty errorText clears the field's error instead of showing an empty
        // one.
        view.error = if (field.isError && field.errorText.isNotEmpty()) field.errorText else null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result of the avatar picker request counts. A cancelled pick, or a
        // result with no uri or path, sends nothing.
        if (requestCode == EditProfileRouter.REQUEST_CODE_AVATAR_IMAGE_PICKER && resultCode == Activity.RESULT_OK) {
            data?.data?.path?.let { extraIntentions.onNext(EditProfileIntention.AvatarChanged(it)) }
        }
    }

    override fun onBackPressed() {
        // Back is emitted before the default handling, while the binding is still subscribed.
        extraIntentions.onNext(EditProfileIntention.Back)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // This also runs on a configuration change, so the recreated activity rebinds and sends
        // Reset.
        disposables?.dispose()
        disposables = null
        // isFinishing tells leaving the screen apart from recreation.
        if (isFinishing) {
            navigatorHolder.removeNavigator(EditProfileRouter.SCREEN_NAME)
            presenter.destroy()
            VeonDagger.getInstance(this).removeComponentHolder(ProfileEditSubcomponent::class.java)
        }
        super.onDestroy()
    }
}
