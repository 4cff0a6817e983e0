/*
 * A header row for the offers section that inflates its own layout, lays out its children
 * horizontally and centres them vertically. It pads itself from dimension resources. render
 * ignores its data, so every header looks the same whichever item it is bound to.
 */
package com.solvarel.content.channel.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solvarel.common.android.view.getMatchParent
import com.solvarel.common.android.view.getWrapContent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setPaddingBottomResCompat
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.common.android.view.setPaddingTopResCompat
import com.solvarel.content.channel.mvi.ChannelItemViewModel
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

class ChannelItemOffersHeaderLayout @JvmOverloads constructor(
        context: Context
) : LinearLayout(context), ItemRenderer<ChannelItemViewModel> {

    init {
        selfInflate(R.layout.content_channel_item_offers_header)

        // Layout params, gravity and padding are applied only outside the editor preview.
        if (!isInEditMode) {

            layoutParams = ViewGroup.LayoutParams(getMatchParent(), getWrapContent())
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL

            // Top and bottom padding use the 8dp-named resource, and start and end use the
            // 16dp-named one. Start and end follow the layout direction.
            setPaddingBottomResCompat(R.dimen.padding_8dp)
            setPaddingStartResCompat(R.dimen.padding_16dp)
            setPaddingEndResCompat(R.dimen.padding_16dp)
            setPaddingTopResCompat(R.dimen.padding_8dp)
        }
    }

    /**
     * There is nothing to bind here, because the header's content comes only from the inflated
     * layout.
     */
    override fun render(data: ChannelItemViewModel) {
    }
}
