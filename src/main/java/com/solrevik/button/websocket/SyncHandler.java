/*
 * Runs one state sync over the websocket and writes the reply into the local database. updateState
 * sends a GetStateEvent carrying the last saved sync time, and the reply is handed to DbScheduler.
 * Friends and users are processed first, then a delayed DbScheduler task processes chats and
 * messages and saves the new sync time. Friends, users, chats and messages are applied in that
 * order, and the saved time is what the next updateState sends. The singleton holds one lazily
 * built user processor that every parseUsers call reuses.
 */
package com.solrevik.button.websocket;

import static com.solvarel.common.NullSafeChecks.isNotTrue;
import static com.solvarel.common.NullSafeChecks.isTrue;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.solrevik.button.eventbus.users.BENewFriendAdded;
import com.solrevik.button.eventbus.users.BEInviteReceived;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.ServerClock;
import com.solrevik.button.db.model.ChatMember;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.ConversationUserQueries;
import com.solrevik.button.db.model.callhistory.MessageItemHelper;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;
import com.solrevik.button.websocket.events.GetStateEvent;
import com.solrevik.button.websocket.events.ReplyEvent;
import com.solrevik.button.websocket.events.SetUserEvent;
import com.solrevik.button.websocket.events.messaging.SendMessageEvent;
import com.solrevik.button.websocket.processors.MessageProcessor;
import com.solrevik.button.websocket.processors.UserProcessor;
import com.solvarel.PrefsModule;
import com.solvarel.common.NullSafeChecks;
import com.jaldatro.common.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.LazyList;

public class SyncHandler {
    /**
     * Called once per updateState, on the success path after chats and messages, otherwise
     * straight after the reply is checked.
     */
    public interface SyncCallback {
        void onComplete();
    }

    /**
     * Eagerly built singleton; the private constructor stops other instances, so the userParser
     * and userRequest fields are shared by all callers.
     */
    private static final SyncHandler instance = new SyncHandler();
    private UserProcessor userParser;
    private SetUserEvent userRequest;

    public static SyncHandler getInstance() {
        return instance;
    }

    private SyncHandler() {
    }

    /**
     * A stored value of 0, which is also the default when the key is absent, counts as never
     * synced.
     */
    public static boolean hasLastUpdate() {
        long timestamp = PrefsModule.getPrefs().getLong("LAST_UPDATE_STATE", 0L);
        return timestamp > 0;
    }

    public void updateState(final Context context, final WebsocketManager wsManager, final AtomicInteger waitCounter,
                            final SyncCallback callback) {
        // Locked before the request goes out; the reply path later calls markUsersReady and, on
        // success, markReady on the same handler.
        AppearanceReadyHandler.getInstance(context)
                .lockForUpdateState();

        // 0 on first run, so the request then carries timestamp 0.
        final long lastUpdate = PrefsModule.getPrefs().getLong("LAST_UPDATE_STATE", 0L);

        Logger.debug("updateState: %d", lastUpdate);

        GetStateEvent.GetStateEventBuilder builder = new GetStateEvent.GetStateEventBuilder();
        builder.setTimestamp(lastUpdate);

        // Raised before the send and lowered in handleUpdateReply, so a caller sharing this
        // counter sees the request as pending until its reply arrives.
        waitCounter.incrementAndGet();

        wsManager.sendRequest(builder.build(), (WebsocketManager.ResponseCallback) event -> handleUpdateReply(waitCounter, context, callback, event));
    }

    private void handleUpdateReply(final AtomicInteger waitCounter, final Context context, final SyncCallback callback,
                                   BaseEvent event) {
        // The counter drops as soon as the reply arrives, before any database work runs.
        waitCounter.decrementAndGet();
        // All parsing of the reply, including the null and failed-reply cases, runs inside this
        // DbScheduler call.
        DbScheduler.runInTransaction(context, () -> processEvent(context, event, callback));
    }

    private void processEvent(final Context context, final BaseEvent event, final SyncCallback callback) {
        parseResponse(context, event, callback);
    }

