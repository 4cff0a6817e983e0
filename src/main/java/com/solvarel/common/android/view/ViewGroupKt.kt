package com.solvarel.common.android.view

import android.support.annotation.LayoutRes
import android.view.View
import android.view.ViewGroup

/**
 * The inflated layout is attached to this group as a child.
 */
fun ViewGroup.selfInflate(@LayoutRes resId: Int) {
    View.inflate(context, resId, this)
}

/** [ViewGroup.selfInflate] in the form that takes the group as its first argument. */
@JvmName("selfInflateInto")
fun selfInflate(viewGroup: ViewGroup, @LayoutRes resId: Int) = viewGroup.selfInflate(resId)
