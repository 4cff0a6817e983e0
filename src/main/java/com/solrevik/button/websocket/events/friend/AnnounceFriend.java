/*
 * Creates an ANNOUNCE_FRIEND event with a null body; it takes no parameters and has no builder.
 */
package com.solrevik.button.websocket.events.friend;

import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class AnnounceFriend extends BaseEvent {

    public AnnounceFriend() {
        super(EventTypes.ANNOUNCE_FRIEND, null);
    }

}