    private void parseResponse(final Context context, BaseEvent event, final SyncCallback callback) {
        // A null event, a non-REPLY type, a false result or a null JSON body all fall through to
        // the plain onComplete at the end, with no data written and no saved time change.
        if ((event != null) && (event.getType() == EventTypes.REPLY)) {
            final ReplyEvent reply = (ReplyEvent) event;
            if (reply.getResult()) {
                final JsonNode json = reply.getJsonNode();

                if (json != null) {
                    final long syncTime;
                    // Fallback when the reply has no numeric "ts": the local estimate of server
                    // time becomes the sync time.
                    long timestamp = ServerClock.getServerTime();
                    final JsonNode tsNode = json.path("ts");
                    // Only a numeric server "ts" is also stored under "T2"; the ServerClock
                    // fallback is not.
                    if (tsNode.isNumber()) {
                        timestamp = tsNode.longValue();
                        PrefsModule.getPrefs()
                                .putLong("T2", timestamp);
                    }
                    syncTime = timestamp;

                    JsonNode friends = json.path("friends");
                    // path never returns null, so a missing "friends" key logs size 0 and the
                    // isObject test skips it.
                    Logger.debug("parseFriends: %d", friends.size());
                    if (friends.isObject()) {
                        parseFriends(context, friends, syncTime);
                    }
                    Logger.debug("parseFriends: DONE");

                    JsonNode users = json.path("users");
                    Logger.debug("parseUsers: %d", users.size());
                    if (users.isArray()) {
                        parseUsers(context, (ArrayNode) users);
                    }
                    Logger.debug("parseUsers: DONE");

                    // Signalled after friends and users are written but before chats and messages,
                    // which wait for the delayed task below.
                    AppearanceReadyHandler.getInstance(context)
                            .markUsersReady();

                    // Chats and messages go into a second DbScheduler task with 500L passed as its
                    // delay; callback and markReady run only inside it.
                    DbScheduler.runInTransactionDelayed(context, new Runnable() {
                        @Override
                        public void run() {
                            parseSyncData(context, json, syncTime);

                            Logger.debug("onComplete 1");
                            callback.onComplete();
                            AppearanceReadyHandler.getInstance(context)
                                    .markReady();
                        }
                    }, 500L);
                    // Returning here keeps the success path from also calling onComplete at the
                    // end.
                    return;
                }
            }
        }

        Logger.debug("onComplete 2");
        callback.onComplete();
    }

    /**
     * Chats come before messages so conversations exist when messages are processed; the sync time
     * is saved last, only after both are processed.
     */
    private void parseSyncData(final Context context, final JsonNode json, final long syncTime) {
        JsonNode chats = json.path("chats");
        Logger.debug("parseChats: %d", chats.size());
        if (chats.isArray()) {
            parseChats(context, (ArrayNode) chats, syncTime);
        }
        Logger.debug("parseChats: DONE");

        final JsonNode messages = json.path("messages");
        Logger.debug("parseMessages: %d", messages.size());
        if (messages.isArray()) {
            parseMessages(context, messages);
        }
        Logger.debug("parseMessages: DONE");

        saveLastUpdate(context, syncTime);
    }

    private void parseMessages(final Context context, final JsonNode messages) {
        final ArrayNode array = ((ArrayNode) messages);
        final int size = array.size();

        // One empty SendMessageEvent and one processor serve every message in the batch, with
        // realtime turned off for the replayed history.
        final SendMessageEvent event = new SendMessageEvent.Builder()
                .buildEmpty();
        final MessageProcessor processor = new MessageProcessor();
        processor.setRealtime(false);

        for (int i = 0; i < size; i++) {
            final JsonNode jsonMessage = array.get(i);
            if (!jsonMessage.isMissingNode()) {
                Logger.debug("parseMessage: %d, %s", i, jsonMessage);

                processor.processMessage(context, event, jsonMessage);
            }
        }
    }

