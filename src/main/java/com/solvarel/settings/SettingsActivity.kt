/*
 * Builds the settings screen from activity_settings and gets its presenter and navigator holder
 * from the injected component. The two form an MVI loop: an initial Init and the row clicks flow
 * to the presenter as intentions, and each emitted SettingsState comes back to render, which only
 * toggles the email badge. A navigator is attached under SettingsRouter.SCREEN_NAME only while the
 * activity is started, so commands sent under that name reach it only between onStart and onStop.
 */
package com.solvarel.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.common.mvi.MVIView
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.settings.di.SettingsComponent
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The settings screen: one row per SettingsNavigation entry, and a badge on the profile row while
 * the user's email is not verified.
 */
class SettingsActivity : AppCompatActivity(), MVIView {

    /**
     * Set by inject in onCreate, so it is read only after that call.
     */
    @Inject internal lateinit var presenter: SettingsPresenter
    @Inject internal lateinit var navigatorHolder: NavigatorHolder

    /**
     * Each row view is read in onCreate after setContentView, when intentions() builds the click
     * streams.
     */
    private val profileRow by bindView<View>(R.id.settings_profile)
    private val emailBadge by bindView<TextView>(R.id.settings_profile_email_badge)
    private val privacyRow by bindView<View>(R.id.settings_privacy)
    private val chatRow by bindView<View>(R.id.settings_chat)
    private val consentsRow by bindView<View>(R.id.settings_legal_consents)
    private val generalRow by bindView<View>(R.id.settings_general)
    private val aboutRow by bindView<View>(R.id.settings_about)
    private val feedbackRow by bindView<View>(R.id.settings_feedback)
    private val officialAccountRow by bindView<View>(R.id.settings_official_account)

    /**
     * Holds both subscriptions from onCreate so onDestroy can end them together. It is null before
     * onCreate and after onDestroy.
     */
    private var disposables: CompositeDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        // Injection must come before the subscriptions below, which use presenter.
        VeonDagger.getInstance(this).get(SettingsComponent::class.java).inject(this)

        // State is moved to the main thread because render touches views. bindIntentions returns a
        // Disposable, which the composite holds next to the state subscription.
        disposables = CompositeDisposable(
            presenter.observeState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::render),
            presenter.bindIntentions(intentions())
        )
    }

    override fun onStart() {
        super.onStart()
        // The same key SettingsViewModel reads, so router commands find this activity while it is
        // started.
        navigatorHolder.setNavigator(SettingsRouter.SCREEN_NAME, AndroidNavigator(this))
    }

    override fun onStop() {
        // After this, lookups under SCREEN_NAME find no navigator, and open calls made while
        // stopped do nothing.
        navigatorHolder.removeNavigator(SettingsRouter.SCREEN_NAME)
        super.onStop()
    }

    override fun onDestroy() {
        // Disposed first so no late state reaches render on a destroyed view.
        disposables?.dispose()
        disposables = null

        // Kept across configuration changes; torn down only when the screen finishes.
        if (isFinishing) {
            // The presenter is disposed before its component is removed from the graph.
            presenter.dispose()
            VeonDagger.getInstance(this).remove(SettingsComponent::class.java)
        }
        super.onDestroy()
    }

    /**
     * Merge subscribes to its sources in list order. fromCallable emits Init at once on
     * subscription, so Init reaches the presenter before any click.
     */
    private fun intentions(): Observable<SettingsIntention> = Observable.merge(
        listOf(
            Observable.fromCallable<SettingsIntention> { SettingsIntention.Init },
            navigation(profileRow, SettingsNavigation.PROFILE),
            navigation(privacyRow, SettingsNavigation.PRIVACY),
            navigation(chatRow, SettingsNavigation.CHAT),
            navigation(consentsRow, SettingsNavigation.LEGAL_CONSENTS),
            navigation(generalRow, SettingsNavigation.GENERAL),
            navigation(aboutRow, SettingsNavigation.ABOUT),
            navigation(feedbackRow, SettingsNavigation.FEEDBACK),
            navigation(officialAccountRow, SettingsNavigation.OFFICIAL_ACCOUNT)
        )
    )

    /**
     * Every click on the row emits a Navigation intention carrying that row's entry.
     */
    private fun navigation(row: View, navigation: SettingsNavigation): Observable<SettingsIntention> =
        RxView.clicks(row).map { SettingsIntention.Navigation(navigation) }

    private fun render(state: SettingsState) {
        // Only NOT_VERIFIED shows the badge. VERIFIED and the default NOT_DEFINED both hide it, so
        // the badge stays hidden until the state is known.
        if (state.emailVerificationState == UserEmailVerificationState.NOT_VERIFIED) {
            emailBadge.makeVisible()
        } else {
            emailBadge.setGone()
        }
    }

    companion object {
        /**
         * Lets Java callers write SettingsActivity.getIntent(context) without the Companion.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, SettingsActivity::class.java)
    }
}
