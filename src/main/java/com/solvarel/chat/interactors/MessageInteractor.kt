package com.solvarel.chat.interactors

import com.solvarel.db.chat.dao.ConversationDao
import com.solvarel.xmpp.MessageIdGenerator
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.providers.MessagingProvider
import com.solvarel.xmpp.repositories.UserAccountRepository

/**
 * What a chat needs to talk over XMPP as the current account: the connection, the account, the
 * stored conversations and the ids and JIDs of new messages.
 */
class MessageInteractor(
        val messagingProvider: MessagingProvider,
        val userAccountRepository: UserAccountRepository,
        val conversationDao: ConversationDao,
        val messageIdGenerator: MessageIdGenerator,
        val jidFactory: JidFactory
)
