/*
 * Adds contact, JID, upload and call tables for version 6. Each create uses IF NOT EXISTS, so a
 * table that already has the same name is left unchanged. `contact` is created before
 * `contact_jid`, whose rows are deleted along with their contact through ON DELETE CASCADE.
 * `upload` uses the same layout as in the version 4 step.
 */
package com.solvarel.db.util.migrations

import android.arch.persistence.room.migration.Migration
import com.solvarel.db.veonMigration as createMigration

fun migration5To6(): Migration = createMigration(5, 6) {
    execSQL("""
        CREATE TABLE IF NOT EXISTS `contact` (
            `lookupKey` TEXT NOT NULL,
            `displayName` TEXT NOT NULL,
            PRIMARY KEY(`lookupKey`)
        )
        """
    )

    // The composite key lets one contact hold several local URIs, each only once.
    execSQL("""
        CREATE TABLE IF NOT EXISTS `contact_jid` (
            `contactPhoneLookupFK` TEXT NOT NULL,
            `discoveryUri` TEXT,
            `localData` TEXT,
            `localUri` TEXT NOT NULL,
            `updateTime` INTEGER NOT NULL,
            PRIMARY KEY(`contactPhoneLookupFK`, `localUri`),
            FOREIGN KEY(`contactPhoneLookupFK`)
            REFERENCES `contact`(`lookupKey`) ON UPDATE NO ACTION ON DELETE CASCADE
        )
        """
    )

    // Both columns form the key, so one JID can have many seq values, but each pair can appear
    // only once.
    execSQL("""
        CREATE TABLE IF NOT EXISTS `jid_seq` (
            `jid` TEXT NOT NULL,
            `seq` TEXT NOT NULL,
            PRIMARY KEY(`jid`, `seq`)
        )
        """
    )

    execSQL("""
        CREATE TABLE IF NOT EXISTS `upload` (
            `upload_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            `state` TEXT NOT NULL,
            `local_path` TEXT NOT NULL,
            `content_type` TEXT NOT NULL,
            `upload_url` TEXT,
            `progress` INTEGER NOT NULL
        )
        """
    )

    // Both `start_time` and `end_time` are NOT NULL, so a call row can only be inserted once both
    // values are known.
    execSQL("""
        CREATE TABLE IF NOT EXISTS `calls` (
            `call_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            `start_time` INTEGER NOT NULL,
            `end_time` INTEGER NOT NULL,
            `response_type` TEXT NOT NULL,
            `media_type` TEXT NOT NULL,
            `responder` TEXT NOT NULL,
            `initiator` TEXT NOT NULL
        )
        """
    )
}
