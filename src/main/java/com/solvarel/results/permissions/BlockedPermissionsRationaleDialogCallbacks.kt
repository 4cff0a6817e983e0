/*
 * Lets the rationale dialog's host react to its settings and cancel choices.
 */
package com.solvarel.results.permissions

interface BlockedPermissionsRationaleDialogCallbacks {

    fun onPermissionsRationaleNavigateToSettingsScreen()

    fun onPermissionsRationaleCanceled()
}
