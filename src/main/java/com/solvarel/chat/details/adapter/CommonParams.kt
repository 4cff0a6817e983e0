/*
 * An open holder of the per-item values passed when binding a chat message row.
 */
package com.solvarel.chat.details.adapter

open class CommonParams(
    val itemPosition: Int,
    val message: CommonMessage,
    val viewType: Int,
    val mainUserId: Long,
    val isSelected: Boolean,
    val isOnTopOfGroup: Boolean,
    val hideDate: Boolean
)
