/*
 * Handles a read event by setting the relation type of the user named in the payload to 1. process
 * checks its inputs on the calling thread and then hands markRead to DbScheduler, so the lookup
 * and the writes run inside the scheduled task. The user is found by the "seq" text field.
 * Missing, non-text or empty values, unknown users and the main user leave storage unchanged.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.websocket.events.BaseEvent;
import com.jaldatro.common.logging.Logger;

class MessageReadProcessor implements EventProcessor {

    @Override
    public void process(final Context context, final BaseEvent event, final JsonNode data, Object... params) {

        // Both must be present, but only data is read afterwards; the event is just checked.
        if (event == null || data == null) {
            Logger.error("missed params: %s, %s", event, data);
            return;
        }

        DbScheduler.post(new Runnable() {
            @Override
            public void run() {
                markRead(context, data);
            }
        });

    }

    private void markRead(Context context, JsonNode data) {
        // path returns a missing node rather than null, so the isTextual test covers both an
        // absent field and a non-string one.
        JsonNode node = data.path("seq");

        if (!node.isTextual()) {
            return;
        }

        String seq = node.asText();
        if (TextUtils.isEmpty(seq)) {
            return;
        }

        User user = UserStore.findByIdentifier(context, seq);
        if (user == null) {
            return;
        }

        // The main user's own record never gets a relation type from this event.
        if (user.getMainUser()) {
           return;
        }

        user.setRelationType(1);

        // The stored record is refreshed first, and the chat item is then synced from the same
        // object.
        UserStore.refreshUser(context, user);
        ChatDao.syncUserItem(context, user);
    }


}
