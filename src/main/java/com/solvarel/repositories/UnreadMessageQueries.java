package com.solvarel.repositories;

import com.solrevik.button.db.model.dao.ConversationItemDao;
import com.solrevik.button.db.model.dao.MessageItemDao;

public final class UnreadMessageQueries
{
  /**
   * Binds the excluded sender id first, then the conversation id. The status list must stay
   * identical to the one in the query below.
   */
  private static final String unreadCountByConversationSelect = "\n                    SELECT\n                        count(*)\n                    FROM\n                        MESSAGE_ITEM\n                    WHERE\n                        " + MessageItemDao.Properties.SenderId.columnName + " != ?\n                        AND " + MessageItemDao.Properties.ConversationId.columnName + " = ?\n                        AND " + MessageItemDao.Properties.Status.columnName + " in (5, 8, 9, 10)\n                    ";
  /**
   * Binds only the excluded sender id. The LEFT JOIN keeps messages without a conversation row,
   * and their NULL Active and Hidden values pass the filters, so they count. A row with Hidden = 1
   * excludes its messages.
   */
  private static final String unreadCountSelect = "\n                    SELECT\n                        count(*)\n                    FROM\n                        MESSAGE_ITEM as message\n                    LEFT JOIN\n                        CONVERSATION_ITEM as conversation\n                    ON\n                        conversation." + ConversationItemDao.Properties.Id.columnName + " = message." + MessageItemDao.Properties.ConversationId.columnName + "\n                    WHERE\n                        message." + MessageItemDao.Properties.SenderId.columnName + " != ?\n                        AND message." + MessageItemDao.Properties.Status.columnName + " in (5, 8, 9, 10)\n                        AND (conversation." + ConversationItemDao.Properties.Active.columnName + " IS NULL or conversation." + ConversationItemDao.Properties.Active.columnName + " = 1)\n                        AND (conversation." + ConversationItemDao.Properties.Hidden.columnName + " IS NULL or conversation." + ConversationItemDao.Properties.Hidden.columnName + " = 0)\n                    ";

  public static final String getUnreadCountSelect()
  {
    return unreadCountSelect;
  }

  public static final String getUnreadCountByConversationSelect()
  {
    return unreadCountByConversationSelect;
  }
}
