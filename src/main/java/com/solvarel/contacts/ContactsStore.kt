/*
 * Reads the phone rows of the device's contacts provider when the returned Single is subscribed.
 * It gives back, in cursor order, a LocalContact for each row whose number is not among the given
 * ones.
 */
package com.solvarel.contacts

import android.content.Context
import android.provider.ContactsContract
import io.reactivex.Single

/**
 * Reads the phone numbers of the phone book through the contacts provider.
 */
class ContactsStore(context: Context) : LocalContactsRepository {

    private val contentResolver = context.applicationContext?.contentResolver ?: context.contentResolver

    override fun loadAllLocalContactsPhonesExcept(knownMsisdns: List<String>): Single<Set<LocalContact>> =
            Single.fromCallable {
                // A hash set keeps each exclusion check cheap. The match is on the number exactly
                // as stored, before any normalisation.
                val known = knownMsisdns.toHashSet()
                // Rows equal in all four fields collapse into one entry.
                val contacts = LinkedHashSet<LocalContact>()
                // A null cursor yields an empty set; use closes the cursor even if reading throws.
                contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        PROJECTION, null, null, null)?.use { cursor ->
                    val lookupIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY)
                    val idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                    val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                    val numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    while (cursor.moveToNext()) {
                        // Rows without a number or a lookup key are skipped.
                        val phone = cursor.getString(numberIndex) ?: continue
                        if (phone in known) {
                            continue
                        }
                        val lookupKey = cursor.getString(lookupIndex) ?: continue
                        // The uri is built from the contact id and the lookup key together.
                        val localUri = ContactsContract.Contacts.getLookupUri(cursor.getLong(idIndex), lookupKey).toString()
                        contacts.add(LocalContact(lookupKey, localUri, cursor.getString(nameIndex), phone))
                    }
                }
                contacts
            }

    private companion object {
        val PROJECTION = arrayOf(
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER)
    }
}
