package com.solvarel.common.android.widget.recyclerview.diffutil

import android.support.v7.util.DiffUtil

/**
 * A new list for an adapter together with what changed from the list before it; without a
 * [diffResult] the adapter redraws everything.
 */
data class ListWithDiff<T>(
    val list: List<T>,
    val diffResult: DiffUtil.DiffResult? = null
)
