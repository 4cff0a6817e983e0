/*
 * Shows the progress and result of logging out and feeds user intentions to the presenter. On
 * create, it injects its dependencies, renders presenter states on the main thread, binds its
 * intention stream and registers a navigator under the "Logout" key. On destroy, it disposes those
 * subscriptions. Only when the activity is really finishing does it unregister the navigator,
 * destroy the presenter and remove the Dagger component.
 */
package com.solvarel.logout

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.android.utils.lazyFindView
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.di.VeonDagger
import com.solvarel.logout.LogoutIntentions.LogoutIntention
import com.solvarel.logout.LogoutIntentions.StartOnboarding
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import javax.inject.Inject

class LogoutActivity : AppCompatActivity() {

    @Inject
    internal lateinit var presenter: LogoutPresenter

    @Inject
    internal lateinit var navigatorHolder: NavigatorHolder

    /**
     * Nullable so onDestroy can drop it after disposing; onCreate builds a fresh one each time.
     */
    private var disposables: CompositeDisposable? = null

    private val progressBar by lazyFindView<ProgressBar>(R.id.progress_bar)

    private val tickImage by lazyFindView<ImageView>(R.id.tick_image)

    private val resultMessage by lazyFindView<TextView>(R.id.text)

    private val doneButton by lazyFindView<Button>(R.id.done)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_logout)

        // Must run before the presenter is touched below, or the lateinit property throws.
        VeonDagger.getInstance(this).get(LogoutComponent::class.java).inject(this)

        // The state subscription and the bind result share one container, so onDestroy disposes
        // both together.
        disposables = CompositeDisposable(
                presenter.states()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::render),

                presenter.bind(getIntentions())
        )

        // The same "Logout" key is removed in onDestroy when the activity finishes.
        navigatorHolder.setNavigator("Logout", AndroidNavigator(this))
    }

    override fun onDestroy() {
        disposables?.dispose()
        disposables = null

        // When the activity is only being recreated, for example on rotation, isFinishing is false
        // and the presenter and component holder are left in place.
        if (isFinishing) {
            navigatorHolder.removeNavigator("Logout")

            presenter.destroy()
            VeonDagger.getInstance(this).removeComponentHolder(LogoutComponent::class.java)
        }

        super.onDestroy()
    }

    // The logout intention is emitted on subscription; the done button leads on to onboarding.
    private fun getIntentions(): Observable<LogoutIntentions> = Observable.merge(
            listOf(
                    Observable.fromCallable(IntentionFactory),
                    RxView.clicks(doneButton)
                            .map(StartOnboardingMapper)
            )
    )

    /**
     * Any state that is not in progress is treated as finished, so the tick, message and done
     * button appear.
     */
    private fun render(logoutState : LogoutState) {
        if (logoutState.isInProgress()) {
            progressBar.makeVisible()
            tickImage.setGone()
            resultMessage.setGone()
            doneButton.setGone()
        } else {
            progressBar.setGone()
            tickImage.makeVisible()
            resultMessage.makeVisible()
            doneButton.makeVisible()
        }
    }

    /**
     * Every call returns LogoutIntention itself, so each newly built intention stream starts with
     * it.
     */
    private object IntentionFactory : Callable<LogoutIntention> by Callable({
        LogoutIntention
    })

    /**
     * The click value is ignored, so every tap, including repeated ones, becomes a separate
     * StartOnboarding.
     */
    private object StartOnboardingMapper : Function<Any, StartOnboarding> by Function({
        StartOnboarding
    })

}
