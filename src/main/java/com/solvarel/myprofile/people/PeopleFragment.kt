/*
 * Shows the people screen: a toolbar above a frame that receives a CombinedContactsLayout built in
 * code. Toolbar actions are handled only between onStart and onStop. LEFT goes back and RIGHT
 * swaps the activity's R.id.content container for a SearchFragment. The scope-finished callback is
 * passed on to the contacts layout, and each view creation records a screen-shown analytics event.
 */
package com.solvarel.myprofile.people

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solrevik.button.utils.UiUtils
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
import com.solvarel.home.contacts.CombinedContactsLayout
import com.solvarel.search.SearchFragment
import com.solvarel.veon.russia.R
import com.jaldatro.common.navigation.Navigator
import io.reactivex.disposables.CompositeDisposable

class PeopleFragment: BaseFragment(), MVIView {

    companion object {

        fun newInstance(): PeopleFragment {
            return PeopleFragment()
        }

    }

    /**
     * clear() in onStop disposes the current subscriptions but keeps the container usable, so
     * onStart can add new ones on the next start.
     */
    private val disposables = CompositeDisposable()
    private val toolbar by bindView<VeonToolbar>(R.id.my_profile_people_toolbar)
    private val contentLayout by bindView<ViewGroup>(R.id.my_profile_people_content_frame_layout)
    /**
     * Stays null when no context was available in onViewCreated; the safe call in onScopeFinished
     * then does nothing.
     */
    private var combinedContactsLayout: CombinedContactsLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.my_profile_people_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setActionVisibilities(0, 0)

        // The layout is added only to an empty frame, so a second onViewCreated on the same view
        // never stacks two copies.
        if (contentLayout.getChildCount() == 0) {
            val context = this.context;
            if (context != null) {
                combinedContactsLayout = CombinedContactsLayout(context, null, true).apply {
                    // A fixed id lets Android save and restore this code-created view's state.
                    id = R.id.users_list
                    contentLayout.addView(this)
                }
            }
        }

        screenShownAnalyticsEvent()
    }

    override fun onStart() {
        super.onStart()

        // A fresh subscription is made on each start, so actions emitted while the fragment is
        // stopped are not handled.
        disposables += RxUtils.toV2Observable(toolbar.actions).subscribe {
            when (it) {
                // If the fragment has no context, the action is ignored instead of navigating.
                VeonBaseToolbar.ToolbarAction.LEFT -> Navigator.navigateBack(context ?: return@subscribe)

                VeonBaseToolbar.ToolbarAction.CENTER -> return@subscribe

                // Targets the activity's R.id.content container, replacing this fragment itself;
                // does nothing when the fragment is detached.
                VeonBaseToolbar.ToolbarAction.RIGHT -> activity?.let { UiUtils.replaceWithFade(it.supportFragmentManager, R.id.content, SearchFragment.newInstance(1L), null) }
            }
        }
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    /**
     * The contacts layout is notified before the base class finishes the scope.
     */
    override fun onScopeFinished() {
        combinedContactsLayout?.onScopeFinished()
        super.onScopeFinished()
    }

    private fun screenShownAnalyticsEvent() {
        Analytics.track(AnalyticsEvent(AnalyticsContract.ID.MP2.id, AnalyticsContract.ScreenName.CHANNELS_LIST.screenName, AnalyticsContract.Category.OFFICIAL_ACCOUNTS.categoryName))
    }

}
