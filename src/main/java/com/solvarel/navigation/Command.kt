package com.solvarel.navigation

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.widget.Toast

/** One navigation step, carried out by a [Navigator]. */
open class Command

/** Starts the intent's activity with the given enter and exit animations (0 for none). */
class IntentCommand @JvmOverloads constructor(
    val intent: Intent,
    val enterTransition: Int = 0,
    val exitTransition: Int = 0,
    val finishCurrent: Boolean = false
) : Command()

class ActivityForResultCommand(val requestCode: Int, val intent: Intent) : Command()

/** Started through the host's ActivityResultHost, so the result reaches the view with this id. */
class ActivityForResultFromViewCommand(val intent: Intent, val requestCode: Int, val viewId: Int) : Command()

/** Replaces the container's content with the fragment; the tag also names the back stack entry. */
class FragmentCommand @JvmOverloads constructor(
    val fragment: Fragment,
    val containerId: Int,
    val addToBackStack: Boolean = true,
    val tag: String? = fragment.javaClass.name
) : Command()

class AddFragmentCommand @JvmOverloads constructor(
    val fragment: Fragment,
    val containerId: Int,
    val addToBackStack: Boolean = true,
    val tag: String? = fragment.javaClass.name
) : Command()

class RemoveFragmentCommand(val tag: String) : Command()

/** Runs the action with the current activity. */
class GenericCommand(val action: (Activity) -> Unit) : Command()

typealias FunctionCommand = GenericCommand

/** Posts the event on the app's event bus. */
class PostEventCommand(val event: Any) : Command()

class ShowErrorCommand(val error: Throwable) : Command()

class ShowMessageCommand @JvmOverloads constructor(val message: String, val duration: Int = Toast.LENGTH_SHORT) : Command()

/** Hands a value to the screen, which acts on it itself. */
class DataCommand(val data: Any) : Command()

object BackCommand : Command()
