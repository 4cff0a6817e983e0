/*
 * Turns decoded socket frames (LegacyEvent) into typed BaseEvent objects, tells reply frames
 * apart, and records the timestamp carried in an event body. fromLegacy picks a fresh, empty event
 * of the class matching the frame's type and attaches the raw JSON body, so fields are not mapped
 * here. recordTimestamp later reads that same attached node.
 */
package com.solvarel.network.socket;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;
import com.solrevik.button.websocket.events.SetUserEvent;
import com.solrevik.button.websocket.events.TypingEvent;
import com.solrevik.button.websocket.events.account.Logout;
import com.solrevik.button.websocket.events.friend.AcceptFriend;
import com.solrevik.button.websocket.events.friend.AnnounceFriend;
import com.solrevik.button.websocket.events.friend.AnnounceUser;
import com.solrevik.button.websocket.events.friend.CancelInviteFriend;
import com.solrevik.button.websocket.events.friend.DeleteFriend;
import com.solrevik.button.websocket.events.friend.InviteFriend;
import com.solrevik.button.websocket.events.friend.UndeleteFriend;
import com.solrevik.button.websocket.events.messaging.AddUsersToChatEvent;
import com.solrevik.button.websocket.events.messaging.DeleteChatEvent;
import com.solrevik.button.websocket.events.messaging.DeleteMessageEvent;
import com.solrevik.button.websocket.events.messaging.LeaveChatEvent;
import com.solrevik.button.websocket.events.messaging.MuteChatEvent;
import com.solrevik.button.websocket.events.messaging.SendMessageEvent;
import com.solrevik.button.websocket.events.messaging.SetChatEvent;
import com.solrevik.button.websocket.events.messaging.UpdateMessageStatusEvent;
import com.solvarel.PrefsModule;
import com.solvarel.legacy.socket.LegacyEvent;

import java.util.Locale;

public final class EventFactory {

    public static BaseEvent fromLegacy(final LegacyEvent legacyEvent) {
        final BaseEvent event;
        // Each listed type yields a new event of its own class with no fields set. The body is
        // attached after the switch, not parsed into the event.
        switch (legacyEvent.getType()) {
            case SEND_MESSAGE:
                event = new SendMessageEvent.Builder().buildEmpty();
                break;
            case SET_CHAT:
                event = new SetChatEvent.Builder().buildEmpty();
                break;
            case SET_USER:
                event = new SetUserEvent.SetUserEventBuilder().buildEmpty();
                break;
            case ADD_USERS_TO_CHAT:
                event = new AddUsersToChatEvent.Builder().buildEmpty();
                break;
            case LEAVE_CHAT:
                event = new LeaveChatEvent.Builder().buildEmpty();
                break;
            case MUTE_CHAT:
                event = new MuteChatEvent.Builder().buildEmpty();
                break;
            case ANNOUNCE_FRIEND:
                event = new AnnounceFriend();
                break;
            case ANNOUNCE_USER:
                event = new AnnounceUser();
                break;
            case INVITE_FRIEND:
                event = new InviteFriend.InviteFriendBuilder().buildEmpty();
                break;
            case ACCEPT_FRIEND:
                event = new AcceptFriend.AcceptFriendBuilder().buildEmpty();
                break;
            case UPDATE_MESSAGE_STATUS:
                event = new UpdateMessageStatusEvent.Builder().buildEmpty();
                break;
            case TYPING:
                event = new TypingEvent.TypingEventBuilder().buildEmpty();
                break;
            case DELETE_FRIEND:
                event = new DeleteFriend.DeleteFriendBuilder().build();
                break;
            case UNDELETE_FRIEND:
                event = new UndeleteFriend.UndeleteFriendBuilder().build();
                break;
            case CANCEL_INVITE_FRIEND:
                event = new CancelInviteFriend.CancelInviteFriendBuilder().build();
                break;
            case DELETE_MESSAGE:
                event = new DeleteMessageEvent.Builder().buildEmpty();
                break;
            case DELETE_CHAT:
                event = new DeleteChatEvent.Builder().build();
                break;
            case LOGOUT:
                event = new Logout.LogoutBuilder().build();
                break;
            // Every type without a case ends here, REPLY included. The message reports the type's
            // numeric code from getCode.
            default:
                throw new IllegalArgumentException(
                        String.format(Locale.ENGLISH, "Unknown Event Type: %s", legacyEvent.getType().getCode())
                );
        }
        // Attaching the node keeps the body as received. EventSerializer.encode and describe use a
        // non-null node as the body whenever no payload is set.
        event.setJsonNode(legacyEvent.getJsonNode());
        return event;
    }

    /**
     * Identity comparison is enough because EventTypes constants are used as enum switch labels.
     */
    public static boolean isReply(LegacyEvent event) {
        return EventTypes.REPLY == event.getType();
    }

    public static void recordTimestamp(BaseEvent event) {
        final JsonNode jsonNode = event.getJsonNode();
        if (jsonNode == null) {
            return;
        }
        // path returns a missing node rather than null when "ts" is absent, so isNumber is false
        // and nothing is stored. A quoted value such as "123" is skipped as well.
        final JsonNode node = jsonNode.path("ts");
        if (node.isNumber()) {
            // asLong truncates a fractional number, so a ts of 1.9 is stored as 1.
            PrefsModule.getPrefs().putLong("T2", node.asLong());
        }
    }

}
