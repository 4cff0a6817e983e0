/*
 * Hosts the chat search screen for one conversation. It reads the conversation id and search text
 * from its arguments and asks VeonDagger for a ChatSearchComponent under a key tied to that
 * conversation. It wraps that component in a full-size ChatSearchLayout view. When the scope
 * finishes, the layout is told first, then the component is removed from VeonDagger under the same
 * key. Back presses are forwarded to the layout.
 */
package com.solvarel.chat.details.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solrevik.button.utils.BackKeyCallback
import com.solvarel.chat.details.search.di.ChatSearchComponent
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.text.unsafeLazy
import com.solvarel.di.VeonDagger

class ChatSearchFragment : BaseFragment(), BackKeyCallback {
    /**
     * Combines the component class with the conversation id, so each conversation has its own key;
     * it is lazy so the arguments are read on first use, after newInstance has set them.
     */
    private val scopeKeyDelegate = unsafeLazy { "\$${ChatSearchComponent::class.java}::$conversationId" }

    private var chatSearchLayout: ChatSearchLayout? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity!!.let { activity ->
            val veonDagger = VeonDagger.getInstance(activity)
            // The lambda builds the component from the conversation id and the initial query when
            // VeonDagger needs one for this key.
            val chatSearchComponent = veonDagger.get(scopeKey) {
                (veonDagger.builderFor(ChatSearchComponent::class.java) as ChatSearchComponent.Builder)
                        .chatId(conversationId)
                        .query(searchText)
                        .build()
            }
            ChatSearchLayout(activity, chatSearchComponent).also {
                it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                chatSearchLayout = it
            }
            return chatSearchLayout
        }
    }

    override fun onScopeFinished() {
        // The layout is notified and dropped before the component is removed, so it stops using
        // the component first.
        chatSearchLayout?.onScopeFinished()
        chatSearchLayout = null

        val veonDagger = VeonDagger.getInstance(activity!!)
        veonDagger.remove(scopeKey)
        super.onScopeFinished()
    }

    override fun onBackPressed(): Boolean {
        // Returns false when no layout exists, such as before onCreateView or after
        // onScopeFinished.
        return chatSearchLayout?.onBackPressed() ?: false
    }

    private val conversationId: Long
        get() = arguments?.getLong(ARGS_CONVERSATION_ID) ?: -1L

    private val searchText: String
        get() = arguments?.getString(ARGS_SEARCH_TEXT) ?: ""

    private val scopeKey: String
        get() = scopeKeyDelegate.value

    companion object {
        private const val ARGS_CONVERSATION_ID = "args_conversation_id"
        private const val ARGS_SEARCH_TEXT = "args_search_text"

        /**
         * Stores both values in the arguments that the private getters read back.
         */
        fun newInstance(conversationId: Long, searchText: String): ChatSearchFragment {
            return ChatSearchFragment().also {
                val args = Bundle()
                args.putLong(ARGS_CONVERSATION_ID, conversationId)
                args.putString(ARGS_SEARCH_TEXT, searchText)
                it.arguments = args
            }
        }
    }
}
