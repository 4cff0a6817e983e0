/*
 * Turns a typing event into a TypingMessage for the typing repository. The "chat_id" text is
 * resolved to a stored conversation by key and the "from" text to a stored user, and the message
 * carries their local numeric ids rather than the socket strings. A missing or non-text field, or
 * an unknown conversation or user, ends processing silently, and nothing is written to storage.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solvarel.repositories.TypingRepositoryImpl;
import com.solvarel.repositories.entities.messages.TypingMessage;

public class TypingProcessor implements EventProcessor {

    @Override
    public void process(Context context, BaseEvent event, JsonNode data, Object... params) {

        if (event == null || data == null) {
            return;
        }

        Conversation conversation = null;
        JsonNode node = data.path("chat_id");
        // A non-text chat id leaves conversation null, which the next check treats the same as an
        // unknown key.
        if (node.isTextual()) {
            String chatId = node.asText();
            conversation = ConversationQueries.getConversationByKey(context, chatId);
        }

        if (conversation == null) {
            return;
        }

        node = data.path("from");
        // A non-text "from" publishes nothing, though the conversation was found.
        if (node.isTextual()) {

            User user = UserStore.findByIdentifier(context, node.asText());
            if (user == null) {
                return;
            }

            long chatId = conversation.getId();
            long userId = user.getId();
            TypingMessage typingMessage = new TypingMessage(userId, chatId);
            // Publishing happens on the calling thread, unlike the processors here that hand their
            // work to DbScheduler.
            TypingRepositoryImpl.INSTANCE.publish(typingMessage);
        }

    }

}
