/*
 * Shows one channel item as a horizontal full-width row. The view inflates its own layout, and
 * render keeps the item's content model and passes the text, background, logo image and logo
 * container to RenderHelper's icon rendering. A tap on the row passes the last rendered content
 * model to a click listener set from outside, or logs an error if none was set. A tap before any
 * successful render throws, because the stored content model is lateinit.
 */
package com.solvarel.content.channel.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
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

class ChannelItemLandscapeLayout(context: Context) : LinearLayout(context),
    ItemRenderer<ChannelItemViewModel> {

    private val backgroundImageView: ImageView by bindView(R.id.background)
    private val descriptionTextView: TextView by bindView(R.id.offer_text)
    private val logoImageView: ImageView by bindView(R.id.logo)
    /**
     * This container is passed to RenderHelper together with the logo image inside it.
     */
    private val logoView: View by bindView(R.id.logo_layout)
    private lateinit var viewModel: ContentViewModel

    private var contentItemClickListener: ChannelContentItemClickListener? = null

    private val root: View by bindView(R.id.content_channel_item_landscape_root)

    init {
        selfInflate(R.layout.content_channel_item_landscape)

        // The runtime setup below, including orientation and the click handler, is skipped when
        // the view is drawn in the layout editor preview.
        if (!isInEditMode) {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            orientation = LinearLayout.HORIZONTAL
            id = R.id.content_channel_item_landscape_root

            root.setOnClickListener {
                when (contentItemClickListener) {
                    null -> Logger.e("${ChannelItemLandscapeLayout::class.simpleName} class has empty contentItemClickListener")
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
        RenderHelper.renderItemWithIcon(
            context,
            viewModel,
            descriptionTextView,
            backgroundImageView,
            logoImageView,
            logoView
        )
    }

    /**
     * Replaces any earlier listener; the click handler reads this field at tap time, so the
     * listener may be set before or after render.
     */
    fun setContentItemClickListener(contentItemClickListener: ChannelContentItemClickListener) {
        this.contentItemClickListener = contentItemClickListener
    }
}