    /**
     * Without a current user the whole chat list is skipped, because the status check at the end
     * compares each chat's users against that user.
     */
    private void parseChats(final Context context, final ArrayNode chats, final long syncTime) {
        final User currentUser = UserStore.getCurrentUser();
        if (currentUser == null) {
            return;
        }

        final int count = chats.size();
        // ArrayNode.size is never negative, so this only ends early on an empty array.
        if (count <= 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            JsonNode node = chats.get(i);
            Logger.debug("parseChats: %d, %s", i, node);

            if (!node.isObject()) {
                continue;
            }

            final JsonNode chatIdNode = node.path("chat_id");
            if (!chatIdNode.isTextual()) {
                continue;
            }
            final String chatId = chatIdNode.asText();

            // Unknown chat ids get a new row first, status 1 and p2p from the "p2p_" prefix, so
            // the updates below always have a stored conversation.
            Conversation conversation = ConversationQueries.getConversationByKey(context, chatId);
            if (conversation == null) {
                conversation = new Conversation();
                conversation.setChatId(chatId);
                conversation.setStatus(1);
                conversation.setP2p(ChatUtils.isP2pChat(chatId));
                ConversationQueries.insertConversation(context, conversation);
            }

            Date createdAt = null;
            final JsonNode createdAtNode = node.path("created_at");
            // A numeric created_at always overwrites createdAt, but updatedAt only fills a null,
            // so a newer updatedAt from earlier activity is kept.
            if (createdAtNode.isNumber()) {
                createdAt = new Date(createdAtNode.asLong());
                conversation.setCreatedAt(createdAt);

                if (conversation.getUpdatedAt() == null) {
                    conversation.setUpdatedAt(createdAt);
                }
            } else if (conversation.getCreatedAt() == null) {
                // With no created_at and no stored value, the sync time is used; with no
                // created_at but a stored value, createdAt stays null here, so member rows get a
                // null join date and added or left entries without "ts" add no membership message.
                createdAt = new Date(syncTime);
                conversation.setCreatedAt(createdAt);
                conversation.setUpdatedAt(createdAt);
            }

            final JsonNode chatNameNode = node.path("chat_name");
            if (chatNameNode.isTextual()) {
                conversation.setName(chatNameNode.asText());
            }

            final JsonNode usersNode = node.path("users");
            // Stays null when "users" is absent or not an array, which disables the membership
            // filters in addMember and parseLeftUsers and keeps status at 1.
            Set<String> usernames = null;
            if (usersNode.isArray()) {
                usernames = parseUserIds(usersNode);
            }
            if (usernames == null) {
               Logger.warn("Null users for %s", conversation);
            }

            // Returns the admin username, or null, which parseAddedUsers needs to flag a newly
            // added admin.
            String admin = parseChatDetails(context, node, usernames, conversation, createdAt);

            final JsonNode addedArrNode = node.path("added");
            if (addedArrNode.isArray()) {
                parseAddedUsers(context, currentUser, conversation, createdAt, admin, addedArrNode, usernames);
            }

            final JsonNode leftArrNode = node.path("left");
            if (leftArrNode.isArray()) {
                parseLeftUsers(context, currentUser, conversation, createdAt, leftArrNode, usernames);
            }

            // 3 when the current user is no longer among the chat users
            int status = 1;
            // With "users" missing, usernames is null and the chat stays at status 1.
            if (usernames != null && !usernames.contains(currentUser.getIdentifier())) {
                status = 3;
            }
            conversation.setStatus(status);

            // One update per chat saves every field set above, including updatedAt moved forward
            // by added or left entries.
            ConversationQueries.updateConversation(context, conversation);
        }
    }

