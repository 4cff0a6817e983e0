/*
 * RecyclerView adapter for a titled contacts list that mixes friends and blocked contacts, drawing
 * each row with a delegate chosen from the item's type. The init block registers one delegate per
 * view type and passes the constructor's click callbacks into the row layouts those delegates
 * create. getItemViewType maps ContactType to those view-type ids, and getItemId supplies stable
 * ids from the model. setContacts replaces the items, gives the same list to the alphabet section
 * indexer that getWidget exposes, and triggers a full refresh.
 */
package com.solvarel.home.contacts.lists.contacts

import android.view.ViewGroup
import com.solrevik.button.stories.common.recyclerview.HasTitle
import com.solrevik.button.stories.friends.adapters.FriendsWidgetProvider
import com.solrevik.button.stories.friends.widgets.itemdecoration.ButtonAlphabetSectionIndexer
import com.solrevik.button.stories.friends.widgets.indexer.FriendsWidget
import com.solvarel.common.adapters.DelegatedAdapter
import com.solvarel.common.adapters.TypedAdapterDelegate
import com.solvarel.common.adapters.ViewHolderRenderer
import com.solvarel.home.contacts.BaseContactViewModel
import com.solvarel.home.contacts.BlockedContactViewModel
import com.solvarel.home.contacts.ContactType
import com.solvarel.home.contacts.FriendViewModel
import com.solvarel.home.contacts.lists.contacts.layouts.BlockedContactLayout
import com.solvarel.home.contacts.lists.contacts.blocked.FriendsListLayout

class ContactsAdapter(
        private var headerString: String,
        private var veonFriendClickListener: (FriendViewModel) -> Unit,
        private var callContactClickListener: (FriendViewModel) -> Unit,
        private var chatContactClickListener: (FriendViewModel) -> Unit,
        private var itemClickListener: (Long) -> Unit
) : DelegatedAdapter(), HasTitle, FriendsWidgetProvider {

    /**
     * Exposed through getWidget and kept in step with items only by setContacts.
     */
    private val indexer = ButtonAlphabetSectionIndexer()

    /**
     * Read by position in getItemViewType and getItemId; assigning it directly bypasses the
     * indexer update done in setContacts.
     */
    override var items: List<BaseContactViewModel> = emptyList()

    init {
        // Ids come from each model's id in getItemId, so friend and blocked rows must not share an
        // id.
        setHasStableIds(true)
        attachDelegate (
                FRIEND_VIEW_TYPE, TypedAdapterDelegate { parent: ViewGroup ->
                    ViewHolderRenderer<FriendViewModel, FriendsListLayout>(FriendsListLayout(parent.context).apply {
                        setVeonFriendClickListener(veonFriendClickListener)
                        setCallContactClickListener(callContactClickListener)
                        setChatContactClickListener(chatContactClickListener)
                    })
                }
        )
        attachDelegate (
                BLOCKED_CONTACT_VIEW_TYPE, TypedAdapterDelegate { parent: ViewGroup ->
                    ViewHolderRenderer<BlockedContactViewModel, BlockedContactLayout>(BlockedContactLayout(parent.context).apply {
                        setBlockedContactClickListener(itemClickListener)
                    })
                }
        )
    }

    override fun getTitle() = headerString
    override fun getWidget(): FriendsWidget = indexer

    override fun getItemViewType(position: Int): Int {
        // Covers FRIEND and BLOCKED only, so another ContactType value needs its own view type and
        // delegate.
        return when(items[position].type) {
            ContactType.FRIEND -> FRIEND_VIEW_TYPE
            ContactType.BLOCKED -> BLOCKED_CONTACT_VIEW_TYPE
        }
    }

    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    fun setContacts(list: List<BaseContactViewModel>) {
        // List equality compares elements in order, so a new list with equal elements skips the
        // indexer update and the refresh.
        if (list == items)
            return
        items = list
        indexer.setItems(items)
        // Redraws the whole list without diffing, so every visible row rebinds.
        notifyDataSetChanged()
    }

    private companion object {
        /**
         * These ids must match both the attachDelegate registrations and the values returned by
         * getItemViewType.
         */
        const val FRIEND_VIEW_TYPE = 0
        const val BLOCKED_CONTACT_VIEW_TYPE = 1
    }

}
