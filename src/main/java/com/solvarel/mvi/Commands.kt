package com.solvarel.mvi

import android.content.Intent
import com.solvarel.navigation.ActivityForResultFromViewCommand
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.Command
import com.solvarel.navigation.GenericCommand
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.PostEventCommand

// The screens' commands under the names the MVI routers use; the navigators of
// com.solvarel.navigation carry them out.

typealias OpenActivityCommand = IntentCommand

typealias ActivityCommand = GenericCommand

typealias ActionCommand = GenericCommand

typealias LambdaCommand = GenericCommand

typealias GoBackCommand = BackCommand

typealias FragmentActivityNavigator = AndroidNavigator

/** Starts the intent for a result that reaches the view with [viewId]. */
fun StartActivityForResultCommand(requestCode: Int, intent: Intent, viewId: Int): Command =
        ActivityForResultFromViewCommand(intent, requestCode, viewId)

fun ActivityResultCommand(requestCode: Int, intent: Intent, viewId: Int): Command =
        ActivityForResultFromViewCommand(intent, requestCode, viewId)

/** Posts the event on the app's event bus, where the hosting screen handles it. */
fun HolderCommand(event: Any): Command = PostEventCommand(event)

fun ScreenCommand(event: Any): Command = PostEventCommand(event)

/** Passes the back press on to the activity. */
fun Forward(): Command = BackCommand

/** Sets the activity's result to OK with the intent's data and closes it (the option chooser's choice). */
class SetResultCommand(val intent: Intent) : Command()

/** Sets the activity's result to OK with the intent's data and closes the activity. */
class FinishWithResultCommand(val intent: Intent) : Command()
