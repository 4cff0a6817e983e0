/*
 * Renders a search result for a blocked contact. render stores the model, loads the avatar through
 * Glide and highlights the search keyword in the name. It hides the description and leaves the
 * blocked indicator as the only action view shown.
 */
package com.solvarel.search.adapter.injectors

import android.content.Context
import com.bumptech.glide.Glide
import com.solvarel.common.android.view.makeInvisible
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.list.ItemRenderer
import com.solvarel.search.models.BlockedContactViewModel
import com.solvarel.utils.avatars.AvatarImageViewTarget
import com.solvarel.utils.avatars.loadAvatar
import com.solvarel.utils.highLight

class BlockedContactLayout(context: Context) : BaseContactLayout(context), ItemRenderer<BlockedContactViewModel> {

    init {
        // The listener reads model when the click happens, so a reused view reports the id of
        // whatever it last rendered. Before the first render, or with a null id, nothing is sent.
        setOnClickListener { model?.id?.let { contactItemClickListener?.invoke(it) } }
    }

    override fun render(data: BlockedContactViewModel) {

        model = data
        with(itemAvatar) {

            Glide.with(context)
                    .loadAvatar(context, data.avatarParams)
                    .into(AvatarImageViewTarget(this, data.avatarParams))
        }

        itemTitle.text = data.name.highLight(data.keyword, context)
        itemDescription.setGone()
        itemConnectButton.makeInvisible()
        itemInviteButton.makeInvisible()
        itemRequestSent.makeInvisible()
        itemBlockedButton.makeVisible()
        itemDeclineButton.makeInvisible()
        itemAcceptButton.makeInvisible()
    }
}
