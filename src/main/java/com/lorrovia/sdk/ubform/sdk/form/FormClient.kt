package com.lorrovia.sdk.ubform.sdk.form

/**
 * A form as the app holds it: the fragment that shows it, told when the app's navigation button is pushed.
 */
interface FormClient : FragmentProvider {

    /** The app's navigation button was pushed while the form is shown; a dialog form needs to do nothing. */
    fun navigationButtonPushed() {
    }
}
