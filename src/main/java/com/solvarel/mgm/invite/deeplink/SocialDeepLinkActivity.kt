/*
 * Runs the deep link flow as a loop. The activity pushes actions into a subject, the presenter
 * turns them into results, and each result, handled on the main thread, picks the next action. The
 * chain is Play services check, optional fix, invitation lookup, then running check, after which
 * the activity closes.
 */
package com.solvarel.mgm.invite.deeplink

import android.app.Activity
import android.os.Bundle
import com.solvarel.di.VeonDagger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * Opened by an invite deep link: makes sure Google Play services are usable, hands the invitation
 * of the link on, then brings the app to the front (starting it when it is not running) and
 * closes.
 */
class SocialDeepLinkActivity : Activity() {

    /**
     * Set by the injector in onCreate before processAction uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: DeepLinkPresenter

    private val actions = PublishSubject.create<DeepLinkAction>()
    private var results: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VeonDagger.getInstance(this).get(SocialDeepLinkComponent::class.java).inject(this)

        // The subscription is made before the first onNext because a PublishSubject does not
        // replay earlier items. Any error in the chain ends the flow by opening the app.
        results = presenter.processAction(actions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onResult(it) }, { openApp() })
        actions.onNext(DeepLinkAction.CheckGoogleApiAvailability)
    }

    override fun onDestroy() {
        results?.dispose()
        // The component is removed only when the activity is really ending, so a recreated
        // activity after a configuration change finds it again.
        if (isFinishing) {
            VeonDagger.getInstance(this).remove(SocialDeepLinkComponent::class.java)
        }
        super.onDestroy()
    }

    private fun onResult(result: DeepLinkResult) {
        when (result) {
            is DeepLinkResult.GoogleApiResolvable -> actions.onNext(DeepLinkAction.MakeGoogleApiAvailable(this))
            is DeepLinkResult.GoogleApiAvailable,
            is DeepLinkResult.GoogleApiMade,
            is DeepLinkResult.GoogleApiUnavailable,
            is DeepLinkResult.GoogleApiMakeFailed -> actions.onNext(DeepLinkAction.RetreiveInvitation(intent))
            is DeepLinkResult.NoInvitation,
            is DeepLinkResult.InvitationFound -> actions.onNext(DeepLinkAction.CheckButtonActivityAction)
            is DeepLinkResult.ButtonActivityRunning -> {
                // When the main screen is not running, the app is launched; when it is running,
                // this screen just closes and leaves it in front.
                if (!result.isRunning) {
                    openApp()
                } else {
                    finish()
                }
            }
        }
    }

    private fun openApp() {
        packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
        finish()
    }
}
