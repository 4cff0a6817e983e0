/*
 * Declares the Room database: the entity classes that make up its schema, the converters for
 * column types, one abstract getter per DAO for Room to implement, and an override of
 * clearAllTables that wipes a fixed list of tables. clearAllTables must run off the main thread,
 * and it compacts the file when no outer transaction is open.
 */
package com.solvarel.db

import android.arch.persistence.room.Database
import android.os.Build
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import com.solvarel.db.calls.CallEntity
import com.solvarel.db.calls.CallEntityDao
import com.solvarel.db.chat.ChatConverters
import com.solvarel.db.chat.dao.ConversationDao
import com.solvarel.db.chat.dao.DraftMessageDao
import com.solvarel.db.chat.dao.MessageDao
import com.solvarel.db.chat.entities.ConversationEntity
import com.solvarel.db.chat.entities.DraftMessageEntity
import com.solvarel.db.chat.entities.MessageEntity
import com.solvarel.db.chat.entities.OfficialAccountConversationEntity
import com.solvarel.db.contacts.dao.ContactsDao
import com.solvarel.db.contacts.dao.JidSeqDao
import com.solvarel.db.contacts.entities.ContactEntity
import com.solvarel.db.content.entities.LocalContentEntity
import com.solvarel.db.content.entities.LocalOfficialAccountEntity
import com.solvarel.db.content.entities.OfferPromoEntity
import com.solvarel.db.keyvalue.KeyValueDao
import com.solvarel.db.keyvalue.entities.KeyValue
import com.solvarel.db.m3.dao.M3EntityDao
import com.solvarel.db.m3.entities.M3ElementEntity
import com.solvarel.db.m3.entities.MultimediaMessage
import com.solvarel.db.m4.dao.M4PreviewsDao
import com.solvarel.db.m4.entities.M4PreviewEntity
import com.solvarel.db.m4.entities.MetaMultimediaMessage
import com.solvarel.db.multimedia.dao.BaseDao
import com.solvarel.db.multimedia.dao.ContentsDao
import com.solvarel.db.multimedia.dao.MultimediaMessageDao
import com.solvarel.db.multimedia.dao.OfferPromoDao
import com.solvarel.db.upload.UploadConverters
import com.solvarel.db.upload.UploadDao
import com.solvarel.db.upload.UploadEntity
import com.solvarel.db.vcard.VcardDao
import com.solvarel.db.vcard.VcardEntity

/**
 * The app's Room database, schema version 17. VeonDatabase_Impl holds the schema and builds the
 * DAOs; DatabaseModule opens it with the migrations from every older version.
 */
@Database(
    entities = [
        MultimediaMessage::class,
        M3ElementEntity::class,
        MetaMultimediaMessage::class,
        M4PreviewEntity::class,
        CallEntity::class,
        ConversationEntity::class,
        DraftMessageEntity::class,
        MessageEntity::class,
        OfficialAccountConversationEntity::class,
        LocalContentEntity::class,
        OfferPromoEntity::class,
        LocalOfficialAccountEntity::class,
        ContactEntity::class,
        VcardEntity::class,
        UploadEntity::class,
        KeyValue::class
    ],
    version = 17
)
/**
 * Converters registered on the database apply to every entity and DAO in it, so a column type
 * handled by either class needs no further annotation.
 */
@TypeConverters(ChatConverters::class, UploadConverters::class)
abstract class VeonDatabase : RoomDatabase() {

    /**
     * Room generates each getter's body, and the DAO it returns works on the tables of the
     * entities listed above.
     */
    abstract fun getM3EntityDao(): M3EntityDao

    abstract fun getM4PreviewsDao(): M4PreviewsDao

    abstract fun getCallEntityDao(): CallEntityDao

    abstract fun getMessageDao(): MessageDao

    abstract fun getDraftMessageDao(): DraftMessageDao

    abstract fun getConversationDao(): ConversationDao

    abstract fun getContentsDao(): ContentsDao

    abstract fun getOfferPromoDao(): OfferPromoDao

    /** Official accounts. */
    abstract fun getBaseDao(): BaseDao

    abstract fun getMultimediaMessageDao(): MultimediaMessageDao

    abstract fun getContactsDao(): ContactsDao

    abstract fun getJidSeqDao(): JidSeqDao

    abstract fun getVcardDao(): VcardDao

    abstract fun getUploadDao(): UploadDao

    abstract fun getKeyValueDao(): KeyValueDao

    /**
     * Deletes every row of every table in one transaction. Foreign keys are checked only at the
     * commit, so the order of the deletes does not matter.
     */
    override fun clearAllTables() {
        // Room throws here on the main thread unless main-thread queries were allowed when the
        // database was built.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        // From Lollipop (API 21) on, foreign-key checks are deferred to the commit; older versions
        // turn them off for the whole wipe instead.
        val supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        try {
            if (!supportsDeferForeignKeys) {
                // SQLite ignores a change to foreign_keys inside a transaction, so it is switched
                // off before beginTransaction.
                db.execSQL("PRAGMA foreign_keys = FALSE")
            }
            beginTransaction()
            if (supportsDeferForeignKeys) {
                // defer_foreign_keys resets at the end of each transaction, so it is set inside
                // this one.
                db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            }
            // Table names are quoted with backticks, and a table missing from TABLES keeps its
            // rows.
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            // Ending without setTransactionSuccessful, as after an exception in a delete, rolls
            // back every delete.
            endTransaction()
            if (!supportsDeferForeignKeys) {
                // Checks are turned back on even when the wipe failed.
                db.execSQL("PRAGMA foreign_keys = TRUE")
            }
            // A full checkpoint copies the write-ahead log into the main file, and the returned
            // cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM fails inside a transaction, so it is skipped while the caller still holds an
            // outer one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    private companion object {
        val TABLES = listOf(
            "multimedia_messages", "multimedia_message_elements", "meta_multimedia_messages",
            "meta_multimedia_message_previews", "calls", "conversations", "draft_messages", "messages",
            "official_account_conversation", "local_contents", "offer_promos", "local_official_accounts",
            "contacts", "jid_seq", "vcard", "upload", "keys_and_values"
        )
    }
}
