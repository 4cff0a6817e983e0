/*
 * Drives a feed list that mixes several kinds of view models. Each subclass of FeedItemViewModel
 * is mapped to an integer view type, and each type is registered with a factory that builds the
 * matching item layout wrapped in a ViewHolderRenderer. Most layouts get the click listener passed
 * to the constructor; the two header layouts do not. The list can be replaced in three ways: a
 * diff computed on the io scheduler and applied on the main thread, a diff computed and applied on
 * the calling thread, or a full reset with notifyDataSetChanged.
 */
package com.solvarel.content.common.feedAdapter

import android.content.Context
import android.content.res.ColorStateList
import android.support.v4.content.ContextCompat
import android.support.v7.util.DiffUtil
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ProgressBar
import com.solvarel.common.adapters.DelegatedAdapter
import com.solvarel.common.adapters.DiffCallback
import com.solvarel.common.adapters.TypedAdapterDelegate
import com.solvarel.common.adapters.ViewHolderRenderer
import com.solvarel.common.android.utils.DrawableUtils
import com.solvarel.common.android.utils.isAtLeastLollipop
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.getDimensionPixelSizeCompat
import com.solvarel.common.android.view.matchParent
import com.solvarel.common.android.view.setMarginTopResCompat
import com.solvarel.content.collections.discoverscreen.ContentCollectionsButtonLayout
import com.solvarel.content.common.feedAdapter.FeedItemViewModel.FeedAllCollectionsButtonItemViewModel
import com.solvarel.content.common.feedAdapter.FeedItemViewModel.FeedCollectionDetailsHeaderItemViewModel
import com.solvarel.content.common.feedAdapter.FeedItemViewModel.FeedCollectionItemViewModel
import com.solvarel.content.common.feedAdapter.FeedItemViewModel.FeedItemType
import com.solvarel.content.common.feedAdapter.FeedItemViewModel.FeedOAProfileButtonsItemViewModel
import com.solvarel.content.common.feedAdapter.FeedItemViewModel.FeedOfferItemViewModel
import com.solvarel.content.common.feedAdapter.FeedItemViewModel.FeedOfferWithPriceCarouselItemViewModel
import com.solvarel.content.common.feedAdapter.FeedItemViewModel.FeedOfferWithPriceItemViewModel
import com.solvarel.content.common.feedAdapter.FeedItemViewModel.FeedProfileHeaderItemViewModel
import com.solvarel.content.common.feedAdapter.FeedItemViewModel.FeedStoryItemViewModel
import com.solvarel.content.common.feedAdapter.FeedItemViewModel.FeedSuggestedOAViewModel
import com.solvarel.content.common.feedAdapter.FeedItemViewModel.SuggestedOAOfferItemViewModel
import com.solvarel.content.common.feedAdapter.FeedItemViewModel.SuggestedOAStoryItemViewModel
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class FeedAdapter(private val adapterClickListener: FeedItemClickListener) : DelegatedAdapter() {

    /**
     * Starts empty, so the adapter shows no rows until one of the setters below replaces this
     * list.
     */
    override var items: List<FeedItemViewModel> = emptyList()

    /**
     * Each key registered here must equal a value returned by getItemViewType, or that item has no
     * factory to build its view.
     */
    init {
        registerRenderer(TYPE_OA_PROFILE_HEADER, TypedAdapterDelegate { parent ->
            val layout = FeedOAProfileHeaderItemLayout(parent.context)
            ViewHolderRenderer(layout)
        })
        registerRenderer(TYPE_OA_PROFILE_BUTTONS, TypedAdapterDelegate { parent ->
            val layout = FeedOAProfileButtonsItemLayout(parent.context, adapterClickListener)
            ViewHolderRenderer(layout)
        })
        registerRenderer(TYPE_STORY, TypedAdapterDelegate { parent ->
            val layout = FeedStoryItemLayout(parent.context, adapterClickListener)
            ViewHolderRenderer(layout)
        })
        registerRenderer(TYPE_OFFER, TypedAdapterDelegate { parent ->
            val layout = FeedOfferItemLayout(parent.context, adapterClickListener)
            ViewHolderRenderer(layout)
        })
        registerRenderer(TYPE_SUGGESTED_OA, TypedAdapterDelegate { parent ->
            val layout = FeedSuggestedOALayout(parent.context, adapterClickListener)
            ViewHolderRenderer(layout)
        })
        registerRenderer(TYPE_SUGGESTED_OA_STORY_ITEM, TypedAdapterDelegate { parent ->
            val layout = FeedCarouselStoryItemLayout(parent.context, adapterClickListener)
            ViewHolderRenderer(layout)
        })
        registerRenderer(TYPE_SUGGESTED_OA_OFFER_ITEM, TypedAdapterDelegate { parent ->
            val layout = FeedCarouselOfferItemLayout(parent.context, adapterClickListener)
            ViewHolderRenderer(layout)
        })
        registerRenderer(TYPE_COLLECTION, TypedAdapterDelegate { parent ->
            val layout = FeedCollectionItemLayout(parent.context, adapterClickListener)
            ViewHolderRenderer(layout)
        })
        registerRenderer(TYPE_ALL_COLLECTIONS_BUTTON, TypedAdapterDelegate { parent ->
            val layout = ContentCollectionsButtonLayout(parent.context, adapterClickListener)
            ViewHolderRenderer(layout)
        })
        registerRenderer(TYPE_COLLECTION_DETAILS_HEADER, TypedAdapterDelegate { parent ->
            val layout = FeedCollectionDetailsHeaderItemLayout(parent.context)
            ViewHolderRenderer(layout)
        })
        registerRenderer(TYPE_OFFER_WITH_PRICE_CAROUSEL, TypedAdapterDelegate { parent ->
            val layout = FeedCarouselOfferWithPriceItemLayout(parent.context, adapterClickListener)
            ViewHolderRenderer(layout)
        })
        registerRenderer(TYPE_OFFER_WITH_PRICE_FEED, TypedAdapterDelegate { parent ->
            val layout = FeedOfferWithPriceItemLayout(parent.context, adapterClickListener)
            ViewHolderRenderer(layout)
        })

        // The load-more row is a progress bar as wide as the parent, 32dp tall and 16dp below the
        // row above it, tinted black.
        registerRenderer(TYPE_LOAD_MORE, TypedAdapterDelegate { parent ->
            val loadMoreProgressBar = LoadMoreProgressBar(parent, parent.context)
            loadMoreProgressBar.apply {
                applyLayoutParams(matchParent, getDimensionPixelSizeCompat(R.dimen.height_32dp))
                setMarginTopResCompat(R.dimen.margin_16dp)
                // indeterminateTintList exists only from Lollipop (API 21), so older devices tint
                // the indeterminate drawable directly.
                if (isAtLeastLollipop()) {
                    indeterminateTintList = ColorStateList.valueOf(getColor(R.color.veon_black))
                } else {
                    DrawableUtils.tint(indeterminateDrawable, ContextCompat.getColor(context, R.color.veon_black))
                }
            }

            // The type arguments are written out so this renderer is typed to FeedItemViewModel
            // like the other factories.
            ViewHolderRenderer<FeedItemViewModel, LoadMoreProgressBar>(loadMoreProgressBar)
        })
    }


    /**
     * The when has no else branch, so it is exhaustive over the sealed FeedItemViewModel, and a
     * new subclass will not compile until it gets a branch and a registered type here.
     * FeedItemType items map to the load-more spinner.
     */
    override fun getItemViewType(position: Int): Int =
            when (items[position]) {
                is FeedItemType -> FeedAdapter.TYPE_LOAD_MORE
                is FeedProfileHeaderItemViewModel -> FeedAdapter.TYPE_OA_PROFILE_HEADER
                is FeedOAProfileButtonsItemViewModel -> FeedAdapter.TYPE_OA_PROFILE_BUTTONS
                is FeedStoryItemViewModel -> FeedAdapter.TYPE_STORY
                is FeedOfferItemViewModel -> FeedAdapter.TYPE_OFFER
                is FeedSuggestedOAViewModel -> FeedAdapter.TYPE_SUGGESTED_OA
                is SuggestedOAOfferItemViewModel -> FeedAdapter.TYPE_SUGGESTED_OA_OFFER_ITEM
                is SuggestedOAStoryItemViewModel -> FeedAdapter.TYPE_SUGGESTED_OA_STORY_ITEM
                is FeedCollectionItemViewModel -> FeedAdapter.TYPE_COLLECTION
                is FeedAllCollectionsButtonItemViewModel -> FeedAdapter.TYPE_ALL_COLLECTIONS_BUTTON
                is FeedCollectionDetailsHeaderItemViewModel -> FeedAdapter.TYPE_COLLECTION_DETAILS_HEADER
                is FeedOfferWithPriceCarouselItemViewModel -> FeedAdapter.TYPE_OFFER_WITH_PRICE_CAROUSEL
                is FeedOfferWithPriceItemViewModel -> FeedAdapter.TYPE_OFFER_WITH_PRICE_FEED
            }

    /**
     * Acts as both the row's view and its renderer, and defaults to the large progress bar style.
     */
    private class LoadMoreProgressBar(
            private val parent: ViewGroup, context: Context, attrs: AttributeSet? = null,
            defStyle: Int = android.R.attr.progressBarStyleLarge)
        : ProgressBar(context, attrs, defStyle), ItemRenderer<FeedItemViewModel> {

        /**
         * Binding does nothing: the spinner looks the same whatever item is bound to it.
         */
        override fun render(data: FeedItemViewModel) {
        }
    }

    /**
     * Returns a cold Completable. The diff runs on the io scheduler, and the result is applied on
     * the main thread when it arrives. The caller must subscribe for the list to change.
     */
    fun setItems(newItems: List<FeedItemViewModel>): Completable {
        // Nothing runs until the returned Completable is subscribed. The diff is taken against the
        // items held when the callable runs, not when setItems is called; if another list is set
        // before it is dispatched, it is taken again against that list.
        var diffedItems = this.items
        return Single.fromCallable<DiffUtil.DiffResult> {
            // Records exactly which list the background diff was computed from, so the main thread
            // can check later whether that list is still current.
            diffedItems = this.items
            val diffCallback = DiffCallback(diffedItems, newItems)

            return@fromCallable DiffUtil.calculateDiff(diffCallback)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(Consumer<DiffUtil.DiffResult> {
                    // Compared by identity. For example, if setItems(A) is pending while
                    // setItemsImmediately(B) runs, items is now B and not the list that was
                    // diffed. Dispatching the stale diff would then send change events that do not
                    // match the rows shown, so the diff is recomputed on the main thread against
                    // B.
                    val diff = if (this@FeedAdapter.items === diffedItems) it
                    else DiffUtil.calculateDiff(DiffCallback(this@FeedAdapter.items, newItems))
                    // Assigned before the updates are dispatched, so the adapter already reports
                    // the new count and items when the RecyclerView reacts to the notifications.
                    this@FeedAdapter.items = newItems
                    diff.dispatchUpdatesTo(this)
                }).toCompletable()
    }

    /**
     * The diff is computed and dispatched on the calling thread. Because dispatching notifies the
     * adapter, this must be called on the main thread, and a long list blocks that thread while it
     * is diffed.
     */
    fun setItemsImmediately(newItems: List<FeedItemViewModel>) {
        val diffCallback = DiffCallback(this.items, newItems)
        val diff = DiffUtil.calculateDiff(diffCallback)
        // The list is swapped between calculating the diff and dispatching it, the same order
        // setItems uses.
        this.items = newItems

        diff.dispatchUpdatesTo(this)
    }

    /**
     * Nothing runs until the Completable is subscribed, and then the action runs on the main
     * thread. There is no diff: every visible row is rebound and no item animations play. This
     * suits a list that has nothing in common with the old one.
     */
    fun setItemsAsNewOnes(newItems: List<FeedItemViewModel>): Completable = Completable.fromAction {
        this.items = newItems
        this.notifyDataSetChanged()
    }.subscribeOn(AndroidSchedulers.mainThread())

    /**
     * The values only need to be distinct. Their order has no meaning, and 0 belongs to the
     * load-more spinner.
     */
    private companion object {
        const val TYPE_STORY = 3
        const val TYPE_OFFER = 4
        const val TYPE_OA_PROFILE_HEADER = 1
        const val TYPE_OA_PROFILE_BUTTONS = 2
        const val TYPE_LOAD_MORE = 0
        const val TYPE_SUGGESTED_OA = 5
        const val TYPE_SUGGESTED_OA_STORY_ITEM = 7
        const val TYPE_SUGGESTED_OA_OFFER_ITEM = 6
        const val TYPE_COLLECTION = 8
        const val TYPE_ALL_COLLECTIONS_BUTTON = 9
        const val TYPE_COLLECTION_DETAILS_HEADER = 10
        const val TYPE_OFFER_WITH_PRICE_CAROUSEL = 11
        const val TYPE_OFFER_WITH_PRICE_FEED = 12
    }
}
