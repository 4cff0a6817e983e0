/*
 * Turns an incoming chat message event into database state, queued through DbScheduler. It
 * resolves the sender and addressees to users, creating unknown ones, finds or creates the
 * conversation by chat key, and then creates or updates the message by its external id. Media,
 * contacts, offers and stickers add type-specific fields, and media is handed to the media
 * processor before the message is saved. It then moves the conversation's last activity forward,
 * refreshes its unread count, saves it, and publishes a received event for incoming messages. The
 * cached current user and the media processor are per-instance state that is reused across
 * messages.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.ServerClock;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.queries.ContactQueries;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.MessageItemHelper;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.eventbus.common.BEMessageItemReceived;
import com.solrevik.button.eventbus.common.BEOfferReceived;
import com.solrevik.button.websocket.ChatUtils;
import com.solrevik.button.websocket.SyncHandler;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solvarel.common.NullSafeChecks;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageProcessor implements EventProcessor {

    /**
     * Selects the notifying variants of the database writes
     */
    private boolean realtime = true;

    /**
     * Media processor for media message
     */
    private MediaMessageProcessor mediaProcessor;

    /**
     * Configures the processor
     *
     * @param realtime true to use the notifying database writes
     */
    public void setRealtime(boolean realtime) {
        this.realtime = realtime;
    }

    /**
     * Processes MessageItem
     * <p>
     * {
     * ts: …,
     * msg_id: …,
     * status: "d|r",
     * to: ["to"],
     * from: "from",
     * chat_id: "to hash".
     * message: {
     * type: "text|offer|image|video|audio|contacts|gif|sticker",
     * text: …,
     * offer_id: ...,
     * subtype: ...,
     * id: ...,
     * tenor_id: ...,
     * name: ...,
     * aspect_ratio: …,
     * duration: …,
     * contacts: […]
     * },
     * }
     *
     * @param context current context
     * @param event   incoming event
     * @param msgNode JSON node in event.jsonNode
     * @param params  no params
     */
    @Override
    public void process(final Context context, final BaseEvent event, final JsonNode msgNode, final Object... params) {

        // The work is queued so the caller returns at once, and any Throwable is logged here
        // instead of leaving the task.
        DbScheduler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    processMessage(context, event, msgNode);
                } catch (Throwable e) {
                    Logger.logError(e);
                }
            }
        });
    }

    /**
     * Looked up on the first message and then kept for the life of this instance; a lookup that
     * finds no user is tried again on the next message.
     */
    private User currentUser;

    /**
     * Calling this directly runs the work on the caller's thread without the logging catch in
     * process.
     */
    public void processMessage(final Context context, final BaseEvent event, JsonNode msgNode) {
        //null checks
        if (event == null || msgNode == null) {
            Logger.debug("MessageProcessor: missed node or event: " + msgNode + ", " + event);
            return;
        }

        //no msg_id - no process
        String msgIdString = null;
        final JsonNode msgIdNode = msgNode.path("msg_id");
        if (msgIdNode.isTextual()) {
            msgIdString = msgIdNode.asText();
        }

        // A missing, non-text or empty msg_id drops the message, because that id is what
        // redeliveries are matched by further down.
        if (TextUtils.isEmpty(msgIdString)) {
            Logger.debug("MessageProcessor: empty msgIdString: %s", msgNode);
            return;
        }

        if (currentUser == null) {
            currentUser = UserStore.getCurrentUser();
        }

        if (currentUser == null || TextUtils.isEmpty(currentUser.getToken())) {
            Logger.debug("MessageProcessor: no main user");
            return;
        }

        final Long currentUserId = currentUser.getId();

        final JsonNode tsNode = msgNode.path("ts");
        // When ts is absent or can't be converted to a long, the current server time is used
        // instead.
        long ts = tsNode.canConvertToLong() ? tsNode.longValue() : ServerClock.getServerTime();

        String status = null;
        final JsonNode statusNode = msgNode.path("status");
        if (statusNode.isTextual()) {
            status = statusNode.asText();
        }

        final JsonNode chatIdNode = msgNode.path("chat_id");
        String chatIdString = null;
        if (!chatIdNode.isTextual()) {
            Logger.debug("Empty chatIdString: %s", msgNode);
            return;
        }
        chatIdString = chatIdNode.asText();
        // Whether this is null decides both which addressees become recipients and whether a
        // conversation is created below.
        Conversation conversation = ConversationQueries.getConversationByKey(context, chatIdString);


        String fromString = null;
        User user = null;
        List<User> recipients = null;

        final JsonNode fromNode = msgNode.path("from");
        if (fromNode.isTextual()) {
            fromString = fromNode.asText();
            user = getOrCreateUser(context, fromString);
            // The sender becomes a recipient only when it is someone other than the current user,
            // whether or not the conversation already exists.
            if (user != null && !user.getId().equals(currentUserId)) {
                recipients = new ArrayList<>();
                recipients.add(user);
            }
        }

        final JsonNode toNode = msgNode.path("to");

        if (toNode.isArray()) {
            final ArrayNode toArray = (ArrayNode) toNode;
            final int size = toArray.size();
            if (size > 0) {
                if (recipients == null) recipients = new ArrayList<>(size);

                for (int i = 0; i < size; i++) {
                    final JsonNode toNodeItem = toArray.get(i);
                    String uniString = null;
                    if (toNodeItem.isTextual()) {
                        uniString = toNodeItem.asText();
                    }

                    if (uniString != null) {
                        // Each addressee gets a user record even when the conversation already
                        // exists.
                        final User userTo = getOrCreateUser(context, uniString);
                        // Addressees are collected only for an unknown conversation, leaving out
                        // the current user. For example, from A and to [me, B] on a new chat give
                        // the recipients [A, B].
                        if (conversation == null && !userTo.getId().equals(currentUserId)) {
                            recipients.add(userTo);
                        }

                    }

                }
            }
        } else if (toNode.isTextual()) {
            final String uniString = toNode.asText();
            if (!TextUtils.isEmpty(uniString)) {
                final User userTo = getOrCreateUser(context, uniString);
                if (conversation == null && !userTo.getId().equals(currentUserId)) {
                    if (recipients == null) recipients = new ArrayList<>(1);
                    recipients.add(userTo);
                }
            }
        }

        final boolean isNewConversation = conversation == null;
        if (isNewConversation) {
            Logger.debug("Create conversation: %s, %s", chatIdString, recipients);
            conversation = new Conversation();

            if (fromString != null) {
                final User fromUser = UserStore.findByIdentifier(context, fromString);
                if (fromUser != null) {
                    conversation.setOwnerId(fromUser.getId());
                }

            }
            conversation.setCreatedAt(new Date(ServerClock.getServerTime()));
            conversation.setKey(chatIdString);
            conversation.setStatus(1);
            // Members are added only after the insert, and each of them gets the conversation's
            // creation date as the join date.
            ConversationQueries.insertConversation(context, conversation);
            if (recipients != null) {
                final Date chatBirthDay = conversation.getCreatedAt();
                for (final User recipient : recipients) {
                    SyncHandler.addMember(context, conversation, chatBirthDay, null, recipient, null);
                }
            }
        } else {
            // An existing conversation with status 0 is set back to 1 by an incoming message; any
            // other status is kept.
            if (conversation.getStatus() == 0) {
                conversation.setStatus(1);
            }
        }

        if (ChatUtils.isP2pChat(chatIdString)) {
            conversation.setP2p(true);

            // The peer is chosen only when the conversation is created, as the first recipient who
            // is not the current user; an existing p2p chat keeps its peer.
            if (isNewConversation) {
                conversation.setPeer(findOtherRecipient(recipients, currentUserId));
            }
        }
        // Any incoming message unhides the conversation.
        conversation.setHidden(false);
        // Reusing the stored message for a known msg_id makes a redelivered event update that
        // message instead of adding a duplicate.
        MessageItem messageItem = MessageItemHelper.findByExternalId(context, msgIdString);
        if (messageItem == null) {
            messageItem = new MessageItem();
        }
        messageItem.setExternalId(msgIdString);
        // A ts of -1 is replaced by the server time.
        messageItem.setDate(new Date(ts == -1 ? ServerClock.getServerTime() : ts));
        if (user != null) {
            messageItem.setSenderId(user.getId());
        }
        messageItem.setConversationId(conversation.getId());
        // Without a resolved sender, the status comes only from the status field: r gives 7, d
        // gives 8 and anything else gives 5. The letters must match case exactly here.
        if (currentUser == null || user == null || currentUserId == null || user.getId() == null) {
            if (status != null && "r".equals(status)) {
                messageItem.setStatus(7);
            } else if (status != null && "d".equals(status)) {
                messageItem.setStatus(8);
            } else {
                messageItem.setStatus(5);
            }
        } else {
            // With a known sender the letters match ignoring case. Without r or d, the status is 4
            // when the current user sent the message and 5 otherwise, so a message from another
            // user with no status gets 5.
            if (status != null && "r".equalsIgnoreCase(status)) {
                messageItem.setStatus(7);
            } else if (status != null && "d".equalsIgnoreCase(status)) {
                messageItem.setStatus(8);
            } else {
                messageItem.setStatus(currentUserId.equals(user.getId())
                    ? 4
                    : 5);
            }

        }

        final JsonNode msgNodeMessage = msgNode.path("message");

        if (!msgNodeMessage.isMissingNode()) {
            //set type
            final JsonNode typeNode = msgNodeMessage.path("type");
            setMessageType(typeNode, messageItem);

            //set text
            JsonNode j = msgNodeMessage.path("text");
            if (j.isTextual()) {
                messageItem.setText(j.asText());
            }

            // Contacts are stored before the offer step, and an offer with a subtype later
            // overwrites the extra data they set.
            saveContacts(context, msgNodeMessage.path("contacts"), messageItem);

            //Get cms_id for further checks
            String cmsId = null;
            // tenor_id is read only when id is absent altogether; an id that exists but isn't text
            // leaves cmsId null.
            j = msgNodeMessage.path("id");
            if (j.isMissingNode()) {
                j = msgNodeMessage.path("tenor_id");
            }
            if (j.isTextual()) {
                cmsId = j.textValue();
                if (!TextUtils.isEmpty(cmsId)) {
                    // The media processor links the message to its media content before the save
                    // below, so the link is stored along with the message.
                    if (mediaProcessor == null) mediaProcessor = new MediaMessageProcessor();
                    mediaProcessor.process(context, null, msgNodeMessage, messageItem, cmsId);
                }
            }

            final Integer messageItemType = messageItem.getType();

            // Codes 16 and 21 are the offer and sticker codes that setMessageType assigns.
            if (NullSafeChecks.isEqualTo(messageItemType, 16)) {
                String offerId = null;
                j = msgNodeMessage.path("offer_id");
                if (j.isTextual()) {
                    offerId = j.asText();
                    messageItem.setContentId(offerId);
                }

                j = msgNodeMessage.path("subtype");
                if (j.isTextual()) {
                    messageItem.setExtraData(j.asText());
                }
                // The offer event is posted only for a non-empty offer id.
                if (!TextUtils.isEmpty(offerId)) {
                    EventBus.getDefault().post(new BEOfferReceived(offerId));
                }
            } else if (NullSafeChecks.isEqualTo(messageItemType, 21)) {
                j = msgNodeMessage.path("name");
                if (j.isTextual()) {
                    messageItem.setContentId(j.asText());
                }
            }
        }

        // A stored message already has an id and is updated; a new one is inserted, through
        // insertIfValid in realtime mode.
        if (messageItem.getId() != null) {
            //update message
            if (realtime) {
                MessageItemHelper.updateAndNotify(context, messageItem);
            } else {
                MessageItemHelper.update(context, messageItem);
            }
        } else {
            //we have new message
            if (realtime) {
                MessageItemHelper.insertIfValid(context, messageItem);
            } else {
                MessageItemHelper.insert(context, messageItem);
            }
        }

        conversation.setHasNewMessages(true);

        // only move the last activity forward, never back to an older message
        final Date lastActivityDate = conversation.getLastActivity();
        // A conversation with no last activity counts as 0, so any dated message becomes its last
        // message. A message older than the current last activity leaves both fields as they are.
        final long lastActivityTs = lastActivityDate == null ? 0 : lastActivityDate.getTime();
        final Date messageTimestamp = messageItem.getDate();
        if (messageTimestamp != null && lastActivityTs < messageTimestamp.getTime()) {
            conversation.setLastMessage(messageItem);
            conversation.setLastActivity(messageTimestamp);
        }

        // The unread count is recounted from the database only for a null status or a status of 5,
        // 8, 9 or 10; any other status keeps the stored count.
        if (messageItem.getStatus() == null || NullSafeChecks.isAnyOf(messageItem.getStatus(), 5, 8, 9, 10)) {
            int unreadCount = MessageItemHelper.countUnread(context, currentUserId, conversation.getId());
            conversation.setUnreadCount(unreadCount);
        }

        if (realtime) {
            ConversationQueries.updateConversationAndNotifyInBackground(context, conversation);
        } else {
            ConversationQueries.updateConversationInBackground(context, conversation);
        }

        // Only status 5 dispatches. That covers messages from other users with neither r nor d,
        // and messages with no resolved sender and neither letter.
        if (NullSafeChecks.isEqualTo(messageItem.getStatus(), 5)) {
            Logger.debug("Message Received and dispatching to rest of system");
            dispatchReceived(user, conversation, messageItem);
        }
    }

    /**
     * Returns the first non-null recipient whose id differs from userId, or null when the list is
     * null or has no such entry; the Long id is unboxed for the comparison.
     */
    private User findOtherRecipient(final List<User> recipients, final long userId) {
        User otherRecipient = null;
        if (recipients != null) {
            for (final User recipient : recipients) {
                if (recipient != null && recipient.getId() != userId) {
                    otherRecipient = recipient;
                    break;
                }
            }
        }
        return otherRecipient;
    }

    /**
     * Maps the type word to its stored code. valueOf throws IllegalArgumentException for any
     * string that isn't a TYPE_STRINGS constant, and that ends processMessage, where the catch in
     * process logs it. A type node that isn't text leaves the type unset.
     */
    private void setMessageType(final JsonNode typeNode, final MessageItem messageItem) {
        if (typeNode.isTextual()) {
            final String value = typeNode.asText();
            if (value != null) {
                MessageItem.TYPE_STRINGS type = MessageItem.TYPE_STRINGS.valueOf(value);
                switch (type) {
                    case text:
                        messageItem.setType(0);
                        break;
                    case image:
                        messageItem.setType(1);
                        break;
                    case video:
                        messageItem.setType(2);
                        break;
                    case audio:
                        messageItem.setType(3);
                        break;
                    case contacts:
                        messageItem.setType(4);
                        break;
                    case gif:
                        messageItem.setType(15);
                        break;
                    case offer:
                        messageItem.setType(16);
                        break;
                    case sticker:
                        messageItem.setType(21);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Creates a user, with a contact update, for each unknown identifier in the contacts array. It
     * stores all the identifiers comma-joined in the message's extra data, in array order, and a
     * non-text entry leaves a null slot in the array. An empty or non-array node leaves the extra
     * data untouched.
     */
    private void saveContacts(final Context context, JsonNode contactsNode, final MessageItem messageItem) {
        if (!contactsNode.isArray()) return;
        final int n = contactsNode.size();
        if (n == 0) return;

        String[] idents = new String[n];
        for (int i = 0; i < n; i++) {
            JsonNode nodeId = contactsNode.get(i);
            if (nodeId != null && nodeId.isTextual()) {
                String uniId = nodeId.asText();
                idents[i] = uniId;
                final User user = UserStore.findByIdentifier(context, uniId);
                if (user == null) {
                    User newUser = new User();
                    newUser.setMainUser(false);
                    newUser.setIdentifier(uniId);
                    newUser.setDeleted(false);
                    newUser.setStatus(1);
                    UserStore.insertUser(context, newUser);
                    ContactQueries.updateContactForUser(context, newUser);
                }
            }
        }
        messageItem.setExtraData(TextUtils.join(",", idents));
    }

    /**
     * Posting through DbScheduler again sends the event from a later scheduled task rather than
     * from inside the current one.
     */
    private static void dispatchReceived(final User user, final Conversation conversationEntity, final MessageItem messageItem) {
        DbScheduler.post(new Runnable() {
            @Override
            public void run() {
                postMessageEvent(user, conversationEntity, messageItem);
            }
        });
    }

    private static void postMessageEvent(final User user, final Conversation conversationEntity, final MessageItem messageItem) {
        final EventBus eventBus = EventBus.getDefault();
        // A missing sender is reported as id -1.
        eventBus.post(new BEMessageItemReceived(user == null ? -1L : user.getId(), conversationEntity.getId(), messageItem.getId()));
    }

    /**
     * Returns the stored user for the identifier, or inserts a new non-main user with status 1 and
     * updates the matching contact for that user.
     */
    private User getOrCreateUser(final Context context, final String identifier) {
        User user = UserStore.findByIdentifier(context, identifier);
        if (user == null) {
            user = new User();
            user.setStatus(1);
            user.setIdentifier(identifier);
            user.setMainUser(false);
            UserStore.insertUser(context, user);
            ContactQueries.updateContactForUser(context, user);
        }

        return user;
    }

}
