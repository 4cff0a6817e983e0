/*
 * Renders a single invite row: one registered delegate builds a PeopleInviteLayout carrying the
 * constructor's click listener, and every position reports that delegate's view type.
 */
package com.solvarel.myprofile.people

import android.view.View
import android.view.ViewGroup
import com.solvarel.common.adapters.DelegatedAdapter
import com.solvarel.common.adapters.TypedAdapterDelegate
import com.solvarel.common.adapters.ViewHolderRenderer

class PeopleInviteAdapter(private var itemClickListener: View.OnClickListener) : DelegatedAdapter() {

    /**
     * A single placeholder object, so the list shows one row until items is reassigned.
     */
    override var items: List<Any> = listOf(Any())

    companion object {
        private const val TYPE_INVITE = 0
    }

    init {
        addDelegate(TYPE_INVITE, TypedAdapterDelegate { parent: ViewGroup ->
            ViewHolderRenderer<Any, PeopleInviteLayout>(PeopleInviteLayout(parent.context, null, 0, itemClickListener))
        })
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_INVITE
    }
}
