/*
 * Hosts one fragment, chosen by a screen-type extra, for an official account, a legacy channel or
 * the followed channel list. The companion's factory methods build the intents, each putting a
 * screen type under one key and, when needed, an id under another. onCreate reads both keys back
 * only on first creation, picks the matching fragment and places it in the root container. A
 * missing or unrecognised screen type ends in an IllegalArgumentException.
 */
package com.solvarel.content.accounts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.content.accounts.details.OfficialAccountDetailsFragment
import com.solvarel.content.channel.ChannelFragment
import com.solvarel.mvi.OpenActivityCommand
import com.solvarel.myprofile.toolbar.FollowingFragment
import com.solvarel.veon.russia.R

class OfficialAccountActivity : AppCompatActivity() {

    companion object {

        /**
         * Intent extra keys: one selects the screen, the other carries the id.
         */
        private const val EXTRA_SCREEN_NAME = "screenName"
        private const val EXTRA_NAME_OA_ID = "oaId"

        /**
         * Screen-type values that onCreate matches to pick a fragment.
         */
        private const val EXTRA_SCREEN_NAME_OA = "officialAccount"
        private const val EXTRA_SCREEN_NAME_CHANNEL_LIST = "legacyChannelList"
        private const val EXTRA_SCREEN_NAME_CHANNEL = "legacyChannel"

        @JvmStatic
        fun openOAIntent(context: Context, oaId: String): Intent {
            // Callable as a static method from Java because of @JvmStatic.
            return Intent(context, OfficialAccountActivity::class.java).apply {
                putExtra(EXTRA_SCREEN_NAME, EXTRA_SCREEN_NAME_OA)
                putExtra(EXTRA_NAME_OA_ID, oaId)
            }
        }

        fun openOACommand(context: Context, oaId: String): OpenActivityCommand {
            return OpenActivityCommand(openOAIntent(context, oaId))
        }

        fun openLegacyChannelIntent(context: Context, channelId: String): Intent {
            return Intent(context, OfficialAccountActivity::class.java).apply {
                putExtra(EXTRA_SCREEN_NAME, EXTRA_SCREEN_NAME_CHANNEL)
                // The channel id goes under the same key as an account id, so onCreate reads both
                // through one lookup.
                putExtra(EXTRA_NAME_OA_ID, channelId)
            }
        }

        fun openLegacyChannelCommand(context: Context, channelId: String): OpenActivityCommand {
            return OpenActivityCommand(openLegacyChannelIntent(context, channelId))
        }


        /**
         * No id is stored, so oaId is null in onCreate; only the list branch runs without it.
         */
        fun openChannelListIntent(context: Context): Intent {
            return Intent(context, OfficialAccountActivity::class.java).apply {
                putExtra(EXTRA_SCREEN_NAME, EXTRA_SCREEN_NAME_CHANNEL_LIST)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_content_official_accounts)

        // Runs only on first creation; after recreation the fragment manager restores the fragment
        // added earlier, so a new one is not built over it.
        if (savedInstanceState == null) {
            // Throws a NullPointerException if the activity was started with no extras at all.
            val args = intent.extras!!
            val oaId = args.getString(EXTRA_NAME_OA_ID)
            var fragment: BaseFragment? = null
            when (args.getString(EXTRA_SCREEN_NAME)) {
                EXTRA_SCREEN_NAME_CHANNEL -> {
                    // The account and channel screens need an id; a null one throws here.
                    fragment = ChannelFragment.newInstance(oaId!!)
                }

                EXTRA_SCREEN_NAME_OA -> {
                    fragment = OfficialAccountDetailsFragment.newInstance(oaId!!)
                }

                EXTRA_SCREEN_NAME_CHANNEL_LIST -> {
                    fragment = FollowingFragment()
                }
            }

            // The when has no else branch, so a missing or unknown screen name leaves fragment
            // null.
            if (fragment == null) {
                throw IllegalArgumentException("Unknown OfficialAccount screen type: ${intent.extras?.getString(EXTRA_SCREEN_NAME)}, oaId: $oaId")
            }

            // replace swaps out anything in the root container; commit only schedules the
            // transaction.
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.activity_content_official_account_root, fragment)
                    .commit()

        }
    }

}