    /**
     * Sets avatar fields and admin id when given as text, adds members for the users list, and for
     * p2p chats records the other participant.
     */
    private String parseChatDetails(Context context, JsonNode node, Set<String> usernames, Conversation conversation, Date createdAt) {
        JsonNode avatarIdNode = node.path("avatar_id");
        if (avatarIdNode.isTextual()) {
            conversation.setAvatarId(avatarIdNode.asText());
        }

        JsonNode avatarBucketNode = node.path("avatar_bucket");
        if (avatarBucketNode.isTextual()) {
            conversation.setAvatarBucket(avatarBucketNode.asText());
        }

        String admin = null;
        JsonNode adminNode = node.path("admin");
        if (adminNode.isTextual()) {
            admin = adminNode.asText();
            // The admin is created locally if unknown, so adminId always refers to a stored user.
            User user = getOrCreateUser(context, admin);
            conversation.setAdminId(user.getId());
        }

        List<Long> adminsIds = null;
        if (usernames != null) {
            // Returns only non-self user ids, or null for an empty set.
            adminsIds = addChatMembers(context, conversation, createdAt, admin, usernames);
        }

        // Exactly one other member marks the peer; for users {"me","bob"}, adminsIds is [bob's id]
        // and peerId becomes that id. peerFlag is defaulted to false only when never set.
        if (isTrue(conversation.getP2p()) && adminsIds != null && adminsIds.size() == 1) {
            if (conversation.getPeerFlag() == null) {
                conversation.setPeerFlag(false);
            }
            Long userId = adminsIds.get(0);
            conversation.setPeerId(userId);
        }
        return admin;
    }

    private Set<String> parseUserIds(final JsonNode usersNode) {
        // A HashSet drops duplicates, so ["a","a",5] yields {"a"}, with the number logged and
        // skipped.
        final Set<String> usernames = new HashSet<>();

        final int count = usersNode.size();
        for (int j = 0; j < count; j++) {
            final JsonNode chatUserNode = usersNode.get(j);
            if (!chatUserNode.isTextual()) {
                Logger.warn("parseConversationUsers: skip: %s", chatUserNode);
                continue;
            }
            final String chatUserName = chatUserNode.asText();
            usernames.add(chatUserName);
        }
        return usernames;
    }

    /**
     * Each entry needs an object with a textual "seq"; "ts" gives the leave time, else the chat's
     * createdAt.
     */
    private void parseLeftUsers(Context context, User currentUser, Conversation conversation, Date createdAt,
                JsonNode leftArrNode, Set<String> usernames) {
        final int count = leftArrNode.size();
        for (int j = 0; j < count; j++) {
            final JsonNode leftNode = leftArrNode.get(j);
            if (!leftNode.isObject()) {
                continue;
            }

            final JsonNode seqNode = leftNode.path("seq");
            if (!seqNode.isTextual()) {
                continue;
            }

            Date leftDate = createdAt;
            final JsonNode tsNode = leftNode.path("ts");
            if (tsNode.isNumber()) {
                leftDate = new Date(tsNode.asLong());
            }

            final String userId = seqNode.asText();
            final User user = getOrCreateUser(context, userId);

            // The current user's own row is never deleted here.
            if (!isTrue(user.getSelf())) {
                // A user who left but is listed in the chat's current users (for example after
                // rejoining) keeps the membership row; with usernames null, nothing is deleted.
                if (usernames != null && !usernames.contains(userId)) {
                    ChatMember member = ConversationUserQueries.getConversationUser(context, user.getId(), conversation.getId());
                    if (member != null) {
                        ConversationUserQueries.deleteConversationUser(context, member.getId());
                    }
                }
            }

            // "from" names who removed the user; absent or equal to the user, the entry counts as
            // leaving on their own.
            String fromUserId = null;
            final JsonNode fromNode = leftNode.path("from");
            if (fromNode.isTextual()) {
                fromUserId = fromNode.asText();
            }

            // subtype 10 when removed by another user, 8 when the user left
            if (isNotTrue(conversation.getP2p()) && (leftDate != null)) {
                addMembershipMessage(context, currentUser, conversation, leftDate,
                        !TextUtils.isEmpty(fromUserId) && !fromUserId.equals(userId) ? 10 : 8, user.getId(), fromUserId);
            }

            // updatedAt only moves forward: a leave older than the stored value leaves it
            // unchanged.
            if ((leftDate != null) && ((conversation.getUpdatedAt() == null) || (conversation.getUpdatedAt()
                    .before(leftDate)))) {
                conversation.setUpdatedAt(leftDate);
            }
        }
    }

