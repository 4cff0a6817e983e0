/*
 * Declares the persistence contract for chat conversations and official-account conversations,
 * extending the shared VeonDao type. Writes are synchronous, and two of the save methods return a
 * long. Single-row reads return an RxJava Maybe, which completes empty when nothing matches, while
 * observe methods return a Flowable that keeps emitting.
 */
package com.solvarel.db.chat.dao;

public abstract interface ConversationDao extends com.solvarel.db.VeonDao {

    public abstract long saveConversation(com.solvarel.db.chat.entities.ConversationEntity conversationEntity);

    public abstract void updateConversation(com.solvarel.db.chat.entities.ConversationEntity conversationEntity);

    public abstract long saveOfficialAccountConversation(com.solvarel.db.chat.entities.OfficialAccountConversationEntity officialAccountConversationEntity);

    public abstract void updateUnreadCount(java.lang.String bareJid, int unreadCount);

    /**
     * Selects conversations by type and by the likeJid pattern argument, and returns an int result
     * rather than the entities.
     */
    public abstract int markAsNoActiveWithConversation(com.solvarel.db.chat.entities.ConversationType type,
                                                       java.lang.String likeJid);

    public abstract io.reactivex.Maybe<com.solvarel.db.chat.entities.ConversationEntity> getConversation(java.lang.String bareJid);

    public abstract io.reactivex.Maybe<com.solvarel.db.chat.entities.ConversationEntity> getOpenConversation(java.lang.String bareJid);

    public abstract io.reactivex.Flowable<java.util.List<com.solvarel.db.chat.entities.ConversationEntity>> observeConversations();

    public abstract void clearAllConversations();

    public abstract io.reactivex.Flowable<com.solvarel.db.chat.entities.ConversationEntity> observeConversation(java.lang.String bareJid);

    public abstract void clearOfficialAccountConversations();

    /**
     * Resolves the official account id for a conversation jid as a Maybe, so a jid with no mapping
     * yields an empty completion instead of null.
     */
    public abstract io.reactivex.Maybe<java.lang.String> getOfficialAccountId(java.lang.String bareJid);
}
