/*
 * A list row that inflates its own offer layout, fills the parent's width and stacks its children
 * vertically. It shows a content item's offer text, background, header logo and validity text by
 * handing its bound views to RenderHelper.renderItemWithHeaderLogo. The last model rendered is
 * stored, so a tap on the root view can pass it to the click listener set from outside. Because
 * that field is lateinit, render has to run before a tap reaches a listener.
 */
package com.solvarel.content.channel.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.getMatchParent
import com.solvarel.common.android.view.getWrapContent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.content.channel.mvi.ChannelItemViewModel
import com.solvarel.content.channel.mvi.ContentViewModel
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger

class ChannelItemOfferLayout @JvmOverloads constructor(
        context: Context
) : LinearLayout(context), ItemRenderer<ChannelItemViewModel> {

    /**
     * This uses the same id that init gives to this layout, so the lookup may match the layout
     * itself.
     */
    private val root by bindView<View>(R.id.content_channel_item_offer_root)
    private val descriptionTextView by bindView<TextView>(R.id.offer_text)
    private val backgroundImageView by bindView<ImageView>(R.id.background)
    private val logoView by bindView<View>(R.id.logo_layout)
    private val logoImageView by bindView<ImageView>(R.id.logo)
    private val validTextView by bindView<TextView>(R.id.valid_until)

    /**
     * render sets this and the click handler reads it. If a listener is set and the row is tapped
     * before the first render, reading it throws.
     */
    private lateinit var viewModel: ContentViewModel

    private var contentItemClickListener: ChannelContentItemClickListener? = null

    init {
        selfInflate(R.layout.content_channel_item_offer)


        // Layout params, the id and click handling are skipped in the editor preview, which needs
        // only the inflated children.
        if (!isInEditMode) {

            layoutParams = ViewGroup.LayoutParams(getMatchParent(), getWrapContent())
            orientation = LinearLayout.VERTICAL

            id = R.id.content_channel_item_offer_root

            root.setOnClickListener {
                // A missing listener only logs an error, and the safe call below then does
                // nothing, so the tap is dropped.
                contentItemClickListener ?: Logger.e(ChannelItemOfferLayout::class.simpleName + " class has empty contentItemClickListener")
                contentItemClickListener?.onClick(viewModel)
            }
        }
    }

    override fun render(data: ChannelItemViewModel) {
        // An item with no content model returns early. The views and the stored model stay as they
        // were, so a reused row keeps the earlier item's content and click target.
        val viewModel = data.contentViewModel ?: return
        this.viewModel = viewModel

        // This overload also receives the validity text view, which the portrait row does not
        // pass.
        RenderHelper.renderItemWithHeaderLogo(context, viewModel, descriptionTextView, backgroundImageView, logoImageView, logoView, validTextView)
    }

    fun setContentItemClickListener(contentItemClickListener: ChannelContentItemClickListener) {
        this.contentItemClickListener = contentItemClickListener
    }
}
