/*
 * Tells whether a message was sent by the main user, treating a null sender as not.
 */
package com.solvarel.chat.details.adapter

import com.solrevik.button.db.model.MessageItem

fun MessageItem.isMyMessage(mainUserId: Long): Boolean {
    val userId = this.senderId

    return userId != null && userId == mainUserId
}
