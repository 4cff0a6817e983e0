package com.solvarel.chat.details.support.messages;

import com.solvarel.common.text.DateExtensionsKt;
import com.solvarel.repositories.entities.Message;

import java.util.Date;

import kotlin.i;

@i(a = "\0\u0012\n\0\n\u0002\u0010\u000b\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a\u0016\u0010\0\u001a\u00020\u0001*\u00020\u00022\b\u0010\u0003\u001a\u0004\u0018\u00010\u0004H\u0002\u00a8\u0006\u0005", b = {
	"isSameDay",
	"",
	"Lcom/solvarel/repositories/entities/Message;",
	"date",
	"Ljava/util/Date;",
	"app_veonRussiaStoreRelease"
})
public final class MessageDateUtilsKt {
    private static final boolean isSameDay(Message message, Date date) {
        if (date != null) {
            return DateExtensionsKt.isSameDay(date, message.getDate());
        }
        return false;
    }
}
