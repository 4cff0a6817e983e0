/*
 * Turns offer-screen navigation requests into navigation commands and passes them to the navigator
 * registered under this screen's id. Each request looks the navigator up again, so a request made
 * while none is attached is dropped. External links and video leave the screen as intents, in-app
 * pages are shown as a fragment in R.id.content, and sharing starts the multi-sharing activity.
 */
package com.solvarel.content.content.offer

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.solrevik.button.stories.common.viewer.VideoStreamActivity
import com.solrevik.button.stories.offers.OfferWebFragment
import com.solvarel.content.accounts.OfficialAccountActivity
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.FragmentCommand
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.solvarel.sharing.multisharing.ui.VeonContentMultiSharingActivity
import com.solvarel.veon.russia.R

class OfferRouterImpl(navigationHolder: NavigatorHolder, private val screenId: String, private val appContext: Context) : OfferRouter, Router(navigationHolder) {

    /**
     * Not cached, so the navigator attached at request time is used; null skips the command.
     */
    private fun getNavigator(): Navigator? = navigatorHolder.getNavigator(screenId)

    override fun goBack() {
        getNavigator()?.applyCommand(BackCommand)
    }

    override fun openOfferUrl(url: String) {
        // ACTION_VIEW lets the system pick a handler, unlike openUrl, which keeps the page inside
        // the app.
        getNavigator()?.applyCommand(IntentCommand(Intent(Intent.ACTION_VIEW, Uri.parse(url))))
    }

    override fun openUrl(url: String) {
        getNavigator()?.applyCommand(FragmentCommand(OfferWebFragment.newInstance((url)), R.id.content))
    }

    override fun openVideo(videoUrl: String) {
        val intent = Intent(appContext, VideoStreamActivity::class.java)
        getNavigator()?.applyCommand(IntentCommand(intent.setData(Uri.parse(videoUrl))))
    }

    override fun shareOffer(offerId: String) {
        // The offer id travels as an extra, with the action and type set to fixed strings.
        val intent = Intent(appContext, VeonContentMultiSharingActivity::class.java)
                .setAction("SHARE_OFFER")
                .putExtra("offer_id", offerId)
                .putExtra("offer_subtype", "offer")
                .setType("offer")
        getNavigator()?.applyCommand(IntentCommand(intent))
    }

    override fun openOfficialAccount(officialAccountId: String) {
        getNavigator()?.applyCommand(OfficialAccountActivity.openOACommand(appContext, officialAccountId))
    }
}
