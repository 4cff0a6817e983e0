/*
 * Shows the splash screen by injecting its presenter in onCreate. On each start it subscribes to
 * the presenter's states and binds one Default intention, and on stop it drops both subscriptions.
 */
package com.solvarel.launch.splash

import android.os.Bundle
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.mvi.MVIView
import com.solvarel.di.VeonDagger
import com.solvarel.launch.di.LaunchComponent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SplashFragment : BaseFragment(), MVIView {

    @Inject
    internal lateinit var presenter: SplashPresenter

    private var disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs in onCreate so presenter is set before onStart reads it; context!! throws
        // if the fragment is not attached.
        VeonDagger.getInstance(context!!)
                .get<LaunchComponent>()
                .inject(this)
    }

    override fun onStart() {
        super.onStart()

        // States are subscribed without a consumer, and a fresh Default intention is bound on
        // every start, so each return to the foreground sends it again.
        disposables.addAll(
                // view states

                presenter
                        .states()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(),

                // intentions

                presenter
                        .bind(Observable.just(SplashIntention.Default))
        )
    }

    override fun onStop() {
        // clear rather than dispose keeps the container usable for the next onStart's addAll.
        disposables.clear()

        super.onStop()
    }
}
