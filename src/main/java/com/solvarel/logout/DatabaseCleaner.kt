package com.solvarel.logout

import com.solvarel.db.VeonDatabase
import com.solvarel.encrypted.VeonEncryptedDatabase
import javax.inject.Inject

class DatabaseCleaner @Inject constructor(private val veonDatabase: VeonDatabase,
                                               private val veonEncryptedDatabase: VeonEncryptedDatabase) {


    /**
     * Deletes run one after another on the calling thread. An exception stops the remaining
     * deletes, so some tables may stay filled.
     */
    fun clearAllData() {
        veonDatabase.messageDao().deleteAll()

        veonDatabase.userDao().deleteAll()

        veonDatabase.attachmentDao().deleteAll()

        veonDatabase.participantDao().deleteAll()

        // Participants keep a separate cached set, which must be cleared too.
        veonDatabase.participantDao().deleteAllCached()

        veonDatabase.contactDao().deleteAll()

        veonDatabase.conversationDao().deleteAll()

        veonDatabase.stickerDao().deleteAll()

        veonDatabase.stickerPackDao().deleteAll()

        veonDatabase.callLogDao().deleteAll()

        veonDatabase.channelDao().deleteAll()

        veonDatabase.draftDao().deleteAll()

        veonDatabase.feedDao().deleteAll()

        veonDatabase.offerDao().deleteAll()

        veonDatabase.notificationDao().deleteAll()

        // Tokens live in the encrypted database and are cleared last.
        veonEncryptedDatabase.tokenDao().deleteAll()
    }
}
