package com.solvarel.chat.details.support.utils

import android.view.View
import android.view.ViewGroup

class ViewRecycleBinImpl : ViewRecycleBin {

    /**
     * withDefault only affects getValue; the [] lookups here still return null for absent keys,
     * hence the ?: emptySet() fallbacks.
     */
    private val activeViews: MutableMap<String, Set<View>> = mutableMapOf<String, Set<View>>().withDefault { emptySet() }
    private val scrapViews: MutableMap<String, Set<View>> = mutableMapOf<String, Set<View>>().withDefault { emptySet() }

    @Suppress("UNCHECKED_CAST")
    override fun <T: View> getView(viewTypeKey: String, createView: () -> T): T {
        val activeForKey = activeViews[viewTypeKey]
        // Reuses the first scrap view for the key, or creates one; the view handed out is
        // recorded as active.
        val view: T = (scrapViews[viewTypeKey]?.firstOrNull() ?: createView()) as T

        activeViews[viewTypeKey] = (activeForKey ?: emptySet()) + view

        val scrapForKey = scrapViews[viewTypeKey]
        scrapViews[viewTypeKey] = (scrapForKey ?: emptySet()) - view

        return view
    }

    override fun releaseViews(views: Iterable<View>) {
        for (it in views) {
            findKeyForView(it)?.let { key ->
                releaseView(key, it)
            }
        }
    }

    override fun releaseViewsForKey(viewTypeKey: String) {
        // Drops the key's views, so the next getView for the key builds a new one.
        activeViews.remove(viewTypeKey)
        scrapViews.remove(viewTypeKey)
    }

    override fun releaseView(viewTypeKey: String, view: View) {
        view.parent?.let {
            (it as ViewGroup).removeView(view)
        }

        val oldScrap = scrapViews[viewTypeKey]
        scrapViews[viewTypeKey] = (oldScrap ?: emptySet()) + view

        val oldActive = activeViews[viewTypeKey]
        activeViews[viewTypeKey] = (oldActive ?: emptySet()) - view
    }

    /**
     * Searches active and scrap sets for the key that holds the view.
     */
    fun findKeyForView(view: View): String? {
        (activeViews.keys + scrapViews.keys).forEach {
            val scrapSet = scrapViews[it]

            if ((scrapSet != null && scrapSet.contains(view)) || activeViews[it]?.contains(view) == true) {
                return it
            }
        }

        return null
    }
}
