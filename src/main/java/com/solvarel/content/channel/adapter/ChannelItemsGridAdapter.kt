/*
 * Binds channel items to one of six card layouts in a grid. The init block registers a
 * view-creating delegate for each type constant. getItemViewType picks a type from the item's
 * offers-header flag and from where the position falls against the number of story items.
 * setOffers swaps in a new list and redraws everything. Every layout except the offers header
 * reports taps to the listener passed to the constructor.
 */
package com.solvarel.content.channel.adapter

import com.solvarel.common.adapters.DelegatedAdapter
import com.solvarel.common.adapters.TypedAdapterDelegate
import com.solvarel.common.adapters.ViewHolderRenderer
import com.solvarel.content.channel.mvi.ChannelItemViewModel

class ChannelItemsGridAdapter(private val onAdapterClickListener: AdapterClickListener): DelegatedAdapter() {

    init {
        // register a renderer for each view type
        registerRenderer(TYPE_HERO, TypedAdapterDelegate { parent ->
            val context = parent.context
            val layout = ChannelItemHeroLayout(context)
            // The constructor listener must also implement ChannelContentItemClickListener, or
            // this cast throws ClassCastException when the first hero view is created; the square,
            // portrait, landscape and offer delegates below make the same cast.
            layout.setContentItemClickListener(onAdapterClickListener as ChannelContentItemClickListener)
            ViewHolderRenderer<ChannelItemViewModel, ChannelItemHeroLayout>(layout)
        })
        registerRenderer(TYPE_SQUARE, TypedAdapterDelegate { parent ->
            val context = parent.context
            val layout = ChannelItemSquareLayout(context)
            layout.setContentItemClickListener(onAdapterClickListener as ChannelContentItemClickListener)
            ViewHolderRenderer<ChannelItemViewModel, ChannelItemSquareLayout>(layout)
        })
        registerRenderer(TYPE_PORTRAIT, TypedAdapterDelegate { parent ->
            val context = parent.context
            val layout = ChannelItemPortraitLayout(context)
            layout.setContentItemClickListener(onAdapterClickListener as ChannelContentItemClickListener)
            ViewHolderRenderer<ChannelItemViewModel, ChannelItemPortraitLayout>(layout)
        })
        registerRenderer(TYPE_LANDSCAPE, TypedAdapterDelegate { parent ->
            val context = parent.context
            val layout = ChannelItemLandscapeLayout(context)
            layout.setContentItemClickListener(onAdapterClickListener as ChannelContentItemClickListener)
            ViewHolderRenderer<ChannelItemViewModel, ChannelItemLandscapeLayout>(layout)
        })
        registerRenderer(TYPE_OFFER, TypedAdapterDelegate { parent ->
            val context = parent.context
            val layout = ChannelItemOfferLayout(context)
            layout.setContentItemClickListener(onAdapterClickListener as ChannelContentItemClickListener)
            ViewHolderRenderer<ChannelItemViewModel, ChannelItemOfferLayout>(layout)
        })
        registerRenderer(TYPE_OFFER_HEADER, TypedAdapterDelegate { parent ->
            val context = parent.context
            val layout = ChannelItemOffersHeaderLayout(context)
            // The offers header gets no click listener, so taps on it are not forwarded.
            ViewHolderRenderer<ChannelItemViewModel, ChannelItemOffersHeaderLayout>(layout)
        })
    }

    companion object {
        const val TYPE_HERO = 0
        const val TYPE_SQUARE = 1
        const val TYPE_PORTRAIT = 2
        const val TYPE_LANDSCAPE = 3
        const val TYPE_OFFER = 4
        const val TYPE_OFFER_HEADER = 5
        /**
         * The positions by which getItemViewType types the story rows.
         */
        const val ELEMENT_POSITION_STORY_HERO = 0
        /**
         * Positions 1 to 2 are squares and positions 3 to 5 are portraits, both inclusive, because
         * the checks below use <=.
         */
        const val ELEMENT_LAST_POSITION_STORY_SQUARE = 2
        const val ELEMENT_LAST_POSITION_STORY_PORTRAIT = 5
    }

    override var items: List<ChannelItemViewModel> = emptyList()

    override fun getItemViewType(position: Int): Int {
        return when {
            // The isNotEmpty guard keeps an empty list from indexing out of bounds; header rows
            // win over every position rule.
            items.isNotEmpty() && items[position].isOffersHeader -> TYPE_OFFER_HEADER
            else -> {
                // The story count is recomputed on every call, and the checks below assume stories
                // fill the leading positions. With 8 stories, position 0 is hero, 2 is square, 4
                // is portrait, 7 is landscape and 8 onward is offer.
                val stories = items.filter { it.contentViewModel?.type == "story" }
                when {
                    position >= stories.size -> TYPE_OFFER
                    position == ELEMENT_POSITION_STORY_HERO -> TYPE_HERO
                    position <= ELEMENT_LAST_POSITION_STORY_SQUARE -> TYPE_SQUARE
                    position <= ELEMENT_LAST_POSITION_STORY_PORTRAIT -> TYPE_PORTRAIT
                    else -> TYPE_LANDSCAPE
                }
            }
        }
    }

    internal fun setOffers(channelItems: List<ChannelItemViewModel>) {
        items = channelItems
        // The whole list is replaced and every row rebinds, because no diff is computed.
        notifyDataSetChanged()
    }
}
