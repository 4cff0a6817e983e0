package com.solvarel.db.contacts.dao

/**
 * A contact as the server returned it after a sync: its jid, the bare jid of its VEON user, the
 * names it has and when it was last updated.
 */
data class SyncResult(
    val jid: String,
    val bareJid: String,
    val name: String?,
    val nickname: String?,
    val updated: Long
)
