/*
 * Abstract navigation contract for account creation: subclasses implement going to the chat index,
 * the image picker or back, and SCREEN_NAME holds CreateAccountFragment's class name.
 */
package com.solvarel.onboarding.createaccount

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

abstract class CreateAccountRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    abstract fun showChatIndexScreen()
    abstract fun showImagePicker()
    abstract fun showPreviousScreen()

    companion object {
        @JvmField
        val SCREEN_NAME = CreateAccountFragment::class.java.name
    }
}
