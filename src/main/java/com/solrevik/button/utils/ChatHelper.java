/*
 * Creates, looks up and deletes chat conversations and their member rows through
 * ConversationQueries, ConversationUserQueries and UserStore, stamping each new conversation and
 * membership with ServerClock.getServerTime(). findOrCreateChat is the main entry point. A
 * peer-to-peer request for one identifier reuses the stored direct conversation or builds one with
 * createDirectChat. Anything else becomes a new group conversation owned by the main user, and
 * addMembers links its members in. deleteChat removes a conversation and then its member rows.
 */
package com.solrevik.button.utils;

import android.content.Context;

import com.solrevik.button.db.ServerClock;
import com.solrevik.button.db.model.ChatMember;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.ConversationUserQueries;
import com.solrevik.button.db.model.callhistory.UserStore;

import java.util.Date;
import java.util.List;

public class ChatHelper {


    /**
     * Persists a conversation with only a timestamp and a zero unread count; no owner, group flag
     * or members are set, so callers add members afterwards.
     */
    public static Conversation createEmptyChat(Context context) {
        Conversation conversation = new Conversation();

        conversation.setTimestamp(new Date(ServerClock.getServerTime()));
        conversation.setUnreadCount(0);
        conversation.setKey(conversation.getKey());

        // persist chat
        ConversationQueries.insertConversation(context, conversation);
        return conversation;
    }


    /**
     * Identifiers that UserStore cannot resolve are skipped without error, so fewer rows than
     * identifiers may be inserted; each row gets its own server-time join stamp.
     */
    public static void addMembers(Context context, Long chatId, List<String> identifiers) {
        for (String identifier : identifiers) {
            User user = UserStore.findByIdentifier(context, identifier);
            if (user != null) {
                ChatMember chatUser = new ChatMember();
                chatUser.setJoinedAt(new Date(ServerClock.getServerTime()));
                chatUser.setUserId(user.getId());
                chatUser.setConversationId(chatId);

                // persist
                ConversationUserQueries.insertConversationUser(context, chatUser);
            }
        }
    }

    /**
     * May return null: when the single p2p identifier resolves to the current user,
     * createDirectChat returns null and that value is passed straight back.
     */
    public static Conversation findOrCreateChat(Context context, List<String> identifiers, boolean p2p) {
        // Reuse applies only when p2p is set and exactly one identifier is given; if that
        // identifier does not resolve, control falls through to the group path below with the same
        // list.
        if (p2p && identifiers.size() == 1) {
            User user = UserStore.findByIdentifier(context, identifiers.get(0));
            if (user != null) {
                //Find exists
                Conversation conversation = ConversationQueries.getP2PConversationForUser(context, user.getId());
                if (conversation != null) {
                    return conversation;
                } else {
                    // create
                    return createDirectChat(context, user);
                }
            }
        }

        // create
        Conversation conversation = new Conversation();
        conversation.setTimestamp(new Date(ServerClock.getServerTime()));
        conversation.setUnreadCount(0);
        conversation.setKey(conversation.getKey());
        conversation.setOwnerId(UserStore.getMainUserId());
        conversation.setGroup(true);

        // persist chat
        ConversationQueries.insertConversation(context, conversation);
        // The members are linked to whatever id the conversation holds after insertConversation,
        // so the insert has to come first.
        addMembers(context, conversation.getId(), identifiers);
        return conversation;
    }


    /**
     * A null id is ignored; otherwise the conversation row is deleted before its member rows.
     */
    public static void deleteChat(Context context, Long chatId) {
        if (chatId == null) {
            return;
        }

        ConversationQueries.deleteConversation(context, chatId);
        ConversationUserQueries.removeConversationUsers(context, chatId);
    }

    public static Conversation createDirectChat(final Context context, final User user) {
        final User currentUser = UserStore.getCurrentUser();

        final Conversation conversation = new Conversation();
        conversation.setVisible(true);
        conversation.setArchived(false);
        conversation.setParticipant(user);

        final String myKey = currentUser.getIdentifier();
        final String targetKey = user.getIdentifier();
        // Returns before anything is persisted when the target is the current user, so no
        // conversation with oneself is stored.
        if (myKey.equals(targetKey)) {
            return null;
        }

        conversation.setKey(ConversationQueries.buildP2PConversationKey(myKey, targetKey));
        conversation.setTimestamp(new Date(ServerClock.getServerTime()));
        conversation.setUnreadCount(0);
        conversation.setKey(conversation.getKey());

        // persist chat
        ConversationQueries.insertConversation(context, conversation);

        // persist peer
        final ChatMember chatUser = new ChatMember();
        chatUser.setJoinedAt(new Date(ServerClock.getServerTime()));
        chatUser.setUserId(user.getId());
        // Only the peer gets a member row here; no row is inserted for the current user.
        chatUser.setConversationId(conversation.getId());
        ConversationUserQueries.insertConversationUser(context, chatUser);

        return conversation;
    }
}
