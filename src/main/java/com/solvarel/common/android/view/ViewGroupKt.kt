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
