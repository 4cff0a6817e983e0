/*
 * Shows the signed-in user's profile screen and turns its clicks into intentions for an MVI
 * presenter. After the view exists, onViewCreated injects dependencies and registers a navigator.
 * Between onStart and onStop, the fragment renders presenter states and feeds the presenter one
 * merged stream of intentions. That stream carries an Initial event, clicks on the profile rows
 * and avatar, the toolbar's settings action, and avatar results pushed through a subject. onStop
 * drops these subscriptions, and onScopeFinished destroys the presenter and removes its injection
 * component.
 */
package com.solvarel.myprofile

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.ViewDelegates
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.rx.RxUtils
import com.solvarel.common.rx.plusAssign
import com.solvarel.components.toolbars.ToolbarActionFilter
import com.solvarel.components.toolbars.VeonBaseToolbar.ToolbarAction
import com.solvarel.components.toolbars.VeonLogoToolbar
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.FragmentNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.myprofile.MyProfileIntention.AvatarChanged
import com.solvarel.myprofile.MyProfileIntention.Initial
import com.solvarel.myprofile.MyProfileIntention.Navigation
import com.solvarel.myprofile.MyProfileNavigationItem.AVATAR
import com.solvarel.myprofile.MyProfileNavigationItem.FOLLOWING
import com.solvarel.myprofile.MyProfileNavigationItem.ORDERS_HISTORY
import com.solvarel.myprofile.MyProfileNavigationItem.PAYMENTS
import com.solvarel.myprofile.MyProfileNavigationItem.PEOPLE
import com.solvarel.myprofile.MyProfileNavigationItem.PROFILE
import com.solvarel.myprofile.MyProfileNavigationItem.SETTINGS
import com.solvarel.utils.avatars.AvatarImageViewTarget
import com.solvarel.utils.avatars.AvatarUtils
import com.solvarel.utils.avatars.loadAvatar
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import com.solvarel.veon.russia.R
import com.bumptech.glide.signature.StringSignature
import javax.inject.Inject

/**
 * Injected members stay uninitialised until onViewCreated runs, so any callback that can arrive
 * earlier has to check for them first.
 */
class MyProfileFragment : BaseFragment(), MVIView {

    // --------------------  FIELDS   --------------------------------
    private val toolbar by ViewDelegates.bindView<VeonLogoToolbar>(this, R.id.my_profile_toolbar)
    private val rootLayout by ViewDelegates.bindView<ConstraintLayout>(this, R.id.my_profile_user_layout)
    private val userBackgroundImage by ViewDelegates.bindView<ImageView>(this, R.id.my_profile_user_background_image)
    private val overlayUserBackgroundView by ViewDelegates.bindView<View>(this, R.id.my_profile_user_background_overlay_view)
    private val addPictureBackgroundText by ViewDelegates.bindView<TextView>(this, R.id.my_profile_background_camera_text)
    private val addPictureBackgroundImage by ViewDelegates.bindView<ImageView>(this, R.id.my_profile_background_camera_image)
    private val userImage by ViewDelegates.bindView<ImageView>(this, R.id.my_profile_user_image)
    private val editProfile by ViewDelegates.bindView<View>(this, R.id.my_profile_edit_profile)
    private val userNameText by ViewDelegates.bindView<TextView>(this, R.id.my_profile_user_name_text)
    private val followingText by ViewDelegates.bindView<TextView>(this, R.id.my_profile_following_text)
    private val peopleText by ViewDelegates.bindView<TextView>(this, R.id.my_profile_people_text)
    private val ordersText by ViewDelegates.bindView<TextView>(this, R.id.my_profile_orders_text)
    private val paymentsText by ViewDelegates.bindView<TextView>(this, R.id.my_profile_payments_text)


    @Inject
    internal lateinit var presenter: MyProfilePresenter

    @Inject
    internal lateinit var navigatorHolder: NavigatorHolder

    @Inject
    internal lateinit var analytics: MyProfileAnalytics

    /**
     * Carries intentions that don't come from a view stream: the settings action and picked
     * avatars. As a PublishSubject it keeps nothing, so values sent while the presenter isn't
     * subscribed (outside onStart to onStop) are lost.
     */
    private val intentionSubject = PublishSubject.create<MyProfileIntention>()

