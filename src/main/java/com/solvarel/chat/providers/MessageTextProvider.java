/*
 * Extracts a message entity's text as a Maybe, which may complete without a value.
 */
package com.solvarel.chat.providers;

import com.solvarel.db.chat.entities.models.MessageEntityModel;

import io.reactivex.Maybe;

public interface MessageTextProvider {
    Maybe<String> extractMessageText(MessageEntityModel messageEntityModel);
}
