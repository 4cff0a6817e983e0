/*
 * Opens the screens reachable from the profile screen. Each open method fetches the navigator
 * registered under SCREEN_NAME and applies one command to it. Avatar picking uses an
 * ActivityForResultCommand so that a result comes back. Every other target is a plain
 * IntentCommand with the same slide-in and slide-out animations.
 */
package com.solvarel.myprofile

import android.content.Context
import com.solvarel.content.accounts.OfficialAccountActivity
import com.solvarel.myprofile.people.PeopleActivity
import com.solvarel.navigation.ActivityForResultCommand
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.solvarel.payment.order.history.OrdersHistoryActivity
import com.solvarel.payment.settings.PaymentSettingsActivity
import com.solvarel.profile.edit.EditProfileActivity
import com.solvarel.settings.SettingsActivity
import com.solvarel.utils.imagepicker.ImagePickerActivity
import com.solvarel.veon.russia.R

class MyProfileRouter(
        navigatorHolder: NavigatorHolder,
        private val context: Context
) : Router(navigatorHolder) {

    companion object {
        /**
         * Request code sent with the avatar picker intent. Whichever code handles the returned
         * result must match this value to recognise the avatar pick.
         */
        const val REQUEST_CODE_AVATAR_IMAGE_PICKER = 3233

        @JvmField
        val SCREEN_NAME: String = MyProfileFragment::class.java.name
    }

    /**
     * The result is nullable, and every caller uses a safe call, so with no navigator registered
     * the command is dropped silently.
     */
    private fun getNavigator(): Navigator? {
        return navigatorHolder.getNavigator(SCREEN_NAME)
    }

    /**
     * The picker result arrives later under REQUEST_CODE_AVATAR_IMAGE_PICKER and is not returned
     * by this method.
     */
    fun openChangeAvatar() {
        getNavigator()?.applyCommand(ActivityForResultCommand(REQUEST_CODE_AVATAR_IMAGE_PICKER,
                ImagePickerActivity.getAvatarPickerIntent(context)))
    }

    fun openFollowing() {
        getNavigator()?.applyCommand(IntentCommand(OfficialAccountActivity.openChannelListIntent(context), R.anim.slide_in, R.anim.slide_out))
    }

    fun openPeople() {
        getNavigator()?.applyCommand(IntentCommand(PeopleActivity.getLaunchIntent(context), R.anim.slide_in, R.anim.slide_out))
    }

    fun openProfile() {
        getNavigator()?.applyCommand(IntentCommand(EditProfileActivity.getIntent(context), R.anim.slide_in, R.anim.slide_out))
    }

    fun openSettings() {
        getNavigator()?.applyCommand(IntentCommand(SettingsActivity.getIntent(context), R.anim.slide_in, R.anim.slide_out))
    }

    fun openPayments() {
        getNavigator()?.applyCommand(IntentCommand(PaymentSettingsActivity.getIntent(context), R.anim.slide_in, R.anim.slide_out))
    }

    fun openOrdersHistory() {
        getNavigator()?.applyCommand(IntentCommand(OrdersHistoryActivity.getIntent(context), R.anim.slide_in, R.anim.slide_out))
    }

}
