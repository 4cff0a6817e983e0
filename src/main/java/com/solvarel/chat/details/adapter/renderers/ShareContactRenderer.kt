/*
 * Shows a shared-contact message by setting its text and then updating the avatar. A missing
 * contact clears the avatar. Otherwise the contact's avatar parameters drive both the Glide load
 * and the target that displays it.
 */
package com.solvarel.chat.details.adapter.renderers

import com.bumptech.glide.Glide
import com.solrevik.button.db.model.CombinedContact
import com.solrevik.button.emoji.EmojiconTextView
import com.solvarel.common.widgets.UserAvatarImageView
import com.solvarel.utils.avatars.AvatarImageViewTarget
import com.solvarel.utils.avatars.getAvatarParams
import com.solvarel.utils.avatars.loadAvatar

interface ShareContactRenderer {

    val textView: EmojiconTextView

    val avatarView: UserAvatarImageView

    fun renderShareContact(text: CharSequence, sharedContact: CombinedContact?) {
        textView.text = text
        if (sharedContact == null) {
            // This clears the image so that an avatar from an earlier render does not stay
            // visible.
            avatarView.setImageDrawable(null)
        } else {
            val context = textView.context
            // The application context ties the Glide request to the application rather than to the
            // view's context.
            val applicationContext = context.applicationContext
            val avatarParams = sharedContact.getAvatarParams()
            Glide.with(applicationContext).loadAvatar(applicationContext, avatarParams)
                    .into(AvatarImageViewTarget(avatarView, avatarParams))
        }
    }
}
