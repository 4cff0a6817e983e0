package com.solvarel.xmpp.discovery

/**
 * What the discovery service answers: per matched contact its jid and the items it was found by,
 * each a uri value ("tel:", "seq:", "xmpp:") with tags naming the contact's other uris.
 */
data class ContactsResponse(val contacts: List<Contact>) {

    data class Contact(val jid: String, val items: List<Item>)

    data class Item(val value: String, val tags: List<String>)
}
