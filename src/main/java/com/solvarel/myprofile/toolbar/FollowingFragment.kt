/*
 * Shows the following screen: a toolbar whose actions are handled between onStart and onStop. Only
 * LEFT acts, by navigating back. The screen-shown analytics event depends on the visibility hint
 * rather than on view creation, so it is recorded each time the fragment becomes visible to the
 * user.
 */
package com.solvarel.myprofile.toolbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvarel.analytics.core.Analytics
import com.solvarel.analytics.core.AnalyticsEvent
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.rx.RxUtils
import com.solvarel.common.rx.plusAssign
import com.solvarel.components.toolbars.VeonBaseToolbar
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.veon.russia.R
import com.jaldatro.common.navigation.Navigator
import io.reactivex.disposables.CompositeDisposable

class FollowingFragment : BaseFragment(), MVIView {

    /**
     * Emptied with clear() in onStop and refilled in onStart, so at most one toolbar subscription
     * is active.
     */
    private val disposables = CompositeDisposable()
    private val toolbar by bindView<VeonToolbar>(R.id.my_profile_following_toolbar)
    private val channelsListLayout by bindView<ViewGroup>(R.id.my_profile_following_channels_list_layout)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.my_profile_following_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setActionVisibilities(0, 0)
    }

    override fun onStart() {
        super.onStart()

        // RIGHT and CENTER are consumed without effect; LEFT needs a context and is ignored when
        // the fragment has none.
        disposables += RxUtils.toV2Observable(toolbar.actions).subscribe {
            when (it) {
                VeonBaseToolbar.ToolbarAction.LEFT -> Navigator.navigateBack(context ?: return@subscribe)

                VeonBaseToolbar.ToolbarAction.RIGHT -> return@subscribe

                VeonBaseToolbar.ToolbarAction.CENTER -> return@subscribe
            }
        }
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    /**
     * The hint can change while the view stays in place, so one view can produce several events; a
     * false hint records nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        when (isVisibleToUser) {
            false -> return

            true -> Analytics.track(AnalyticsEvent(AnalyticsContract.ID.MP2.id, AnalyticsContract.ScreenName.CHANNELS_LIST.screenName, AnalyticsContract.Category.OFFICIAL_ACCOUNTS.categoryName))
        }
    }

}
