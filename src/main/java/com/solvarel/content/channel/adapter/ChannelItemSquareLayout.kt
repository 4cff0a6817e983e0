/*
 * Renders one square channel tile. The constructor inflates its layout and wires a click on the
 * root. render keeps the item's content model and hands the text, background and logo views to
 * RenderHelper. Clicks forward that kept model to the listener set through
 * setContentItemClickListener. render must run with a non-null content model before the first
 * click, because the click reads the lateinit viewModel.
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
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.wrapContent
import com.solvarel.content.channel.mvi.ChannelItemViewModel
import com.solvarel.content.channel.mvi.ContentViewModel
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger

class ChannelItemSquareLayout(context: Context) : LinearLayout(context), ItemRenderer<ChannelItemViewModel> {

    private val root by bindView<View>(R.id.content_channel_item_square_root)
    private val descriptionTextView by bindView<TextView>(R.id.offer_text)
    private val backgroundImageView by bindView<ImageView>(R.id.background)
    private val logoView by bindView<View>(R.id.logo_layout)
    private val logoImageView by bindView<ImageView>(R.id.logo)

    private lateinit var viewModel: ContentViewModel

    init {
        selfInflate(R.layout.content_channel_item_square)
        // The edit-mode check keeps the layout preview from applying the runtime params and the
        // click handler.
        if (!isInEditMode) {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            orientation = VERTICAL
            id = R.id.content_channel_item_square_root
            root.setOnClickListener {
                // A missing listener is only logged, and the click is then dropped.
                if (contentItemClickListener == null) {
                    Logger.e("${ChannelItemSquareLayout::class.simpleName} class has empty contentItemClickListener")
                }
                contentItemClickListener?.onClick(viewModel)
            }
        }
    }

    private var contentItemClickListener: ChannelContentItemClickListener? = null

    override fun render(data: ChannelItemViewModel) {
        // With a null content model nothing is stored or drawn, so the views keep whatever the
        // previous render set.
        data.contentViewModel?.let { viewModel ->
            this.viewModel = viewModel
            RenderHelper.renderItemWithHeaderLogo(context, viewModel, descriptionTextView, backgroundImageView, logoImageView, logoView)
        }
    }

    fun setContentItemClickListener(contentItemClickListener: ChannelContentItemClickListener) {
        this.contentItemClickListener = contentItemClickListener
    }
}
