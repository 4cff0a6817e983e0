/*
 * Holds a read-only jid paired with a seq string and declares an empty companion object.
 */
package com.solvarel.db.contacts.entities

class JidSeqEntity(
    val jid: String,
    val seq: String
) {
    companion object
}
