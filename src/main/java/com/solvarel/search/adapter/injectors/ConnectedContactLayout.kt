/*
 * Renders a search result for a connected contact: avatar, online state, highlighted name, an
 * optional description and, depending on an A/B configuration, call and chat shortcuts. init
 * injects that configuration from SearchComponent, and render reads it, so render relies on
 * injection having run. Row clicks forward the model id, call clicks forward the model's seq and
 * chat clicks forward the rendered model, each through a listener the owner supplies.
 */
package com.solvarel.search.adapter.injectors

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.makeInvisible
import com.solvarel.common.android.view.setGone
import com.solvarel.di.VeonDagger
import com.solvarel.firebase.abtesting.ContactActionsVisibility
import com.solvarel.list.ItemRenderer
import com.solvarel.search.di.SearchComponent
import com.solvarel.search.models.ConnectedContactViewModel
import com.solvarel.utils.avatars.AvatarImageViewTarget
import com.solvarel.utils.avatars.loadAvatar
import com.solvarel.utils.highLight
import com.solvarel.veon.russia.R
import javax.inject.Inject

class ConnectedContactLayout(context: Context) : BaseContactLayout(context), ItemRenderer<ConnectedContactViewModel> {

    private val callAction by bindView<View>(R.id.contact_item_call_action)
    private val chatAction by bindView<View>(R.id.contact_item_chat_action)

    @Inject
    lateinit var veonAbTestConfig: ContactActionsVisibility

    private var callContactActionClickListener: ((seq: String) -> Unit)? = null
    private var chatContactActionClickListener: ((model: ConnectedContactViewModel) -> Unit)? = null

    init {
        setOnClickListener { model?.id?.let { contactItemClickListener?.invoke(it) } }
        // The layout editor preview has no dependency graph, so injection is skipped there and
        // veonAbTestConfig stays uninitialised; reading it from render in that mode would throw.
        if (!isInEditMode) {
            val searchComponent = VeonDagger.getInstance(context).get(SearchComponent::class.java)
            searchComponent.inject(this@ConnectedContactLayout)
        }
    }

    override fun render(data: ConnectedContactViewModel) {

        model = data
        with(itemAvatar) {

            Glide.with(context)
                    .loadAvatar(context, data.avatarParams)
                    .into(AvatarImageViewTarget(itemAvatar, data.avatarParams))
        }

        itemTitle.text = data.name.highLight(data.keyword, context)
        itemAvatar.setOnline(data.isOnline)

        // Null and empty descriptions both remove the line. Otherwise the line is made visible
        // again, which matters when a reused view had hidden it for an earlier contact.
        if (data.description.isNullOrEmpty()) {

            itemDescription.setGone()

        } else {

            itemDescription.visibility = View.VISIBLE
            itemDescription.text = data.description
        }

        itemConnectButton.makeInvisible()
        itemInviteButton.makeInvisible()
        itemRequestSent.makeInvisible()
        itemBlockedButton.makeInvisible()
        itemDeclineButton.makeInvisible()
        itemAcceptButton.makeInvisible()
        // All connect, invite, request, blocked, decline and accept views are hidden above, so the
        // call and chat shortcuts are the only actions this row can show.
        if (veonAbTestConfig.shouldShowContactActions()) {

            callAction.visibility = View.VISIBLE
            // Listeners are attached again on each render. This one reads model when clicked, so
            // it sends the seq of the latest rendered contact, and nothing if no callback is set.
            callAction.setOnClickListener {

                model?.run { callContactActionClickListener?.invoke(seq) }
            }
            chatAction.visibility = View.VISIBLE
            chatAction.setOnClickListener {

                // This captures data from this render; a later render replaces the listener, so it
                // stays in step with model.
                chatContactActionClickListener?.invoke(data)
            }
        } else {

            callAction.visibility = View.GONE
            chatAction.visibility = View.GONE
        }
    }

    /**
     * Call clicks do nothing until this is set; a later call replaces the previous listener.
     */
    fun setCallContactClickListener(clickListener: (seq: String) -> Unit) {
        callContactActionClickListener = clickListener
    }

    fun setChatContactClickListener(clickListener: (model: ConnectedContactViewModel) -> Unit) {
        chatContactActionClickListener = clickListener
    }
}
