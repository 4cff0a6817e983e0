/*
 * Shows a no-internet screen with a try-now button. Once a connection is present, it calls
 * launchVoIpCall on the hosting activity if that activity implements Button. MapComponent injects
 * dependencies in onViewCreated, so the click stream built in onStart can read
 * networkConnectionProvider. setUserVisibleHint may run earlier, so it checks that the field is
 * initialized first. The click subscription lasts from onStart to onStop, and onScopeFinished
 * removes MapComponent from VeonDagger.
 */
package com.solvarel.home.map

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import com.solrevik.button.Button
import com.solvarel.common.android.fragment.ScopeFinishedAction
import com.solvarel.common.android.context.NetworkConnectionProvider
import com.solvarel.common.android.utils.bindView
import com.solvarel.di.VeonDagger
import com.solvarel.veon.russia.R
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class VeonMapNotConnectedFragment : Fragment(), ScopeFinishedAction {

    @Inject
    lateinit var networkConnectionProvider: NetworkConnectionProvider;

    private val tryNowButton: android.widget.Button by bindView(R.id.map_no_internet_try_now_button)

    private lateinit var disposable: Disposable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        VeonDagger.getInstance(context!!)
                .get(MapComponent::class.java)
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_veon_map_not_connected, container, false)
    }

    override fun onScopeFinished() {
        VeonDagger.getInstance(context!!).remove(
                MapComponent::class.java
        )
    }

    override fun onStart() {
        super.onStart()
        // Clicks made while still offline are filtered out and do nothing. The subscription is
        // stored so that onStop can release it.
        disposable = RxView
                .clicks(tryNowButton)
                .filter { networkConnectionProvider.isConnected() }
                .subscribe {
                    val activity = activity;
                    if (activity is Button) {
                        activity.launchVoIpCall()
                    }
                }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The visibility hint can arrive before onViewCreated has injected the provider. The
        // isInitialized guard avoids reading an unset lateinit field, which would throw.
        if (isVisibleToUser && ::networkConnectionProvider.isInitialized) {
            if (networkConnectionProvider.isConnected()) {
                val activity = activity;
                if (activity is Button) {
                    activity.launchVoIpCall()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // onStop follows onStart, and onStart assigns disposable. The isDisposed check skips a
        // second dispose.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
