/*
 * Inflates daily_stories_item and puts a horizontal RecyclerView with one adapter inside it. Each
 * render sets the channel's title and description and hands the offers to that adapter, which
 * rebinds every offer. Holders are inner classes, so a tap on an offer reaches offerClickListener
 * as it is at the moment of the tap.
 */
package com.solvarel.home.chat.layout

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solvarel.home.chat.AdapterClickListener
import com.solvarel.home.chat.DailyStoriesViewModel
import com.solvarel.home.chat.OfferViewModel
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

/**
 * The daily stories row of the chats tab: the channel's title and description over a horizontal
 * carousel of its offers. Tapping an offer reports it with the text of its button.
 */
class DailyStoriesLayout(context: Context) : LinearLayout(context), ItemRenderer<DailyStoriesViewModel> {

    var channelClickListener: AdapterClickListener? = null

    /**
     * Read by each offer holder when its item is tapped, so it can be set after the row is bound.
     */
    var offerClickListener: AdapterClickListener? = null

    private val title: TextView
    private val subtitle: TextView

    /** The carousel, whose scroll position the chats screen keeps across pauses. */
    val carouselRecycler: RecyclerView

    /**
     * One adapter for the row's whole life. Render only swaps its list.
     */
    private val offersAdapter = OffersAdapter()

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.daily_stories_item, this, true)
        title = findViewById<TextView>(R.id.daily_stories_title)!!
        subtitle = findViewById<TextView>(R.id.daily_stories_subtitle)!!
        carouselRecycler = findViewById<RecyclerView>(R.id.daily_stories_carousel)!!
        // Left to right, not reversed.
        carouselRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        carouselRecycler.adapter = offersAdapter
    }

    override fun render(data: DailyStoriesViewModel) {
        title.text = data.title
        subtitle.text = data.subtitle
        // The whole list is replaced and notifyDataSetChanged rebinds every visible offer. Nothing
        // is diffed, so scroll state is only what the carousel itself keeps.
        offersAdapter.offers = data.children
        offersAdapter.notifyDataSetChanged()
    }

    /**
     * Inner, so that the holders it creates can reach the row's offerClickListener.
     */
    private inner class OffersAdapter : RecyclerView.Adapter<OfferHolder>() {

        var offers: List<OfferViewModel> = emptyList()

        override fun getItemCount(): Int = offers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferHolder =
                OfferHolder(LayoutInflater.from(parent.context).inflate(R.layout.daily_offer_item, parent, false))

        override fun onBindViewHolder(holder: OfferHolder, position: Int) {
            holder.bind(offers[position])
        }
    }

    private inner class OfferHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val image = view.findViewById<ImageView>(R.id.daily_offer_image)!!
        private val title = view.findViewById<TextView>(R.id.daily_offer_title)!!

        fun bind(offer: OfferViewModel) {
            // Offers without a title show their text instead.
            title.text = offer.title ?: offer.text
            Glide.with(itemView.context).load(offer.imageUrl).into(image)
            // The listener is set again on every bind, so a recycled holder reports the offer it
            // shows now. A missing button name is reported as an empty string.
            itemView.setOnClickListener { offerClickListener?.onItemSelected(offer, offer.buttonName ?: "") }
        }
    }
}
