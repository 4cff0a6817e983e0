package com.solvarel.home.map

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solrevik.button.MainTabFragment
import com.solvarel.di.VeonDagger
import com.solvarel.veon.russia.R
import javax.inject.Inject

/**
 * The map tab of the home screen. It hosts whatever the resolver picks: the map, the value
 * proposition (launching or not launching market) or the no-connection screen.
 */
class MapScreen : MainTabFragment() {

    @Inject
    lateinit var mapFragmentResolver: MapFragmentResolver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VeonDagger.getInstance(context!!).get(MapComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.home_map_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the shown page.
        if (savedInstanceState == null) {
            showResolvedFragment()
        }
    }

    override fun getMainView(): View? = view

    /** Called when the user selects the map tab: a screen picked while offline is replaced. */
    fun onTabShown() {
        if (childFragmentManager.findFragmentById(R.id.map_screen_container) !is VeonMapFragment) {
            showResolvedFragment()
        }
    }

    fun showResolvedFragment() {
        if (!isAdded) {
            return
        }
        childFragmentManager.beginTransaction()
                .replace(R.id.map_screen_container, mapFragmentResolver.getValuePropositionOrVeonMapFragment())
                .commitAllowingStateLoss()
    }

    companion object {

        /** The map tab of this activity's home screen, if it is shown. */
        fun findIn(activity: FragmentActivity): MapScreen? = find(activity.supportFragmentManager)

        private fun find(fragmentManager: FragmentManager): MapScreen? {
            for (fragment: Fragment? in fragmentManager.fragments) {
                if (fragment is MapScreen) return fragment
                if (fragment != null && fragment.isAdded) {
                    find(fragment.childFragmentManager)?.let { return it }
                }
            }
            return null
        }
    }
}
