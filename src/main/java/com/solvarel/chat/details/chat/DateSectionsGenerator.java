/*
 * Declares one operation that turns a list of message items into DateSectionsData.
 */
package com.solvarel.chat.details.chat;

import com.solrevik.button.db.model.MessageItem;

import java.util.List;

public interface DateSectionsGenerator {
	DateSectionsData generate(List<? extends MessageItem> messageItems);
}