    /**
     * Mirrors parseLeftUsers for "added" entries; membership rows go through addMember, so an
     * added user who is not in the current users list gets no row.
     */
    private void parseAddedUsers(Context context, User currentUser, Conversation conversation, Date createdAt,
                String admin, JsonNode addedArrNode, Set<String> usernames) {
        Logger.debug("handleAddedUsers: %s, %s", conversation.getId(), addedArrNode);

        final int count = addedArrNode.size();
        if (count <= 0) {
            return;
        }
        for (int j = 0; j < count; j++) {
            final JsonNode addedNode = addedArrNode.get(j);
            if (!addedNode.isObject()) {
                continue;
            }

            final JsonNode seqNode = addedNode.path("seq");
            if (!seqNode.isTextual()) {
                continue;
            }

            Date addedDate = createdAt;
            final JsonNode tsNode = addedNode.path("ts");
            if (tsNode.isNumber()) {
                addedDate = new Date(tsNode.asLong());
            }

            final String userId = seqNode.asText();
            User user = getOrCreateUser(context, userId);

            // Uses the chat-wide admin name, so the added user is flagged admin only if they are
            // that admin.
            addMember(context, conversation, addedDate, admin, user, usernames);

            String fromUser = null;
            final JsonNode fromNode = addedNode.path("from");
            if (fromNode.isTextual()) {
                fromUser = fromNode.asText();
            }

            // subtype 7: user added
            if (isNotTrue(conversation.getP2p()) && (addedDate != null)) {
                addMembershipMessage(context, currentUser, conversation, addedDate, 7, user.getId(), fromUser);
            }

            // Same forward-only rule as for left entries, so the latest add or leave sets
            // updatedAt.
            if ((addedDate != null) && ((conversation.getUpdatedAt() == null) || (conversation.getUpdatedAt()
                    .before(addedDate)))) {
                conversation.setUpdatedAt(addedDate);
            }
        }
    }

    /**
     * Inserts one type-7 system message per membership change in a group chat, unless the same one
     * is already stored.
     */
    private void addMembershipMessage(Context context, User currentUser, Conversation conversation, Date date,
                int subType, Long userId, String fromUserId) {

        long conversationId = conversation.getId();
        // Without "from", the change is attributed to the current user.
        long fromUser = TextUtils.isEmpty(fromUserId) ? currentUser.getId() : getOrCreateUser(context, fromUserId).getId();

        // A user adding themselves gets no message; userId is unboxed for the comparison with the
        // primitive id.
        if (subType == 7 && fromUser == userId) {
            Logger.debug("addLeavedOrAddedMessage: skip add self: %d", userId);
            return;
        }

        // The check covers subtype, conversation, sender, target and date, which are the same
        // values the new row is given.
        boolean exists = MessageItemHelper.existsMessage(context, subType, conversationId, fromUser, userId, date);
        if (exists) {
            Logger.debug("addLeavedOrAddedMessage: exists");
            return;
        }


        MessageItem item = new MessageItem();
        item.setConversationId(conversationId);
        item.setDate(date);
        item.setUuid(UUID.randomUUID()
                .toString());
        // Type 7 marks a membership message; the subtype tells add (7), leave (8) or removal (10).
        item.setType(7);
        item.setSubType(subType);
        item.setSenderId(fromUser);
        item.setTargetUserId(userId);

        MessageItemHelper.insert(context, item);
        // Runs after the insert so the conversation's last message can reflect the new row.
        ConversationQueries.updateLastMessage(context, conversation, false);
    }

    /**
     * Adds a member row for each listed user and returns the ids of the non-self users; the caller
     * uses the size of that list to find a p2p peer.
     */
    private List<Long> addChatMembers(Context context, Conversation conversation, Date createdAt, String adminUsername, Set<String> content) {
        final int count = content.size();
        if (count == 0) {
            // null rather than an empty list, which also skips the peer assignment.
            return null;
        }

        final List<Long> users = new ArrayList<>(count);
        for (String chatUserName : content) {
            User user = getOrCreateUser(context, chatUserName);
            // content is the same set being iterated, so addMember's membership filter always
            // passes here.
            addMember(context, conversation, createdAt, adminUsername, user, content);

            if (isNotTrue(user.getSelf())) {
                users.add(user.getId());
            } else {
                // The current user gets no member row, so admin status for self is kept on the
                // conversation instead.
                if (chatUserName.equals(adminUsername)) {
                    conversation.setAdminSelf(true);
                }
            }
        }

        return users;
    }

