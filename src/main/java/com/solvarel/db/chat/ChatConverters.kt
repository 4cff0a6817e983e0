/*
 * Converts chat enums to and from the values Room stores in columns. Categories and message types
 * are stored as their enum names, and conversation types as their numeric value. Any stored value
 * that no branch matches throws IllegalArgumentException rather than falling back to a default.
 */
package com.solvarel.db.chat

import android.arch.persistence.room.TypeConverter
import com.solvarel.db.chat.entities.ConversationType
import com.solvarel.db.chat.entities.MessageModelCategory
import com.solvarel.db.chat.entities.MessageModelType

class ChatConverters {
    @TypeConverter
    fun stringToCategory(type: String?): MessageModelCategory? = when (type) {
        // A null category column reads back as a null category, but stringToType takes no nulls.
        null -> null
        MessageModelCategory.CATEGORY_TEXT.name -> MessageModelCategory.CATEGORY_TEXT
        MessageModelCategory.CATEGORY_MULTIMEDIA.name -> MessageModelCategory.CATEGORY_MULTIMEDIA
        else -> throw IllegalArgumentException("Cannot recognize category $type")
    }

    /**
     * The when must cover every constant, so adding a category forces a branch here, and
     * stringToCategory needs a matching branch or reading that row throws.
     */
    @TypeConverter
    fun categoryToString(type: MessageModelCategory): String = when (type) {
        MessageModelCategory.CATEGORY_TEXT -> MessageModelCategory.CATEGORY_TEXT.name
        MessageModelCategory.CATEGORY_MULTIMEDIA -> MessageModelCategory.CATEGORY_MULTIMEDIA.name
    }

    @TypeConverter
    fun stringToType(type: String): MessageModelType = when (type) {
        MessageModelType.TYPE_MESSAGE.name -> MessageModelType.TYPE_MESSAGE
        MessageModelType.TYPE_QUICK_RESPONSE.name -> MessageModelType.TYPE_QUICK_RESPONSE
        else -> throw IllegalArgumentException("Cannot recognize type $type")
    }

    @TypeConverter
    fun typeToString(type: MessageModelType): String = when (type) {
        MessageModelType.TYPE_MESSAGE -> MessageModelType.TYPE_MESSAGE.name
        MessageModelType.TYPE_QUICK_RESPONSE -> MessageModelType.TYPE_QUICK_RESPONSE.name
    }

    /**
     * The int is compared with each constant's value in order, so a constant whose value is shared
     * with an earlier one can never be read back.
     */
    @TypeConverter
    fun conversationTypeFromInt(type: Int): ConversationType =
        when (type) {
            ConversationType.CONVERSATION_TYPE_CWP.value -> ConversationType.CONVERSATION_TYPE_CWP
            ConversationType.CONVERSATION_TYPE_USER.value -> ConversationType.CONVERSATION_TYPE_USER
            ConversationType.CONVERSATION_TYPE_GROUP.value -> ConversationType.CONVERSATION_TYPE_GROUP
            ConversationType.CONVERSATION_TYPE_CWM.value -> ConversationType.CONVERSATION_TYPE_CWM
            else -> throw IllegalArgumentException("Unknown ConversationType for: $type")
        }

    @TypeConverter
    fun conversationTypeToInt(type: ConversationType): Int = type.value
}
