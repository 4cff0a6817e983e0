/*
 * Renders one search result for a contact who is not on the app. It loads the avatar, highlights
 * the search keyword in the name and leaves only the invite button visible. A tap on that button
 * sends the bound contact's id to a listener that the owner sets.
 */
package com.solvarel.search.adapter.injectors

import android.content.Context
import com.bumptech.glide.Glide
import com.solvarel.common.android.view.getString2
import com.solvarel.common.android.view.makeInvisible
import com.solvarel.common.android.view.makeVisible
import com.solvarel.list.ItemRenderer
import com.solvarel.search.models.NonVeonContactViewModel
import com.solvarel.utils.highLight
import com.solvarel.utils.avatars.loadAvatar
import com.solvarel.utils.avatars.AvatarImageViewTarget
import com.solvarel.veon.russia.R

class NonVeonContactLayout(context: Context) : BaseContactLayout(context), ItemRenderer<NonVeonContactViewModel> {

    /**
     * While this is null, taps on the invite button are ignored.
     */
    var inviteContactClickListener: ((userId: Long) -> Unit)? = null

    init {
        itemInviteButton.setOnClickListener {
            // The model is read when the tap happens, so the id comes from the item most recently
            // passed to render; before the first render nothing is sent.
            model?.let {
                inviteContactClickListener?.invoke(it.id)
            }
        }
    }

    override fun render(data: NonVeonContactViewModel) {
        model = data
        Glide.with(itemAvatar.context)
                .loadAvatar(itemAvatar.context, data.avatarParams)
                .into(AvatarImageViewTarget(itemAvatar, data.avatarParams))

        itemTitle.text = data.name.highLight(data.keyword, context)
        itemDescription.text = getString2(R.string.search_contact_item_non_veon_text)

        // Each control is set explicitly because render can run again on the same view for another
        // item.
        itemConnectButton.makeInvisible()
        itemInviteButton.makeVisible()
        itemRequestSent.makeInvisible()
        itemBlockedButton.makeInvisible()
        itemDeclineButton.makeInvisible()
        itemAcceptButton.makeInvisible()
    }
}
