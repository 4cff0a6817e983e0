/*
 * Tests whether a message falls on the same calendar day as a given date, treating a null date as
 * no match.
 */
package com.solvarel.chat.details.support.messages;

import com.solvarel.common.text.DateExtensionsKt;
import com.solvarel.repositories.entities.Message;

import java.util.Date;


public final class MessageDateUtilsKt {
    private static final boolean isSameDay(Message message, Date date) {
        if (date != null) {
            // A null message would throw here, when getDate() is called.
            return DateExtensionsKt.isSameDay(date, message.getDate());
        }
        return false;
    }
}
