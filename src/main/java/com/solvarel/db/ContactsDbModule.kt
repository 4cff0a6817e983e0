package com.solvarel.db

import com.solvarel.db.contacts.dao.ContactsDao
import com.solvarel.db.contacts.dao.JidSeqDao
import com.solvarel.db.vcard.VCardDao
import dagger.Module
import dagger.Provides

@Module
class ContactsDbModule {
    /**
     * These providers are unscoped. Each DAO is taken from the shared singleton VeonDatabase.
     */
    @Provides
    fun provideContactsDao(veonDatabase: VeonDatabase): ContactsDao = veonDatabase.contactsDao()

    @Provides
    fun provideJidSeqDao(veonDatabase: VeonDatabase): JidSeqDao = veonDatabase.jidSeqDao()

    @Provides
    fun provideVCardDao(veonDatabase: VeonDatabase): VCardDao = veonDatabase.vCardDao()
}
