package com.solvarel.common.adapters

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A chat row: holds the message layout it wraps; the adapter binds the message on the layout itself.
 */
class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view)
