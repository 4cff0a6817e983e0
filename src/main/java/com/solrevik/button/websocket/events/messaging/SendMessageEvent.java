/*
 * Builds the SEND_MESSAGE event for one chat message. The builder collects the sender's id, the
 * recipients' ids, the message, its conversation and an optional media attachment. build checks
 * that all but the attachment are present, then writes the type-specific fields into a nested
 * message object and adds msg_id, chat_id, from and a to array at the top level. typeName turns
 * the numeric type into the name written under type. Any code without a name, or without a case in
 * build, stops the event, so callers must handle a null result.
 */
package com.solrevik.button.websocket.events.messaging;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.User;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;
import com.jaldatro.common.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class SendMessageEvent extends BaseEvent {
    /**
     * Package-private, unlike the other event constructors here, so classes in this package can
     * create the event directly.
     */
    SendMessageEvent(ObjectNode data) {
        super(EventTypes.SEND_MESSAGE, data);
    }

    public static class Builder {
        private String from;
        private List<String> to;
        private MessageItem message;
        private Conversation chat;
        private MediaContentItem attachment;

        /**
         * Keeps only the user's id. A null user clears the sender, which makes build return null.
         */
        public Builder setFrom(User from) {
            if (from == null) {
                this.from = null;
                return this;
            }
            this.from = from.getUserId();
            return this;
        }


        /**
         * Null users are logged and skipped, so a list of only nulls leaves an empty recipient
         * list and build then returns null. Each call replaces the earlier list.
         */
        public Builder setTo(List<User> to) {
            if (to == null) {
                this.to = null;
                return this;
            }
            this.to = new ArrayList<>();
            for (User u : to) {
                if (u != null) {
                    this.to.add(u.getUserId());
                } else {
                    Logger.warn("SendMessage: null user");
                }
            }
            return this;
        }

        public Builder setAttachment(MediaContentItem attachedMessage) {
            if (attachedMessage == null) {
                this.attachment = null;
                return this;
            }
            this.attachment = attachedMessage;
            return this;
        }

        public Builder setChat(Conversation chat) {
            this.chat = chat;
            return this;
        }

        public Builder setMessage(MessageItem message) {
            this.message = message;
            return this;
        }

        public SendMessageEvent buildEmpty() {
            return new SendMessageEvent(new ObjectNode(JsonNodeFactory.instance));
        }

        public SendMessageEvent build() {
            // Returns null unless a non-empty sender id, at least one recipient, a message and a
            // chat are all set. The attachment is optional.
            if (TextUtils.isEmpty(from) || to == null || to.isEmpty() || message == null || chat == null) {
                return null;
            }
            ObjectNode data = new ObjectNode(JsonNodeFactory.instance);

            ObjectNode dataMessage = new ObjectNode(JsonNodeFactory.instance);
            Integer type = message.getType();
            // A message with no type gets no nested message object at all, yet the event is still
            // built with its ids, sender and recipients.
            if (type != null) {
                // typeName runs before the switch, so a code it cannot map is dropped here, as the
                // switch would drop it.
                final String typeName = typeName(type);
                if (typeName == null) {
                    return null;
                }
                dataMessage.put("type", typeName);

                // Each case adds only the fields its type uses. Optional values that are null or
                // empty are left out rather than sent as empty.
                switch (type) {
                    case 0: {
                        // Text is written even when null, so this type always has a text key,
                        // possibly holding a JSON null.
                        dataMessage.put("text", message.getText());
                        break;
                    }
                    case 21: {
                        String text = message.getText();
                        if (!TextUtils.isEmpty(text)) {
                            dataMessage.put("text", text);
                        }
                        // For code 21, typeName yields the sticker constant, and the content id
                        // goes out under name.
                        String stickerId = message.getContentId();
                        if (!TextUtils.isEmpty(stickerId)) {
                            dataMessage.put("name", stickerId);
                        }
                        break;
                    }
                    case 4: {
                        // The extra string is split on commas into a contacts array, so a,b,c
                        // becomes three entries. An empty or null extra sends no contacts key.
                        String contacts = message.getExtra();
                        if (!TextUtils.isEmpty(contacts)) {
                            String[] split = contacts.split(",");
                            ArrayNode contactsJson = new ArrayNode(JsonNodeFactory.instance);
                            for (String s : split) {
                                contactsJson.add(s);
                            }
                            dataMessage.set("contacts", contactsJson);
                        }
                        break;
                    }
                    case 1:
                    case 2: {
                        // Media fields are sent only when an attachment with a non-empty media id
                        // is set. Without one, types 1 and 2 carry at most their text.
                        if (attachment != null && !TextUtils.isEmpty(attachment.getMediaId())) {
                            if (attachment.getBucket() != null) {
                                dataMessage.put("bucket", attachment.getBucket());
                            }
                            Float ratio = attachment.getAspectRatio();
                            if (ratio != null) {
                                dataMessage.put("aspect_ratio", ratio);
                            }
                            dataMessage.put("id", attachment.getMediaId());
                        }
                        if (!TextUtils.isEmpty(message.getText())) {
                            dataMessage.put("text", message.getText());
                        }
                        break;
                    }
                    case 3: {
                        if (attachment != null && !TextUtils.isEmpty(attachment.getMediaId())) {
                            Float mediaDuration = attachment.getDuration();
                            // A null duration, or any duration not above -1.0, is sent as 0.0. So
                            // -1.0 becomes 0.0, while 12.5 is kept.
                            dataMessage.put("duration", mediaDuration != null && mediaDuration > -1.0F ? mediaDuration : 0.0F);
                            String bucket = attachment.getBucket();
                            if (bucket != null) {
                                dataMessage.put("bucket", bucket);
                            }
                            dataMessage.put("id", attachment.getMediaId());
                        }
                        break;
                    }
                    case 15: {
                        // The media id and url go under tenor_id and tenor_url here rather than
                        // id, and the url is put even when null.
                        if (attachment != null && !TextUtils.isEmpty(attachment.getMediaId())) {
                            Float ratio = attachment.getAspectRatio();
                            if (ratio != null) {
                                dataMessage.put("aspect_ratio", ratio);
                            }
                            dataMessage.put("tenor_id", attachment.getMediaId());
                            dataMessage.put("tenor_url", attachment.getUrl());
                        }
                        if (!TextUtils.isEmpty(message.getText())) {
                            dataMessage.put("text", message.getText());
                        }
                        break;
                    }
                    case 16: {
                        String text = message.getText();
                        if (!TextUtils.isEmpty(text)) {
                            dataMessage.put("text", text);
                        }
                        // Content id and extra are reused as offer_id and subtype for this type.
                        String offerId = message.getContentId();
                        if (!TextUtils.isEmpty(offerId)) {
                            dataMessage.put("offer_id", offerId);
                        }
                        String subtype = message.getExtra();
                        if (!TextUtils.isEmpty(subtype)) {
                            dataMessage.put("subtype", subtype);
                        }
                        break;
                    }
                    // Reached by codes that typeName can name by position but that have no case
                    // here, which abandons the whole event.
                    default:
                        return null;
                }
                data.set("message", dataMessage);
            }

            // The message id is written even when null, as a JSON null, and chat_id comes from the
            // conversation the same way.
            data.put("msg_id", message.getMessageId());
            data.put("chat_id", chat.getChatId());
            data.put("from", from);

            ArrayNode cSubscribers = new ArrayNode(JsonNodeFactory.instance);
            for (String subscr : to) {
                cSubscribers.add(subscr);
            }
            data.set("to", cSubscribers);
            return new SendMessageEvent(data);
        }

        // Maps a message type code to the name sent to the server, or null for a code past the enum
        private String typeName(Integer type) {
            // Codes 15, 21 and 16 map to fixed constants. Any other code is used as an index into
            // the constants in declaration order, and a code at or past their count gives null;
            // for example, 30 gives null when there are fewer than 31 constants.
            switch (type) {
                case 15:
                    return MessageItem.TYPE_STRINGS.gif.name();
                case 21:
                    return MessageItem.TYPE_STRINGS.sticker.name();
                case 16:
                    return MessageItem.TYPE_STRINGS.offer.name();
                default:
                    return type < MessageItem.TYPE_STRINGS.values().length ? MessageItem.TYPE_STRINGS.values()[type].name() : null;
            }
        }
    }
}
