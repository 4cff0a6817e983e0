/*
 * Dagger module that provides the conversation, draft-message and message DAOs. Each one comes
 * from the injected VeonDatabase. The providers are unscoped, so each injection calls the database
 * getter again.
 */
package com.solvarel.db

import com.solvarel.db.chat.dao.ConversationDao
import com.solvarel.db.chat.dao.DraftMessageDao
import com.solvarel.db.chat.dao.MessageDao
import dagger.Module
import dagger.Provides

@Module
class ChatDbModule {
    @Provides
    fun provideConversationDao(veonDatabase: VeonDatabase): ConversationDao = veonDatabase.getConversationDao()

    @Provides
    fun provideDraftMessagesDao(veonDatabase: VeonDatabase): DraftMessageDao = veonDatabase.getDraftMessageDao()

    @Provides
    fun provideMessagesDao(veonDatabase: VeonDatabase): MessageDao = veonDatabase.getMessageDao()
}
