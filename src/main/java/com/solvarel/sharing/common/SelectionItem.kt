package com.solvarel.sharing.common

import com.solvarel.sharing.multisharing.ConversationType

/**
 * One sharing target and whether it is selected. Id and type together name the target.
 */
data class SelectionItem(
    val id: Long,
    val type: ConversationType,
    val isSelected: Boolean
)
