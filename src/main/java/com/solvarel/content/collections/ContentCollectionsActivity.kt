/*
 * On first creation, picks one fragment from the intent's screen extra and puts it in the root
 * container. The companion builds the intents and OpenActivityCommands that carry the extras
 * onCreate reads. An unknown screen, or details without an id, throws in onCreate.
 */
package com.solvarel.content.collections

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.solvarel.content.collections.allcollections.AllCollectionsFragment
import com.solvarel.content.collections.details.ContentCollectionDetailsFragment
import com.solvarel.content.collections.discoverscreen.DiscoverContentCollectionsFragment
import com.solvarel.mvi.OpenActivityCommand
import com.solvarel.veon.russia.R

/**
 * Hosts the content collections screens: discover, all collections, or one collection's details,
 * chosen by the screen extra. Launch intents come from the factories below so the extras match
 * onCreate.
 */
class ContentCollectionsActivity : AppCompatActivity() {

    companion object {
        /**
         * The extra keys are private, so only the companion's factories write them.
         */
        private const val EXTRA_SCREEN = "screen"
        private const val EXTRA_COLLECTION_ID = "collectionId"

        /**
         * The public screen values that onCreate's when compares against.
         */
        const val SCREEN_DISCOVERY = "discovery"
        const val SCREEN_ALL_COLLECTIONS = "allCollections"
        const val SCREEN_COLLECTION_DETAILS = "collectionDetails"

        /**
         * SCREEN_COLLECTION_DETAILS needs a collection id; the other screens ignore it.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, screen: String, collectionId: String? = null): Intent =
                Intent(context, ContentCollectionsActivity::class.java).apply {
                    putExtra(EXTRA_SCREEN, screen)
                    // A null id adds no extra, so onCreate then reads collectionId as null.
                    collectionId?.let { putExtra(EXTRA_COLLECTION_ID, it) }
                }

        fun openAllCollectionsCommand(context: Context): OpenActivityCommand =
                OpenActivityCommand(createIntent(context, SCREEN_ALL_COLLECTIONS))

        /**
         * For example, collection "42" gives screen collectionDetails with collectionId "42".
         */
        fun openCollectionCommand(context: Context, collectionId: String): OpenActivityCommand =
                OpenActivityCommand(createIntent(context, SCREEN_COLLECTION_DETAILS, collectionId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must hold activity_content_collections_root, the container the fragment
        // replaces below.
        setContentView(R.layout.activity_content_collections)

        // After recreation the fragment manager restores the shown fragment with its state.
        if (savedInstanceState == null) {
            // A missing screen extra reads as null and falls to the else branch, which throws.
            val screen = intent.getStringExtra(EXTRA_SCREEN)
            val collectionId = intent.getStringExtra(EXTRA_COLLECTION_ID)
            val fragment: Fragment = when (screen) {
                SCREEN_DISCOVERY -> DiscoverContentCollectionsFragment.newInstance()
                SCREEN_ALL_COLLECTIONS -> AllCollectionsFragment.newInstance()
                // A details launch without an id throws here rather than open a screen with
                // nothing to show.
                SCREEN_COLLECTION_DETAILS -> ContentCollectionDetailsFragment.newInstance(
                        collectionId ?: throw IllegalArgumentException("Collection details need a collection id")
                )
                else -> throw IllegalArgumentException("Unknown content collections screen: $screen, collectionId: $collectionId")
            }

            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.activity_content_collections_root, fragment)
                    .commit()
        }
    }
}
