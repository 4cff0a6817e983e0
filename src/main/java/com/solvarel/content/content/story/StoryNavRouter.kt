/*
 * Turns story-screen actions into navigation commands and hands each one to the navigator
 * registered under this router's screen id. The navigator is looked up from the holder on every
 * call, so a command issued while no navigator is registered for screenId is dropped through the
 * safe call. Activity intents are built with the stored application context.
 */
package com.solvarel.content.content.story

import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import com.solrevik.button.stories.common.viewer.VideoStreamActivity
import com.solrevik.button.stories.offers.OfferWebFragment
import com.solvarel.content.accounts.OfficialAccountActivity
import com.solvarel.navigation.ActivityForResultCommand
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.FragmentCommand
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.solvarel.sharing.multisharing.ui.VeonContentMultiSharingActivity
import com.solvarel.veon.russia.R

class StoryNavRouter(
    navigationHolder: NavigatorHolder,
    private val appContext : Context,
    private val screenId: String
) : Router(navigationHolder), StoryRouter {

    /**
     * Not cached, so it always reflects the navigator currently registered for screenId, or null
     * when there is none.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(screenId)

    override fun openVideo(videoUrl: String) {
        // The video address travels as the intent's data URI, not as an extra.
        navigator?.applyCommand(IntentCommand(Intent(appContext, VideoStreamActivity::class.java).setData(Uri.parse(videoUrl))))
    }

    override fun openOfficialAccount(officialAccountId: String) {
        navigator?.applyCommand(OfficialAccountActivity.openOACommand(appContext, officialAccountId))
    }

    override fun openUrl(url: String) {
        // Implicit view intent, so the target depends on which installed handler accepts the URI's
        // scheme.
        navigator?.applyCommand(IntentCommand(Intent(ACTION_VIEW, Uri.parse(url))))
    }

    override fun openStoryUrl(url: String) {
        // Unlike openUrl, story links stay in-app as a fragment placed in
        // activity_content_content_root.
        navigator?.applyCommand(FragmentCommand(
                OfferWebFragment.newInstance(url),
                R.id.activity_content_content_root))
    }

    override fun shareStory(storyId: String, viewId: Int) {
        // Request code 202 is paired with extras that describe the story as an offer whose subtype
        // and MIME type are both "story".
        navigator?.applyCommand(ActivityForResultCommand(202,
            Intent(appContext, VeonContentMultiSharingActivity::class.java)
                .setAction("SHARE_OFFER")
                .putExtra("offer_id", storyId)
                .putExtra("offer_subtype", "story")
                .setType("story")
        ))
    }

    override fun goBack() {
        navigator?.applyCommand(BackCommand)
    }
}
