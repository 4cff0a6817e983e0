/*
 * Renders a conversation search result as a full-width, fixed-height white row showing avatar,
 * online state, title, description and time. init inflates the layout before any render. render
 * stores the model and uses the model's match flags to choose which text carries the keyword
 * highlight. Row clicks report the stored model's id through conversationItemClickListener, which
 * the owner sets.
 */
package com.solvarel.search.adapter.injectors

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.getDimensionPixelSizeCompat
import com.solvarel.common.android.view.getMatchParent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.widgets.UserAvatarImageView
import com.solvarel.list.ItemRenderer
import com.solvarel.search.models.ConversationViewModel
import com.solvarel.utils.avatars.AvatarImageViewTarget
import com.solvarel.utils.avatars.loadAvatar
import com.solvarel.utils.cropText
import com.solvarel.utils.highLight
import com.solvarel.veon.russia.R

open class ConversationLayout(
        context: Context

) : ConstraintLayout(context), ItemRenderer<ConversationViewModel> {

    private val itemAvatar by bindView<UserAvatarImageView>(R.id.search_conversation_avatar)
    private val itemTitle by bindView<TextView>(R.id.search_conversation_title)
    private val itemDescription by bindView<TextView>(R.id.search_conversation_description)
    private val itemRequestTime by bindView<TextView>(R.id.search_conversation_time)
    /**
     * This is read during construction, before the view has a parent, so it resolves to this
     * layout itself and the click handler covers the whole row.
     */
    private val itemContact: View = rootView
    var conversationItemClickListener: ((conversationID: Long) -> Unit)? = null
    private var model: ConversationViewModel? = null

    init {
        selfInflate(R.layout.search_conversation_item)

        if (!isInEditMode) {
            // Width matches the parent and height comes from a dimension resource. In edit mode
            // these settings and the click handler are skipped.
            layoutParams = ViewGroup.LayoutParams(getMatchParent(this), getDimensionPixelSizeCompat(R.dimen.height_64dp))
            setBackgroundColor(getColor(R.color.white))
            itemContact.setOnClickListener {
                model?.let {
                    conversationItemClickListener?.invoke(it.id)
                }
            }
        }
    }

    override fun render(data: ConversationViewModel) {
        model = data

        // With null avatar params no load starts, so the avatar keeps the image it already had.
        if (data.avatarParams != null) {
            with(itemAvatar) {

                Glide.with(context)
                        .loadAvatar(context, data.avatarParams)
                        .into(AvatarImageViewTarget(this, data.avatarParams))
            }
        }

        itemAvatar.setOnline(data.isOnline)

        // When both flags are set, the title match wins: the name is highlighted and the
        // description is only cropped around the keyword. For a description match, the cropped
        // text is highlighted and the name is shown plain. With neither flag set, both texts keep
        // their previous values.
        when {
            data.isTitleMatch -> {
                itemTitle.text = data.name.highLight(data.keyword, context)
                itemDescription.text = data.description.cropText(data.keyword)
            }
            data.isDescriptionMatch -> {
                itemTitle.text = data.name
                val cropped = data.description.cropText(data.keyword)
                itemDescription.text = cropped.highLight(data.keyword, context)
            }
        }

        itemRequestTime.text = data.requestTime
    }
}
