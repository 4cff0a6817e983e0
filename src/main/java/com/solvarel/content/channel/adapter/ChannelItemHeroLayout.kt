/*
 * Shows one channel item as a full-width hero card. The view inflates its own layout, and render
 * keeps the item's content model and passes the text, background and logo views to RenderHelper's
 * header-logo rendering. A tap on the card passes the last rendered content model to a click
 * listener set from outside, or logs an error if none was set. A tap before any successful render
 * throws, because the stored content model is lateinit.
 */
package com.solvarel.content.channel.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.matchParent
import com.solvarel.common.android.view.wrapContent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.content.channel.mvi.ChannelItemViewModel
import com.solvarel.content.channel.mvi.ContentViewModel
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger

class ChannelItemHeroLayout(context: Context) : FrameLayout(context),
    ItemRenderer<ChannelItemViewModel> {

    private val backgroundImageView: ImageView by bindView(R.id.background)
    private val descriptionTextView: TextView by bindView(R.id.offer_text)
    private val logoImageView: ImageView by bindView(R.id.logo)
    /**
     * Set only by render and read by the click handler, so it always refers to the last item that
     * had content.
     */
    private lateinit var viewModel: ContentViewModel

    private var contentItemClickListener: ChannelContentItemClickListener? = null

    private val root: View by bindView(R.id.content_channel_item_hero_root)

    init {
        selfInflate(R.layout.content_channel_item_hero)

        // The runtime setup below, including the click handler, is skipped when the view is drawn
        // in the layout editor preview.
        if (!isInEditMode) {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            id = R.id.content_channel_item_hero_root

            root.setOnClickListener {
                when (contentItemClickListener) {
                    null -> Logger.e("${ChannelItemHeroLayout::class.simpleName} class has empty contentItemClickListener")
                    else -> contentItemClickListener?.onClick(viewModel)
                }
            }
        }
    }

    override fun render(data: ChannelItemViewModel) {
        // Items without a content model are ignored, which leaves the previous content and click
        // target on screen.
        val viewModel = data.contentViewModel ?: return
        this.viewModel = viewModel
        RenderHelper.renderItemWithHeaderLogo(
            context,
            viewModel,
            descriptionTextView,
            backgroundImageView,
            logoImageView
        )
    }

    fun setContentItemClickListener(contentItemClickListener: ChannelContentItemClickListener) {
        this.contentItemClickListener = contentItemClickListener
    }
}