    /**
     * Creates a membership row at most once: an existing row is left unchanged, so its join date
     * and admin flag keep their first values.
     */
    public static void addMember(Context context, Conversation conversation, Date createdAt, String adminUsername,
                                         User user, Set<String> content) {
        if (isTrue(user.getSelf())) {
            return;
        }
        // With a null set every non-self user is accepted; with a set, only listed identifiers.
        if ((content != null) && !content.contains(user.getIdentifier())) {
            return;
        }

        ChatMember member = ConversationUserQueries.getConversationUser(context, user.getId(), conversation.getId());
        if (member == null) {
            member = new ChatMember();
            member.setUserId(user.getId());
            member.setConversationId(conversation.getId());
            member.setJoinedAt(createdAt);
            member.setAdmin(NullSafeChecks.areEqual(adminUsername, user.getIdentifier()));
            ConversationUserQueries.insertConversationUser(context, member);
        }
    }

    /**
     * Looks up a user by identifier and, when absent, inserts one with status 0 and not blocked.
     */
    private User getOrCreateUser(Context context, String chatUserName) {
        User user = UserStore.findByIdentifier(context, chatUserName);
        if (user == null) {
            user = new User();
            user.setIdentifier(chatUserName);
            user.setStatus(0);
            user.setBlocked(false);

            UserStore.insertUser(context, user);
            // Runs only for users created here, after the insert.
            ChatDao.findOrCreateLinkedContactInBackground(context, user);
        }
        return user;
    }

    /**
     * Processes can_be_friends, deleted_friends (contact type 3), invitations and friends in that
     * order.
     */
    private void parseFriends(final Context context, final JsonNode json, final long timestamp) {
        JsonNode canBeFriends = json.path("can_be_friends");
        if (canBeFriends.isArray()) {
            parseFriendList(context, (ArrayNode) canBeFriends, timestamp);
        }

        JsonNode deleted = json.path("deleted_friends");
        if (deleted.isArray()) {
            // Users listed in both deleted_friends and friends end with contact type 1, because
            // friends is processed later.
            parseDeletedFriends(context, (ArrayNode) deleted, 3);
        }

        final JsonNode invitations = json.path("invitations");
        if (invitations.isArray()) {
            final int size = invitations.size();
            for (int i = 0; i < size; i++) {
                final JsonNode node = invitations.get(i);
                if (node.isObject()) {
                    final JsonNode seqNode = node.path("seq");
                    if (seqNode.isTextual()) {
                        // Each invitation seq is posted on the default EventBus as BEInviteReceived;
                        // nothing is stored here.
                        EventBus.getDefault()
                                .post(new BEInviteReceived(seqNode.asText()));
                    }
                }
            }
        }

        // can_be_friends and friends share parseFriendList, so both get contact type 1.
        JsonNode friends = json.path("friends");
        if (friends.isArray()) {
            parseFriendList(context, (ArrayNode) friends, timestamp);
        }
    }

