/*
 * Turns create-account navigation requests into commands on the navigator registered under
 * CreateAccountRouter.SCREEN_NAME. Each method looks the navigator up again on every call, and
 * does nothing when no navigator is registered.
 */
package com.solvarel.onboarding.createaccount

import android.content.Context
import android.support.v4.app.FragmentActivity
import com.solrevik.button.Button
import com.solvarel.navigation.ActivityForResultCommand
import com.solvarel.navigation.FunctionCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.utils.imagepicker.ImagePickerActivity

class CreateAccountRouterImpl(
    navigatorHolder: NavigatorHolder,
    context: Context
) : CreateAccountRouter(navigatorHolder) {

    /**
     * Keeps only the application context, so the router holds no reference to an activity.
     */
    private val context = context.applicationContext

    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(CreateAccountRouter.SCREEN_NAME)

    override fun showImagePicker() {
        navigator?.let {
            it.applyCommand(
                ActivityForResultCommand(
                    3233,
                    ImagePickerActivity.getAvatarPickerIntent(context)
                )
            )
        }
    }

    override fun showChatIndexScreen() {
        navigator?.let {
            // Applies whatever command Button.defaultCommand builds from the application context.
            it.applyCommand(Button.defaultCommand(context))
        }
    }

    /**
     * Flag 0 makes popBackStack non-inclusive: entries above the named transaction are popped, and
     * the named one stays.
     */
    override fun showPreviousScreen() {
        // Pops back to the transaction the discovery screen was started with
        navigator?.applyCommand(FunctionCommand {
            (it as FragmentActivity).supportFragmentManager.popBackStack("discovery-fragment-initial-transaction", 0)
        })
    }
}
