package com.solrevik.button.db.model

/**
 * The combined contact (a phonebook contact joined with its app user) is the greenDAO entity
 * Contact, stored by CombinedContactDao; newer code names it CombinedContact.
 */
typealias CombinedContact = Contact
