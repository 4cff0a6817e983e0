/*
 * The widget stores the last account given and redraws from it in reload, which
 * setupOfficialAccountInfo calls right after storing. The tap handler is registered once in init
 * and reads the listener field at tap time, so the listener may be set before or after the
 * account.
 */
package com.solvarel.content.content.common

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.matchParent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.wrapContent
import com.solvarel.veon.russia.R

/**
 * The official account's icon, name, description and follower count; a tap anywhere on it opens
 * the account.
 */
class OfficialAccountSummaryWidget @JvmOverloads constructor(
        context: Context,
        attrSet: AttributeSet? = null,
        style: Int = 0
) : LinearLayout(context, attrSet, style) {

    private val iconView by bindView<ImageView>(R.id.official_account_summary_widget_icon)
    private val titleView by bindView<TextView>(R.id.official_account_summary_widget_title)
    private val descriptionView by bindView<TextView>(R.id.official_account_summary_widget_description)
    private val followersView by bindView<TextView>(R.id.official_account_summary_widget_followers)

    /**
     * Read on every tap. While it is null, taps do nothing.
     */
    private var officialAccountClickListener: OpenOfficialAccountClickListener? = null
    private var officialAccount: OfficialAccountHeader? = null

    init {
        layoutParams = LayoutParams(matchParent, wrapContent)
        orientation = HORIZONTAL

        selfInflate(R.layout.widget_official_account_summary)

        if (!isInEditMode) {
            // Goes through super because this class's setOnClickListener overload takes a
            // different listener type. Registering a View listener also makes the whole widget
            // clickable.
            super.setOnClickListener(View.OnClickListener { officialAccountClickListener?.onOfficialAccountClick() })
        }
    }

    /** Only one listener is kept; each call replaces the last. */
    fun setOnClickListener(clickListener: OpenOfficialAccountClickListener) {
        this.officialAccountClickListener = clickListener
    }

    fun setupOfficialAccountInfo(officialAccount: OfficialAccountHeader) {
        this.officialAccount = officialAccount
        reload()
    }

    /** Shows the last account given again; nothing happens before the first one. */
    fun reload() {
        val account = officialAccount ?: return
        titleView.text = account.title
        descriptionView.text = account.description
        // A null or empty description collapses its view with GONE, so it takes no space.
        descriptionView.visibility = if (account.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The raw count is shown with no grouping or label: 1500 shows as "1500".
        followersView.text = account.followerCount.toString()
        // The icon string is parsed as a Uri for Glide. The grey colour fills the icon until the
        // image arrives.
        Glide.with(context)
                .load(Uri.parse(account.icon))
                .placeholder(ColorDrawable(ContextCompat.getColor(context, R.color.veon_white_grey)))
                .into(iconView)
    }
}