    /**
     * Holds every subscription made in onStart. It is cleared rather than disposed so the same
     * instance can be filled again on the next onStart.
     */
    private val disposables = CompositeDisposable()
    /**
     * Used both to fetch the component for injection and to remove it when the scope finishes, so
     * the two calls address the same component.
     */
    private val scopeKey = MyProfileComponent::class.java


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.my_profile_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the setNavigator call in onViewCreated under the same screen name, so navigation
        // isn't sent to a fragment whose view is gone.
        navigatorHolder.removeNavigator(MyProfileRouter.SCREEN_NAME)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here, not in onCreate, so presenter, navigatorHolder and analytics
        // exist only from this point on.
        VeonDagger.getInstance(context!!)
                .getComponent(scopeKey)
                .inject(this)
        navigatorHolder.setNavigator(MyProfileRouter.SCREEN_NAME, FragmentNavigator(this))
        // Hides the left action and shows the right one, which then gets the settings icon;
        // onStart treats taps on the right action as a request to open settings.
        toolbar.setActionVisibilities(View.INVISIBLE, View.VISIBLE)
        toolbar.setActionBackgroundRes(ToolbarAction.RIGHT, R.drawable.ic_stroke_settings)
    }

    override fun onStart() {
        super.onStart()
        // States are subscribed before intentions are fed in, so a state produced in reply to
        // Initial has a subscriber. observeOn moves render onto the main thread, where views may
        // be touched.
        disposables += presenter.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state -> render(state) }
        // Observable.just(Initial) fires on every onStart, so each return to the screen asks the
        // presenter to start again. Each click is mapped to a Navigation intention naming its
        // destination.
        disposables += presenter.process(
                Observable.merge(
                        listOf(
                                intentionSubject,
                                Observable.just(Initial),
                                RxView.clicks(editProfile).map { Navigation(PROFILE) },
                                RxView.clicks(followingText).map { Navigation(FOLLOWING) },
                                RxView.clicks(peopleText).map { Navigation(PEOPLE) },
                                RxView.clicks(ordersText).map { Navigation(ORDERS_HISTORY) },
                                RxView.clicks(paymentsText).map { Navigation(PAYMENTS) },
                                RxView.clicks(userImage).map { Navigation(AVATAR) }
                        )
                )
        )

        disposables += RxUtils.toV2Observable(toolbar.getActions().filter(ToolbarActionFilter(ToolbarAction.RIGHT)))
                .subscribe { goToSettings() }

    }

    override fun onStop() {
        // clear ends the state, intention and toolbar subscriptions together, and the next onStart
        // builds them all again.
        disposables.clear()
        super.onStop()
    }

    override fun onScopeFinished() {
        presenter.destroy()
        VeonDagger.getInstance(context!!)
                .remove(scopeKey)
        super.onScopeFinished()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug("onActivityResultReceived %d", requestCode)
        when(requestCode) {
            // result of picking a new avatar
            3233 -> handleAvatarChangedResult(resultCode, data)
            else -> Unit
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This can be called before onViewCreated has injected analytics, so the isInitialized
        // check prevents an UninitializedPropertyAccessException.
        if(isVisibleToUser && ::analytics.isInitialized){
            analytics.trackMyProfileViewed()
        }
    }

    // --------------------  METHODS   --------------------------------
    private fun goToSettings() {
        intentionSubject.onNext(Navigation(SETTINGS))
    }

    private fun handleAvatarChangedResult(resultCode: Int, data: Intent?) {
        Logger.debug("handleAvatarChangedResult %d", resultCode)
        // A cancelled pick or a missing Intent sends nothing. The extra string is passed on as is,
        // without a null check.
        if (Activity.RESULT_OK == resultCode && data != null) {
            val avatarUri = data.getStringExtra("image_picker_activity::selected_image_uri_extra")
            intentionSubject.onNext(AvatarChanged(avatarUri))
        }


    }

    private fun render(state: MyProfileState) {
        // When state.avatar is null, the overlay, colours and image are left as they were, and
        // only the name is updated.
        state.avatar?.also {
            overlayUserBackgroundView.makeVisible()
            val color = AvatarUtils.getFillColor(context!!, it.avatarId)
            userBackgroundImage.setBackgroundColor(color)

            // Assumes the layout gives userImage a RippleDrawable background with a
            // GradientDrawable layer under this id; any other background throws a
            // ClassCastException.
            val userImageRipple = userImage.background as RippleDrawable
            val userImageBackground = userImageRipple.findDrawableByLayerId(R.id.my_profile_empty_avatar_background_colour) as GradientDrawable
            userImageBackground.setColor(ColorStateList.valueOf(color))

            context?.let { ctx ->
                Glide.with(ctx)
                        .loadAvatar(ctx, it)     //load avatar source
                        .signature(StringSignature(it.signature))
                        .into(AvatarImageViewTarget(userImage, it))     //load into target
            }
        }
        // The last name, with a separating space, is appended only when it is not empty: "Ana" and
        // "Lee" give "Ana Lee", while "Ana" and "" give "Ana".
        val userName = StringBuilder(state.firstName)
        if (state.lastName.isNotEmpty()) {
            userName.append(' ')
                    .append(state.lastName)
        }
        userNameText.text = userName
    }

    // --------------------  INNER CLASSES   --------------------------------

    companion object {

    }
}
