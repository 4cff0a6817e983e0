package com.solvarel.content.channel.adapter

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Keeps [space] pixels between neighbouring cells of the channel grid: each cell gets half of it
 * on every side, so two cells side by side are a full [space] apart.
 */
class ItemSpacingDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = space / 2
        outRect.set(half, half, half, half)
    }
}
