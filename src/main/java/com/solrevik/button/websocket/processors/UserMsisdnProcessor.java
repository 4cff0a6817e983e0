/*
 * Stores phone numbers for several users from one event. process wraps the whole batch in
 * DbScheduler.runInTransaction, and saveMsisdns walks the "msisdns" array, passing each entry's
 * "seq" and "msisdn" text to MsisdnProcessor.updateMsisdn. Entries missing either text field are
 * skipped without stopping the loop. A null payload or a non-array field ends the task with a
 * debug log.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.websocket.events.BaseEvent;
import com.jaldatro.common.logging.Logger;

public class UserMsisdnProcessor implements EventProcessor {

    @Override
    public void process(final Context context, BaseEvent event, final JsonNode data, Object... params) {
        // Unlike the other processors here, the null check on data runs inside the scheduled task
        // rather than before it.
        DbScheduler.runInTransaction(context, new Runnable() {
            @Override
            public void run() {
                saveMsisdns(context, data);
            }
        });
    }

    private void saveMsisdns(Context context, JsonNode data) {

        if (data == null) {
            Logger.debug("UserMsisdnProcessor null node");
            return;
        }

        data = data.path("msisdns");
        if (!data.isArray()) {
            Logger.debug("UserMsisdnProcessor missed MSISDNS node");
            return;
        }

        // The cast relies on the isArray check just above.
        ArrayNode list = (ArrayNode) data;
        // Size is read once. Example: for [{"seq":"a","msisdn":"1"},{"seq":"b"}] only "a" is
        // updated, because the second entry has no msisdn text.
        for (int i = 0, size = list.size(); i < size; i++) {
            JsonNode node = list.get(i);

            {
                JsonNode tmp = node.path("seq");
                if (tmp.isTextual()) {
                    String seq = tmp.asText();
                    tmp = node.path("msisdn");
                    if (tmp.isTextual()) {
                        String msisdn = tmp.asText();
                        MsisdnProcessor.updateMsisdn(context, seq, msisdn);
                    }
                }
            }
        }
    }
}
