/*
 * Passes only ShareToggle and UnshareToggle actions, matched by equality, and drops all other
 * actions.
 */
package com.solvarel.home.map

import io.reactivex.functions.Predicate

object ShareToggleActionFilter: Predicate<VeonMapAction> {

    override fun test(it: VeonMapAction): Boolean {
        return it == VeonMapAction.ShareToggle ||
                it == VeonMapAction.UnshareToggle
    }
}
