/*
 * Carries a dialog fragment and the tag navigators open it under.
 */
package com.solvarel.navigation

import android.support.v4.app.DialogFragment

class OpenDialogFragmentCommand(val fragment: DialogFragment, val tag: String) : Command()
