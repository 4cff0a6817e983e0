/*
 * Lets through only permission-granted and Idle actions and filters out every other action.
 */
package com.solvarel.home.map

import io.reactivex.functions.Predicate

object LocationGrantedOrIdleFilter: Predicate<VeonMapAction> {

    override fun test(it: VeonMapAction): Boolean {
        // The "is" check passes any LocationPermissionGranted instance, while Idle must be equal
        // to the Idle value.
        return it is VeonMapAction.LocationPermissionGranted ||
                it == VeonMapAction.Idle
    }
}
