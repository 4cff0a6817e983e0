package com.solvarel.repositories;

import com.solvarel.db.chat.entities.ConversationEntity;
import com.solvarel.repositories.entities.ConversationModel;

@kotlin.Metadata(d1 = "\0\f\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a\f\u0010\0\u001a\u00020\u0001*\u00020\u0002H\u0002\u00a8\u0006\u0003", d2 = {"toConversationModel", "Lcom/solvarel/repositories/entities/ConversationModel;", "Lcom/solvarel/db/chat/entities/ConversationEntity;", "app_exampleStoreRelease"})
public final class ConversationEntityMappingKt {
  public static final ConversationModel toConversationModel(ConversationEntity conversation) {
    return buildConversationModel(conversation);
  }

  //region implementation details

  private static final ConversationModel buildConversationModel(ConversationEntity conversation) {
    java.lang.String title;
    return new ConversationModel(
        conversation.getJid(),
        conversation.getThreadId(),
        (title = conversation.getSubject()) == null
            ? ""
            : title,
        conversation.isActive(),
        conversation.getCreatedTimestamp(),
        conversation.getClosedTimestamp(),
        conversation.getLastMessageTimestamp(),
        conversation.getUnreadCount(),
        conversation.getType(),
        conversation.getLastMessageText(),
        conversation.getWelcomeMessage()
    );
  }

  //endregion
}
