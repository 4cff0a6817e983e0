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
        // Reuses the first active view for the key; a freshly created view is recorded as active
        // only if the key already has an entry.
        val view: T = (activeForKey?.firstOrNull() ?: createView()) as T

        activeForKey?.let {
            activeViews[viewTypeKey] = it + view
        }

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
        val oldActive = activeViews[viewTypeKey]
        activeViews[viewTypeKey] = (oldActive ?: emptySet()) + (scrapViews[viewTypeKey] ?: emptySet())
        scrapViews[viewTypeKey] = emptySet()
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
     * Searches scrap sets only, so releaseViews skips views that are not in any scrap set.
     */
    fun findKeyForView(view: View): String? {
        scrapViews.keys.forEach {
            val scrapSet = scrapViews[it]

            if (scrapSet != null && scrapSet.contains(view)) {
                return it
            }
        }

        return null
    }
}
