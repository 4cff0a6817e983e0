/*
 * Turns edit-profile navigation requests into commands applied to whichever navigator is
 * registered under this router's screen name. The commands go back, open email verification for a
 * given address, or launch the avatar image picker for a result.
 */
package com.solvarel.profile.edit

import android.content.Context
import com.solvarel.email.VerifyEmailActivity
import com.solvarel.navigation.ActivityForResultCommand
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.solvarel.utils.imagepicker.ImagePickerActivity

class EditProfileRouter(private val context: Context,
                        navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    companion object {
        const val REQUEST_CODE_AVATAR_IMAGE_PICKER = 6233

        @JvmField
        val SCREEN_NAME = EditProfileRouter::class.java.name
    }

    /**
     * This is looked up on every access rather than cached, so a navigator registered or removed
     * later is taken into account. While none is registered, the methods below do nothing.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(SCREEN_NAME)

    fun goBack() {
        navigator?.run {
            applyCommand(BackCommand)
        }
    }

    fun openEmailVerification(email: String){
        navigator?.run {
            applyCommand(VerifyEmailActivity.openActivityCommand(context, email))
        }
    }

    fun routeToChangeAvatar() {
        navigator?.run {
            applyCommand(ActivityForResultCommand(REQUEST_CODE_AVATAR_IMAGE_PICKER, ImagePickerActivity.getAvatarPickerIntent(context)))
        }
    }
}
