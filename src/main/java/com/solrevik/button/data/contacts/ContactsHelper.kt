package com.solrevik.button.data.contacts

import com.solrevik.button.contacts.ContactSyncManager

/**
 * The phonebook sync state (first run, update in progress) is kept by ContactSyncManager; callers
 * here name it ContactsHelper.
 */
typealias ContactsHelper = ContactSyncManager
