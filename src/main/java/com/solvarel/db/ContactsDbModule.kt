/*
 * Dagger module that provides the contacts, JID sequence and vCard DAOs from the injected
 * VeonDatabase. The providers are unscoped, so each request calls the matching getter.
 */
package com.solvarel.db

import com.solvarel.db.contacts.dao.ContactsDao
import com.solvarel.db.contacts.dao.JidSeqDao
import com.solvarel.db.vcard.VcardDao as VCardDao
import dagger.Module
import dagger.Provides

@Module
class ContactsDbModule {
    @Provides
    fun provideContactsDao(veonDatabase: VeonDatabase): ContactsDao = veonDatabase.getContactsDao()

    @Provides
    fun provideJidSeqDao(veonDatabase: VeonDatabase): JidSeqDao = veonDatabase.getJidSeqDao()

    @Provides
    fun provideVCardDao(veonDatabase: VeonDatabase): VCardDao = veonDatabase.getVcardDao()
}
