/*
 * The layout inflates itself and stores the last header given to setHeader and the listener. Both
 * are read only when a tap happens, so a header or listener replaced later takes effect on the
 * next tap. Every branch of setHeader sets all four views, including the follow button's
 * visibility, so a recycled row keeps nothing from its previous header.
 */
package com.solvarel.content.common.feedAdapter

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.visible
import com.solvarel.content.common.OALogoLayout
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.veon.russia.R

/**
 * The header row of a feed item: the official account's logo and title, and under it either the
 * time the item was published or, for a suggested account, its description and follow button.
 */
class FeedItemHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val logoView by bindView<OALogoLayout>(R.id.content_feed_item_header_logo)
    private val titleView by bindView<TextView>(R.id.content_feed_item_header_title)
    private val subtitleView by bindView<TextView>(R.id.content_feed_item_header_subtitle)
    private val followView by bindView<TextView>(R.id.content_feed_item_header_follow)

    /**
     * Read at tap time. While it is null, taps are dropped.
     */
    private var clickListener: FeedItemClickListener? = null
    private var header: FeedItemHeader? = null

    init {
        selfInflate(R.layout.content_feed_item_header)
        // Layout preview has no listener to reach, so tap handling is wired only at run time.
        if (!isInEditMode) {
            // The whole row opens the account, using the id field of whichever header type is
            // current.
            setOnClickListener {
                when (val current = header) {
                    is FeedItemHeader.ProfileHeader -> clickListener?.onOfficialAccountClick(current.id)
                    is FeedItemHeader.SuggestedAccountHeader -> clickListener?.onOfficialAccountClick(current.publicId)
                    // A tap before the first setHeader does nothing.
                    null -> Unit
                }
            }
            followView.setOnClickListener {
                (header as? FeedItemHeader.SuggestedAccountHeader)?.let {
                    // Sends true for TRUE and ALWAYS, and false only for FALSE. For example, a
                    // TRUE header calls onFollowClick(publicId, true), and the screen then asks to
                    // unfollow. ALWAYS never reaches here because its button is hidden.
                    clickListener?.onFollowClick(it.publicId, it.followAction != OfficialAccountFollowStatus.FALSE)
                }
            }
        }
    }

    /** Taps on the account and on its follow button go to this listener. */
    fun setOnClickListener(listener: FeedItemClickListener) {
        clickListener = listener
    }

    fun setHeader(header: FeedItemHeader) {
        this.header = header
        when (header) {
            is FeedItemHeader.ProfileHeader -> {
                logoView.load(header.icon)
                titleView.text = header.title
                // The timestamp is read as milliseconds since the epoch and turned into a phrase
                // relative to the time of binding, such as "5 minutes ago". The text does not
                // update until the row is bound again.
                subtitleView.text = DateUtils.getRelativeTimeSpanString(header.timestamp)
                // Publisher headers never offer a follow button.
                followView.visible = false
            }
            is FeedItemHeader.SuggestedAccountHeader -> {
                logoView.load(header.icon)
                titleView.text = header.title
                subtitleView.text = header.description
                // An account that can't be unfollowed shows no follow button.
                followView.visible = header.followAction != OfficialAccountFollowStatus.ALWAYS
                // Only TRUE reads Following. FALSE, and the hidden ALWAYS, read Follow.
                followView.setText(
                    if (header.followAction == OfficialAccountFollowStatus.TRUE) R.string.common_following
                    else R.string.common_follow
                )
            }
        }
    }
}
