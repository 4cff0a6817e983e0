package com.solvarel.repositories.entities

import com.solrevik.button.db.model.MessageItem

// For content type 4, the first comma-separated value of the content; otherwise empty.
internal fun MessageItem.getSharedUserSeq(): String =
    if (contentType == 4) content?.split(",")?.first() ?: "" else ""
