/*
 * Shows one user's profile screen and wires it to a presenter in a unidirectional loop. Clicks,
 * popup-menu choices, the mute bottom sheet and a starting Init intention are merged into one
 * stream that is passed to the presenter. The presenter's states come back on the main thread and
 * are drawn by render. The streams and the navigator live from onStart to onStop, while the
 * presenter and its DI component stay until the fragment's scope ends. Sharing a contact may first
 * go through a confirmation dialog that calls back into this fragment.
 */
package com.solvarel.userprofile.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.PopupMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gojuno.koptional.None
import com.gojuno.koptional.Some
import com.jakewharton.rxbinding2.view.RxView
import com.solrevik.button.stories.call.dialogs.ConfirmationDialogFragment
import com.solrevik.button.stories.friends.fragments.PrefToggleFragment
import com.solrevik.button.utils.PhoneFormatUtils
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setTextColor
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.rx.plusAssign
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.FragmentNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.userprofile.UserProfileComponent
import com.solvarel.userprofile.mvi.MuteChangeType
import com.solvarel.userprofile.mvi.UserProfileIntention
import com.solvarel.userprofile.mvi.UserProfileIntention.Init
import com.solvarel.userprofile.mvi.UserProfileIntention.NavigateTo
import com.solvarel.userprofile.mvi.UserProfileIntention.ToggleMenu
import com.solvarel.userprofile.mvi.UserProfileIntention.ToggleMute
import com.solvarel.userprofile.mvi.UserProfileNavigationItem.CALL
import com.solvarel.userprofile.mvi.UserProfileNavigationItem.CHAT
import com.solvarel.userprofile.mvi.UserProfileNavigationItem.CLEAR_CONVERSATION
import com.solvarel.userprofile.mvi.UserProfileNavigationItem.EDIT_USER
import com.solvarel.userprofile.mvi.UserProfileNavigationItem.NEW_GROUP_CHAT
import com.solvarel.userprofile.mvi.UserProfileNavigationItem.SEARCH_CHAT
import com.solvarel.userprofile.mvi.UserProfileNavigationItem.SHARE_CONTACT
import com.solvarel.userprofile.mvi.UserProfilePresenter
import com.solvarel.userprofile.mvi.UserProfileRouter
import com.solvarel.userprofile.mvi.UserProfileState
import com.solvarel.utils.FragmentArgumentDelegate
import com.solvarel.utils.avatars.AvatarImageViewTarget
import com.solvarel.utils.avatars.AvatarRequest
import com.solvarel.utils.avatars.AvatarUtils
import com.solvarel.utils.avatars.LetterAvatarParams
import com.solvarel.utils.avatars.loadAvatar
import com.solvarel.veon.russia.R
import com.jaldatro.common.navigation.Navigator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class UserProfileFragment : BaseFragment(), MVIView, PopupMenu.OnMenuItemClickListener, ConfirmationDialogFragment.ConfirmationDialogButtonListener {

    companion object {

        private const val KEY_USER_ID = "KEY_USER_ID"
        private const val NO_COLOR = -1
        private const val SHARE_CONTACT_CONFIRMATION_FRAGMENT_TAG = "SHARE_CONTACT"

        @JvmStatic
        fun newInstance(userId: Long): UserProfileFragment =
                UserProfileFragment().apply {
                    // The user id travels in the arguments bundle, which the framework restores
                    // when the fragment is recreated; onCreate reads it back from there.
                    arguments = Bundle().apply { putLong(KEY_USER_ID, userId) }
                }
    }

    private val toolbarBackImage by bindView<ImageView>(R.id.user_profile_toolbar_back_image)
    private val toolbarOptionsImage by bindView<ImageView>(R.id.user_profile_toolbar_options_image)
    private val userBackgroundImage by bindView<ImageView>(R.id.user_profile_background_image)
    private val overlayUserBackgroundView by bindView<View>(R.id.user_profile_background_overlay_view)
    private val userImage by bindView<ImageView>(R.id.user_profile_image)
    private val userNameText by bindView<TextView>(R.id.user_profile_name_text)
    private val msisdnText by bindView<TextView>(R.id.user_profile_msisdn_text)
    private val chatImage by bindView<ImageView>(R.id.user_profile_chat_image)
    private val callImage by bindView<ImageView>(R.id.user_profile_call_image)
    private val muteBottomSheet by bindView<MuteBottomSheetLayout>(R.id.mute_bottom_sheet_layout)
    private val shadowOverlay by bindView<View>(R.id.user_profile_shadow_overlay)
    private val muteText by bindView<TextView>(R.id.user_profile_mute_text)
    private val muteButtonText by bindView<TextView>(R.id.user_profile_mute_button_text)

    @Inject internal lateinit var navigatorHolder: NavigatorHolder
    @Inject internal lateinit var presenter: UserProfilePresenter
    /**
     * This is the single entry point for intentions sent from outside the click streams: the popup
     * dismiss, menu items and the mute bottom sheet. A PublishSubject does not replay, so values
     * pushed while nothing observes it are lost.
     */
    private val intentionSubject = PublishSubject.create<UserProfileIntention>()
    private var userId: Long by FragmentArgumentDelegate()
    private val disposables = CompositeDisposable()
    private lateinit var popupMenu: UserProfilePopupMenu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here, before onStart uses navigatorHolder and presenter; it throws if
        // the fragment has no context.
        VeonDagger.getInstance(context!!)
                .get(UserProfileComponent::class.java)
                .inject(this)
        // This throws when arguments are missing, as with a fragment not built by newInstance. A
        // bundle without the key yields 0.
        userId = arguments!!.getLong(KEY_USER_ID, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.user_profile_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The popup anchors on a toolbar view, so it can only be built once the view exists.
        // render uses it, and render only runs after the onStart subscription, which comes later.
        popupMenu = UserProfilePopupMenu(context!!, toolbarOptionsImage)
        popupMenu.setOnMenuItemClickListener(this)
        // Dismissing the popup reports the menu as closed, so the state's menu flag matches what
        // is on screen.
        popupMenu.setOnDismissListener {
            intentionSubject.onNext(UserProfileIntention.ToggleMenu(userId, false))
        }
    }

    override fun onStart() {
        super.onStart()

        // The navigator is registered under this screen's name only while the fragment is started;
        // onStop removes it.
        navigatorHolder.setNavigator(UserProfileRouter.SCREEN_NAME, FragmentNavigator(this))

        // Back is handled here directly and never reaches the presenter.
        disposables += RxView.clicks(toolbarBackImage)
                .subscribe { Navigator.goBack(context!!) }

        // render touches views, so states are moved to the main thread before they are drawn.
        disposables += presenter.state()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::render)

        // Init is emitted on each onStart, so every restart sends it again. Each click maps to an
        // intention carrying the current userId, and the Disposable returned by bind is tracked
        // with the other subscriptions.
        disposables += Observable.merge(listOf(intentionSubject,
                Observable.just(Init(userId)),
                RxView.clicks(muteButtonText).map { ToggleMute(userId) },
                RxView.clicks(chatImage).map { NavigateTo(userId, CHAT) },
                RxView.clicks(callImage).map { NavigateTo(userId, CALL) },
                RxView.clicks(toolbarOptionsImage).map { ToggleMenu(userId, true) }
        )).let { presenter.bind(it) }
    }

    override fun onStop() {
        // clear, unlike dispose, leaves the CompositeDisposable usable, so the next onStart can
        // add to it again.
        disposables.clear()
        navigatorHolder.removeNavigator(UserProfileRouter.SCREEN_NAME)
        super.onStop()
    }

    /**
     * The presenter is detached and the component dropped only when the scope ends, not in onStop,
     * so both survive stop/start cycles.
     */
    override fun onScopeFinished() {
        super.onScopeFinished()
        presenter.detach()
        VeonDagger.getInstance(context!!).remove(UserProfileComponent::class.java)
    }

    private fun render(state: UserProfileState) {
        userNameText.text = state.name
        msisdnText.text = PhoneFormatUtils.formatPhoneNumber(state.msisdn)
        renderAvatarState(state)
        renderMuteState(state)
        // The menu's open or closed look comes from the state on each render.
        popupMenu.renderMenu(state.isMenuOn)
        // Mute change results are delivered once per state
        state.muteSuccess.consume(state)?.let { processSuccess(it) }
        state.muteFailure.consume(state)?.let { processFailure(it) }
    }

    private fun renderAvatarState(state: UserProfileState) {
        val avatarParams = state.avatar
        // Only these two avatar kinds are drawn; any other value leaves the avatar views as the
        // previous render set them.
        if (avatarParams is AvatarRequest || avatarParams is LetterAvatarParams) {
            overlayUserBackgroundView.makeVisible()
            // This is skipped when the fragment has no context, such as after detaching.
            context?.let {
                val fillColor = when (avatarParams) {
                    is AvatarRequest -> AvatarUtils.getFillColor(it, avatarParams.text)
                    is LetterAvatarParams -> AvatarUtils.getFillColor(it, avatarParams.text)
                    else -> NO_COLOR
                }
                // The backdrop colour comes from the same avatar text as the avatar fill, so equal
                // texts give equal colours.
                userBackgroundImage.setBackgroundColor(fillColor)
                Glide.with(it)
                        .loadAvatar(it, avatarParams)
                        .into(AvatarImageViewTarget(userImage, avatarParams))
            }
        }
    }

    private fun renderMuteState(state: UserProfileState) {
        // With Some, the mute text and the button both show the value. With None, both are hidden.
        if (state.muteState is Some) {
            muteButtonText.visibility = View.VISIBLE
            muteText.visibility = View.VISIBLE
            muteText.text = (state.muteState as Some<String>).value
        } else if (state.muteState is None) {
            muteText.visibility = View.GONE
            muteButtonText.visibility = View.GONE
        }
    }

    private fun processSuccess(muteChangeType: MuteChangeType) {
        // UNMUTE shows the unmuted message, and every other change type shows the muted one.
        Snackbar.make(view!!, if (muteChangeType == MuteChangeType.UNMUTE) R.string.common_unmuted else R.string.common_muted, Snackbar.LENGTH_SHORT)
                .setTextColor(R.color.white_text)
                .show()
    }

    private fun processFailure(muteChangeType: MuteChangeType) {
        // The same server-error message is shown whatever the change type was.
        Snackbar.make(view!!, R.string.server_error, Snackbar.LENGTH_SHORT)
                .setTextColor(R.color.white_text)
                .show()
    }

    /**
     * Each known item returns true to mark the click as handled. Unmute sends its intention at
     * once, but mute opens the bottom sheet and gives it the intention subject to send its own
     * result.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.user_profile_edit -> {
                intentionSubject.onNext(NavigateTo(userId, EDIT_USER))
                return true
            }
            R.id.user_profile_search_chat -> {
                intentionSubject.onNext(NavigateTo(userId, SEARCH_CHAT))
                return true
            }
            R.id.user_profile_new_group_chat -> {
                intentionSubject.onNext(NavigateTo(userId, NEW_GROUP_CHAT))
                return true
            }
            R.id.user_profile_clear_chat -> {
                intentionSubject.onNext(NavigateTo(userId, CLEAR_CONVERSATION))
                return true
            }
            R.id.user_profile_mute_chat -> {
                // The shadow overlay is handed over for the sheet to use while it is shown.
                muteBottomSheet.show(userId, shadowOverlay, intentionSubject)
                return true
            }
            R.id.user_profile_unmute_chat -> {
                intentionSubject.onNext(ToggleMute(userId))
                return true
            }
            R.id.user_profile_share_contact -> {
                confirmAndShareContact()
                return true
            }
            else -> {
                // Unknown ids fall through to the options-item handling of the base fragment.
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            // For this request code only RESULT_OK shows the sent message; other results are
            // ignored. Every other request code goes to super.
            202 -> if (resultCode == Activity.RESULT_OK) {
                Snackbar.make(view!!, R.string.sent_status, Snackbar.LENGTH_SHORT)
                        .setTextColor(R.color.white_text)
                        .show()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun confirmAndShareContact() {
        // While the preference reads enabled, a dialog is shown instead of sharing. onConfirmed
        // calls back into this method, so the share intention is sent only once the check finds
        // the preference disabled; otherwise the dialog shows again.
        if (PrefToggleFragment.isPrefEnabled(context, "SHARE_CONTACT_DESCRIPTION")) {
            PrefToggleFragment
                    .newInstance(
                            getString(R.string.keyboard_share_contact),
                            getString(R.string.share_contact_desc),
                            "SHARE_CONTACT_DESCRIPTION"
                    )
                    .apply {
                        // The target fragment is what lets the dialog call onConfirmed or
                        // onDeclined on this fragment.
                        setTargetFragment(this@UserProfileFragment, 0)
                        show(this@UserProfileFragment.fragmentManager, SHARE_CONTACT_CONFIRMATION_FRAGMENT_TAG)
                    }
        } else {
            // Sharing itself is left to the presenter through a navigation intention.
            intentionSubject.onNext(NavigateTo(userId, SHARE_CONTACT))
        }
    }

    override fun onConfirmed(tag: String?) {
        confirmAndShareContact()
    }

    /**
     * Declining sends no intention, so nothing is shared.
     */
    override fun onDeclined(tag: String?) {}
}
