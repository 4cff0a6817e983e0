/*
 * Runs the same command dispatch as the activity navigator, but for a fragment held weakly. Most
 * actions go to the fragment's current activity, which is read when the posted command runs and is
 * null if the fragment is detached. Result requests go through the fragment itself, so Android
 * delivers the result back to that fragment. There is no branch for
 * ActivityForResultFromViewCommand, and SetResultCommand sets a result without closing the screen.
 */
package com.solvarel.navigation

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import com.solrevik.button.utils.EventBusHelper
import com.solvarel.common.android.view.ActivityErrors
import com.solvarel.mvi.FinishWithResultCommand
import com.solvarel.mvi.SetResultCommand
import com.jaldatro.common.logging.Logger
import com.solvarel.navigation.NavigationKt.addFragment
import com.solvarel.navigation.NavigationKt.goBack
import com.solvarel.navigation.NavigationKt.invokeGenericCommand
import com.solvarel.navigation.NavigationKt.openActivity
import com.solvarel.navigation.NavigationKt.openDialogFragment
import com.solvarel.navigation.NavigationKt.removeFragment
import com.solvarel.navigation.NavigationKt.replaceFragment
import com.solvarel.navigation.NavigationKt.showToast
import java.lang.ref.WeakReference

class FragmentNavigator(fragment: Fragment) : Navigator {
    /**
     * A cleared reference and a detached fragment both end up passing null to the helpers.
     */
    private val fragmentRef: WeakReference<Fragment?>
    private val handler: Handler = Handler(Looper.getMainLooper())

    init {
        fragmentRef = WeakReference(fragment)
    }

    override fun applyCommand(command: Command) {
        // Runs on the main thread after the current message. Commands with no branch here do
        // nothing.
        handler.post(Runnable {
            if (command is IntentCommand) {
                // finishCurrent closes the whole host activity, not just this fragment.
                openActivity(fragmentRef.get()?.activity, command.intent, command.enterTransition, command.exitTransition)
                if (command.finishCurrent) fragmentRef.get()?.activity?.finish()
            } else if (command is ActivityForResultCommand) {
                openActivityForResult(command.intent, command.requestCode)
            } else if (command is OpenDialogFragmentCommand) {
                // Uses the manager the fragment is attached to, not the activity's support
                // manager.
                openDialogFragment(fragmentRef.get()?.fragmentManager, command.fragment, command.tag)
            } else if (command is PostEventCommand) {
                EventBusHelper.post(command.event)
            } else if (command is GenericCommand) {
                invokeGenericCommand(fragmentRef.get()?.activity, command.action)
            } else if (command == BackCommand) {
                goBack(fragmentRef.get()?.activity)
            } else if (command is FragmentCommand) {
                replaceFragment(fragmentRef.get()?.activity, command)
            } else if (command is AddFragmentCommand) {
                addFragment(fragmentRef.get()?.activity, command)
            } else if (command is RemoveFragmentCommand) {
                removeFragment(fragmentRef.get()?.activity, command)
            } else if (command is ShowErrorCommand) {
                // The activity is read once so that the null check and the call use the same
                // instance.
                val activity = fragmentRef.get()?.activity
                if (activity != null) {
                    ActivityErrors.showError(activity, Activity.RESULT_OK, command.error)
                }
            } else if (command is SetResultCommand) {
                // Only stores the result; the caller receives it when the activity finishes later.
                fragmentRef.get()?.activity?.setResult(Activity.RESULT_OK, command.intent)
            } else if (command is FinishWithResultCommand) {
                // Unlike the branch above, this one also finishes the activity.
                fragmentRef.get()?.activity?.apply { setResult(Activity.RESULT_OK, command.intent); finish() }
            } else if (command is ShowMessageCommand) {
                showToast(fragmentRef.get()?.activity, command.message, command.duration)
            }
        })
    }

    /**
     * Starting from the fragment routes the result to that fragment's own result callback.
     */
    private fun openActivityForResult(intent: Intent, requestCode: Int) {
        val fragment = fragmentRef.get()
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            // When the fragment is gone, the navigation is logged and skipped.
            Logger.e("Fragment was destroyed while trying to navigate to %s", intent)
        }
    }
}
