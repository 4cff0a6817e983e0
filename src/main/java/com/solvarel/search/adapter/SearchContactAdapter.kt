/*
 * Shows mixed search results (connected, blocked and non-Veon contacts, plus conversations) in a
 * RecyclerView. getItemViewType maps each item's class to a type constant, and the delegate
 * registered under that constant builds a layout wired to the constructor's click callbacks.
 * setData replaces the whole list at once, and drawDivider tells DividerItemDecoration which rows
 * get a divider.
 */
package com.solvarel.search.adapter

import com.solrevik.button.stories.common.recyclerview.DividerItemDecoration
import com.solvarel.common.adapters.DelegatedAdapter
import com.solvarel.common.adapters.TypedAdapterDelegate
import com.solvarel.common.adapters.ViewHolderRenderer
import com.solvarel.search.adapter.injectors.BlockedContactLayout
import com.solvarel.search.adapter.injectors.ConnectedContactLayout
import com.solvarel.search.adapter.injectors.ConversationLayout
import com.solvarel.search.adapter.injectors.NonVeonContactLayout
import com.solvarel.search.models.BlockedContactViewModel
import com.solvarel.search.models.ConnectedContactViewModel
import com.solvarel.search.models.ConversationViewModel
import com.solvarel.search.models.NonVeonContactViewModel
import com.solvarel.search.models.SearchViewModel

/**
 * The callback properties are read only when a view holder is created, so each layout keeps the
 * callbacks that were set at that moment.
 */
class SearchContactAdapter(
        private var contactItemClickListener: (userID: Long) -> Unit,
        private var conversationItemClickListener: (conversationID: Long) -> Unit,
        private var inviteContactClickListener: (userId: Long) -> Unit,
        private var callContactActionClickListener: (seq: String) -> Unit,
        private var chatContactActionClickListener: (model: ConnectedContactViewModel) -> Unit,
        override var items: List<SearchViewModel>
) : DelegatedAdapter(), DividerItemDecoration.DividerChecker {

    init {
        this.setHasStableIds(true)

        // Each lambda runs once per new view holder and builds a fresh layout from the parent's
        // context; binding data to it is left to ViewHolderRenderer.
        this.addDelegate(TYPE_CONNECTED_CONTACT, TypedAdapterDelegate { parent ->
            ViewHolderRenderer<ConnectedContactViewModel, ConnectedContactLayout>(ConnectedContactLayout(parent.context).apply {
                this.contactItemClickListener = this@SearchContactAdapter.contactItemClickListener
                setCallContactClickListener(this@SearchContactAdapter.callContactActionClickListener)
                setChatContactClickListener(this@SearchContactAdapter.chatContactActionClickListener)
            })
        })

        this.addDelegate(TYPE_BLOCKED_CONTACT, TypedAdapterDelegate { parent ->
            ViewHolderRenderer<BlockedContactViewModel, BlockedContactLayout>(BlockedContactLayout(parent.context).apply {
                this.contactItemClickListener = this@SearchContactAdapter.contactItemClickListener
            })
        })

        this.addDelegate(TYPE_NON_VEON_CONTACT, TypedAdapterDelegate { parent ->
            ViewHolderRenderer<NonVeonContactViewModel, NonVeonContactLayout>(NonVeonContactLayout(parent.context).apply {
                this.contactItemClickListener = this@SearchContactAdapter.contactItemClickListener
                this.inviteContactClickListener = this@SearchContactAdapter.inviteContactClickListener
            })
        })

        this.addDelegate(TYPE_CONVERSATION, TypedAdapterDelegate { parent ->
            ViewHolderRenderer<ConversationViewModel, ConversationLayout>(ConversationLayout(parent.context).apply {
                this.conversationItemClickListener = this@SearchContactAdapter.conversationItemClickListener
            })
        })
    }

    /**
     * The when has no else branch, so it compiles only if these four cases cover every
     * SearchViewModel subtype; a new subtype needs both a branch here and a matching delegate.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ConnectedContactViewModel -> TYPE_CONNECTED_CONTACT
        is BlockedContactViewModel -> TYPE_BLOCKED_CONTACT
        is NonVeonContactViewModel -> TYPE_NON_VEON_CONTACT
        is ConversationViewModel -> TYPE_CONVERSATION
    }

    /**
     * notifyDataSetChanged rebinds every visible row with no diffing.
     */
    fun setData(list: List<SearchViewModel>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * For example, position 0 returns false and positions 1, 2 and so on return true.
     */
    override fun drawDivider(position: Int): Boolean {
        return position > 0 // don't draw a divider on the first item
    }

    companion object {
        /**
         * Each constant must stay distinct, since it is both the delegate key and the value
         * getItemViewType returns.
         */
        const val TYPE_CONNECTED_CONTACT = 0
        const val TYPE_BLOCKED_CONTACT = 1
        const val TYPE_NON_VEON_CONTACT = 2
        const val TYPE_CONVERSATION = 3
    }
}
