package com.solvarel.firebase.abtesting

/** The A/B test switches, under the name the contact rows use; see [ContactActionsVisibility]. */
typealias VeonABTesting = ContactActionsVisibility
