/*
 * Turns navigation commands into actions on one host activity, which is held through a weak
 * reference so that a queued command cannot keep a destroyed activity alive. Every command is
 * posted to the main looper and runs after the current message, whatever thread issued it. The
 * activity is looked up again when the command runs, not when it is issued. Dispatch goes through
 * a chain of type checks where the first match wins, and a command that matches no branch does
 * nothing.
 */
package com.solvarel.navigation

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.View
import com.solrevik.button.utils.EventBusHelper
import com.solvarel.common.android.view.ActivityErrors
import com.solvarel.mvi.FinishWithResultCommand
import com.solvarel.mvi.SetResultCommand
import com.solvarel.results.ActivityResultHost
import com.jaldatro.common.logging.Logger
import com.jaldatro.common.util.ContextUtils
import com.solvarel.navigation.NavigationKt.addFragment
import com.solvarel.navigation.NavigationKt.goBack
import com.solvarel.navigation.NavigationKt.invokeGenericCommand
import com.solvarel.navigation.NavigationKt.openActivity
import com.solvarel.navigation.NavigationKt.openDialogFragment
import com.solvarel.navigation.NavigationKt.removeFragment
import com.solvarel.navigation.NavigationKt.replaceFragment
import com.solvarel.navigation.NavigationKt.showToast
import java.lang.ref.WeakReference

class AndroidNavigator : Navigator {
    /**
     * The reference is cleared once the activity is collected, and get() then returns null, so
     * every branch reads it again instead of keeping a strong copy.
     */
    private val activityRef: WeakReference<FragmentActivity?>
    /**
     * Bound to the main looper so that activity and fragment calls always happen on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    constructor(activity: FragmentActivity) {
        activityRef = WeakReference(activity)
    }

    constructor(view: View) {
        // The cast fails here, at construction, unless the view's context resolves to a
        // FragmentActivity.
        activityRef = WeakReference(ContextUtils.findActivity(view.context) as FragmentActivity)
    }

    override fun applyCommand(command: Command) {
        handler.post(Runnable {
            if (command is IntentCommand) {
                openActivity(activityRef.get(), command.intent, command.enterTransition, command.exitTransition)
                // Finishing comes after the launch, so the new screen is started from a live
                // activity.
                if (command.finishCurrent) activityRef.get()?.finish()
            } else if (command is ActivityForResultCommand) {
                openActivityForResult(command.intent, command.requestCode)
            } else if (command is OpenDialogFragmentCommand) {
                openDialogFragment(activityRef.get()?.supportFragmentManager, command.fragment, command.tag)
            } else if (command is PostEventCommand) {
                EventBusHelper.post(command.event)
            } else if (command is GenericCommand) {
                invokeGenericCommand(activityRef.get(), command.action)
            } else if (command == BackCommand) {
                goBack(activityRef.get())
            } else if (command is FragmentCommand) {
                replaceFragment(activityRef.get(), command)
            } else if (command is AddFragmentCommand) {
                addFragment(activityRef.get(), command)
            } else if (command is RemoveFragmentCommand) {
                removeFragment(activityRef.get(), command)
            } else if (command is ShowErrorCommand) {
                activityRef.get()?.let {
                    // The result code passed along is always RESULT_OK.
                    ActivityErrors.showError(it, Activity.RESULT_OK, command.error)
                }
            } else if (command is ActivityForResultFromViewCommand) {
                openActivityForResultFromView(command.intent, command.requestCode, command.viewId)
            } else if (command is SetResultCommand) {
                // its one sender sets the result and closes the screen (setResultAndClose...)
                activityRef.get()?.apply { setResult(Activity.RESULT_OK, command.intent); finish() }
            } else if (command is FinishWithResultCommand) {
                // Same effect as the SetResultCommand branch: the activity returns RESULT_OK with
                // the command's intent and then closes.
                activityRef.get()?.apply { setResult(Activity.RESULT_OK, command.intent); finish() }
            } else if (command is ShowMessageCommand) {
                showToast(activityRef.get(), command.message, command.duration)
            }
        })
    }

    /**
     * If the activity is gone, the request is logged and dropped instead of throwing.
     */
    private fun openActivityForResult(intent: Intent, requestCode: Int) {
        val activity = activityRef.get()
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            Logger.e("Activity was destroyed while trying to navigate to %s", intent)
        }
    }

    private fun openActivityForResultFromView(intent: Intent, requestCode: Int, viewId: Int) {
        val activity = activityRef.get()
        // The cast throws unless the host activity implements ActivityResultHost; the view id
        // tells the host which view the result belongs to.
        if (activity != null) {
            (activity as ActivityResultHost).requestActivityResult(viewId, requestCode, intent, null)
        } else {
            Logger.e("Activity was destroyed while trying to navigate to %s", intent)
        }
    }
}
