/*
 * The header row renders only profile header items and ignores every other type. It loads the
 * cover with Glide, then sets the logo and title. It keeps no state of its own, so each render
 * redraws the whole row.
 */
package com.solvarel.content.common.feedAdapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.selfInflate
import com.solvarel.content.common.OALogoLayout
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

/**
 * The top row of an official account's screen: its cover image, logo and title.
 */
class FeedOAProfileHeaderItemLayout(context: Context) : LinearLayout(context), ItemRenderer<FeedItemViewModel> {

    private val coverView by bindView<ImageView>(R.id.content_feed_oa_profile_header_image)
    private val logoView by bindView<OALogoLayout>(R.id.content_feed_oa_profile_header_logo)
    private val titleView by bindView<TextView>(R.id.content_feed_oa_profile_header_title)

    init {
        orientation = VERTICAL
        selfInflate(R.layout.content_feed_oa_profile_header_item)
        if (!isInEditMode) {
            applyLayoutParams()
        }
    }

    override fun render(data: FeedItemViewModel) {
        if (data !is FeedItemViewModel.FeedProfileHeaderItemViewModel) return

        // Each render starts a new load into the same view, so a recycled row replaces the
        // previous account's cover.
        Glide.with(context)
            .load(data.imageUrl ?: "")
            .centerCrop()
            .into(coverView)
        // Passes the title's first character alongside the logo URL. An empty title gives an empty
        // string.
        logoView.load(data.logoUrl, data.title.take(1))
        titleView.text = data.title
    }
}