    private void parseUsers(final Context context, final ArrayNode users) {
        // Built on first use and then reused on every later sync, since the handler is a
        // singleton.
        if (userParser == null) {
            userParser = new UserProcessor(0);
            userParser.setNotifyEnabled(false);
            userRequest = new SetUserEvent.SetUserEventBuilder().buildEmpty();
        }

        final int size = users.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                final JsonNode node = users.get(i);
                if (node.isObject()) {
                    userParser.process(context, userRequest, node);
                }
            }
        }
    }

    /**
     * Friends are saved with contact type 1. Ids given as plain strings that are not already main
     * contacts, and ids without an msisdn, are posted together once as BENewFriendAdded after the
     * loop.
     */
    private void parseFriendList(final Context context, final ArrayNode friends, final long timestamp) {
        // An empty array returns before the contact query, so nothing is posted.
        final int size = friends.size();
        if (size == 0) {
            return;
        }

        // Identifiers of the non-self main contacts, used to tell which plain-string ids are new;
        // the lazy list is closed once the set is built.
        LazyList<User> users = UserStore.queryMainContacts(context);

        Set<String> mainContacts = new HashSet<>();
        if (users != null) {
            if (!users.isEmpty()) {
                for (User user : users) {
                    if (isNotTrue(user.getSelf())) {
                        mainContacts.add(user.getIdentifier());
                    }
                }
            }
            users.close();
        }

        // Ids to announce once after the loop; duplicates are checked before the msisdn-based add.
        final List<String> knownContacts = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            final JsonNode node = friends.get(i);
            if (node.isMissingNode()) {
                continue;
            }

            String userId;
            final JsonNode seqNode = node.path("seq");
            // An object entry takes its id from "seq"; a bare string entry is the id itself.
            if (seqNode.isTextual()) {
                userId = seqNode.asText();
            } else if (node.isTextual()) {
                // For a bare string, node.path("msisdn") is missing, so phoneNumber below stays
                // null for this entry.
                userId = node.asText();
                if (!mainContacts.contains(userId)) {
                    knownContacts.add(userId);
                }
            } else {
                Logger.debug("extractUserFriends: seq not found");
                continue;
            }

            User user = UserStore.findByIdentifier(context, userId);
            if (user == null) {
                user = new User();
                user.setIdentifier(userId);
                user.setBlocked(false);
            }
            // Type 1 is set on new and existing users alike, overwriting a previous type such as
            // 3.
            user.setContactType(1);

            String phoneNumber = null;
            final JsonNode msisdnNode = node.path("msisdn");
            if (msisdnNode.isTextual()) {
                phoneNumber = msisdnNode.asText();
            }

            // An existing msisdn is only replaced by a non-empty one, never cleared.
            if (TextUtils.isEmpty(phoneNumber)) {
                if (!knownContacts.contains(userId)) {
                    knownContacts.add(userId);
                }
            } else {
                user.setMsisdn(phoneNumber);
            }

            Logger.debug("friend: %s, %s, %s", userId, phoneNumber, user.getId());
            // A null id means the user is not stored yet, so it is inserted; otherwise it is
            // saved, both with false passed for notify.
            if (user.getId() == null) {
                UserStore.insertUserAndNotify(context, user, false);
            } else {
                UserStore.saveUserNotify(context, user, false);
            }
            // Removing the id means a later bare-string entry with the same id is treated as not a
            // main contact.
            mainContacts.remove(userId);

            ChatDao.syncUserItemInBackground(context, user);
        }

        // One event carries the whole batch, posted only when at least one id was collected.
        if (!knownContacts.isEmpty()) {
            EventBus.getDefault().post(new BENewFriendAdded(knownContacts));
        }
    }

    /**
     * Applies the given contact type to each object entry with a textual "seq", creating unknown
     * users; entries without "seq" are skipped.
     */
    private void parseDeletedFriends(final Context context, final ArrayNode friends, final int contactType) {
        final int size = friends.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                final JsonNode node = friends.get(i);
                if (node.isObject()) {
                    final JsonNode seqNode = node.path("seq");
                    if (seqNode.isTextual()) {
                        final String userId = seqNode.asText();
                        User user = UserStore.findByIdentifier(context, userId);
                        if (user == null) {
                            user = new User();
                            user.setIdentifier(userId);
                            user.setBlocked(false);
                        }
                        user.setContactType(contactType);

                        // Same insert-or-save choice as in parseFriendList, keyed on a null id.
                        if (user.getId() == null) {
                            UserStore.insertUserAndNotify(context, user, false);
                        } else {
                            UserStore.saveUserNotify(context, user, false);
                        }

                        ChatDao.syncUserItemInBackground(context, user);
                    }
                }
            }
        }
    }

    /**
     * The value written here is what the next updateState sends and what hasLastUpdate checks
     * against 0.
     */
    private void saveLastUpdate(final Context context, final long lastUpdate) {
        PrefsModule.getPrefs()
                .putLong("LAST_UPDATE_STATE", lastUpdate);
    }
}
