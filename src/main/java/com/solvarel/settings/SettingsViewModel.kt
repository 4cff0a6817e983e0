/*
 * Implements each SettingsRouter open call by building the target screen's intent from the
 * application context and handing it to the current navigator. Each screen is opened with the same
 * slide animations. Feedback is opened differently: it runs a function on the navigator's activity
 * instead of sending an intent.
 */
package com.solvarel.settings

import android.content.Context
import android.support.v4.app.FragmentActivity
import com.solrevik.button.stories.settings.ChatSettingsActivity
import com.solrevik.button.stories.settings.GeneralSettingsActivity
import com.solrevik.button.stories.settings.PrivacySettingsActivity
import com.solvarel.about.AboutActivity
import com.solvarel.consents.settings.SettingsConsentsActivity
import com.solvarel.content.accounts.OfficialAccountActivity
import com.solvarel.navigation.FunctionCommand
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.profile.edit.EditProfileActivity
import com.solvarel.veon.russia.R
import android.content.Intent

/**
 * SettingsRouter that opens each settings entry's screen through the navigator the settings
 * screen registered under SCREEN_NAME; commands are dropped while none is registered.
 */
class SettingsViewModel(navigatorHolder: NavigatorHolder, context: Context) : SettingsRouter(navigatorHolder) {

    /**
     * The application context is kept so the router does not hold the activity. All intents below
     * are built from it.
     */
    private val context = context.applicationContext

    /**
     * Looked up on every call rather than stored, so each command goes to whatever navigator is
     * registered at that moment.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(SCREEN_NAME)

    private fun open(intent: Intent) {
        // Every screen opens with slide_in and leaves with slide_out.
        navigator?.applyCommand(IntentCommand(intent, R.anim.slide_in, R.anim.slide_out))
    }

    override fun openProfile() = open(EditProfileActivity.getIntent(context))

    override fun openPrivacy() = open(Intent(context, PrivacySettingsActivity::class.java))

    override fun openChat() = open(Intent(context, ChatSettingsActivity::class.java))

    override fun openLegalConsents() = open(SettingsConsentsActivity.build(context, false))

    override fun openGeneral() = open(Intent(context, GeneralSettingsActivity::class.java))

    override fun openAbout() = open(AboutActivity.getIntent(context))

    override fun openOfficialAccount() = open(OfficialAccountActivity.openChannelListIntent(context))

    /**
     * The feedback form of the Lorrovia SDK, for the app's feedback campaign.
     */
    override fun openFeedback() {
        // FunctionCommand hands the navigator's activity in as it. The cast throws if that
        // activity is not a FragmentActivity.
        navigator?.applyCommand(FunctionCommand {
            val activity = it as FragmentActivity
            // The campaign id is read from a string resource through the activity, and the same
            // activity hosts the form.
            com.lorrovia.sdk.ubform.Lorrovia.getInstance(activity).showCampaign(activity, activity.getString(R.string.config_lorrovia_campaing_id))
        })
    }
}
