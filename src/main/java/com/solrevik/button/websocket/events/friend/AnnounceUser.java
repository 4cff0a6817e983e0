/*
 * Creates an ANNOUNCE_USER event with no body, passing null instead of an empty JSON object.
 */
package com.solrevik.button.websocket.events.friend;

import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class AnnounceUser extends BaseEvent {

    public AnnounceUser() {
        super(EventTypes.ANNOUNCE_USER, null);
    }

}
