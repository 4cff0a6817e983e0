package com.solvarel.home.map.adapter

import android.content.Context
import android.support.v7.widget.CardView
import android.util.AttributeSet
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.matchParent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.wrapContent
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

/**
 * The grey card shown in the bottom sheet's product list while the products load. It has no data
 * of its own, so rendering leaves it unchanged.
 */
class OfficialAccountProductPlaceholderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), ItemRenderer<OfficialAccountProductModel> {

    init {
        selfInflate(R.layout.map_official_account_product_placeholder)
        if (!isInEditMode) {
            applyLayoutParams(matchParent, wrapContent)
            setBackgroundResource(R.drawable.shape_filled_white_radius_9)
            radius = resources.getDimension(R.dimen.radius_9dp)
            cardElevation = 0f
        }
    }

    override fun render(data: OfficialAccountProductModel) {
    }
}
