/*
 * Dispatches incoming socket events to a processor chosen by the event's type. Processors are
 * created lazily, one per type code, and kept in a static map, so per-instance state such as
 * cached users lasts across events. Each call passes the application context and no extra
 * arguments.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;

import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;
import com.jaldatro.common.logging.Logger;

public class ProcessorRegistry {

    private static android.support.v4.util.ArrayMap<Integer, EventProcessor> processors = new android.support.v4.util.ArrayMap<>();

    public static void processEvent(final Context context, final BaseEvent event) {
        Logger.debug("processEventUsingServerData: %s", event);

        if (event == null || context == null) return;

        // A type without a processor is not cached, so createProcessor runs and logs again every
        // time that type arrives.
        EventProcessor processor = processors.get(event.getType().getCode());
        if (processor == null) {
            processor = createProcessor(event.getType());
            if (processor != null) {
                processors.put(event.getType().getCode(), processor);
            }
        }
        Logger.debug("processEventUsingServerData: %s, %s", event, processor);

        if (processor != null) {
            // With no extra arguments passed, a MessageProcessor created here keeps its default
            // realtime mode.
            processor.process(context.getApplicationContext(), event, event.getJsonNode());
        }
    }

    private static EventProcessor createProcessor(final EventTypes eventType) {
        switch (eventType) {
            case SEND_MESSAGE:
                return new MessageProcessor();
            case SET_CHAT:
                return new SetChatProcessor();
            case SET_USER:
                return new UserProcessor(1);
            case ADD_USERS_TO_CHAT:
                return new AddUsersToChatHandler();
            case LEAVE_CHAT:
                return new ChatMemberHandler();
            case INVITE_FRIEND:
                return new FriendRequestHandler();
            case ACCEPT_FRIEND:
                return new AcceptFriendHandler();
            case ANNOUNCE_FRIEND:
            // Both announce types share one handler class but get separate instances, one per type
            // code.
            case ANNOUNCE_USER:
                return new ObjectEventHandler();
            case UPDATE_MESSAGE_STATUS:
                return new MessageStatusProcessor();
            case TYPING:
                return new TypingProcessor();
            case DELETE_FRIEND:
                return new ResetSequenceHandler();
            case UNDELETE_FRIEND:
                return new MessageReadProcessor();
            case DELETE_MESSAGE:
                return new DeleteMessagesHandler();
            case DELETE_CHAT:
                return new NoopEventHandler();
            case CHANGE_MSISDN:
                return new MsisdnProcessor();
            case LOGOUT:
                return new ErrorCodeHandler();
            default:
                // Unmapped types return null, so no processor runs for them.
                Logger.debug("No processor for event %d",eventType.getCode());
                break;
        }
        return null;
    }
}
