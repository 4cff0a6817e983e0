package com.solvarel.contacts

/**
 * One phone number of a contact in the phone book: the contact's lookup key and content uri, its
 * display name and the number as stored.
 */
data class LocalContact(val lookupKey: String,
                        val localUri: String,
                        val displayName: String?,
                        val phone: String)
