/*
 * Content provider that answers search suggestion queries. The last URI path segment is the search
 * text. Contacts matching it are fetched by blocking on ContactsService, and each becomes a row of
 * id, display text, shortcut id and intent data id in a MatrixCursor. The service is injected
 * lazily on the first query, because onCreate does no work. Inserts, updates, deletes and getType
 * return empty results.
 */
package com.solvarel.spotlight;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.solvarel.di.VeonDagger;
import com.solvarel.spotlight.ContactsService.Contact;

import java.util.Set;

public class SearchProvider extends ContentProvider {

    private static final String[] COLUMNS = {
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_SHORTCUT_ID,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID
    };

    /**
     * volatile so that a thread passing the unlocked null check in ensureInjected sees a fully
     * published service.
     */
    volatile ContactsService contactsService;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ensureInjected();

        // Example: a path ending in /ann gives the predicate ann. A URI with no path segments
        // gives null, and getContactsMatching then throws.
        String predicate = uri.getLastPathSegment();
        // The 1 is only an initial row capacity; the cursor grows as rows are added.
        MatrixCursor result = new MatrixCursor(COLUMNS, 1);

        // Blocks the calling thread until the matching set is read; an error from the store is
        // rethrown here.
        Set<Contact> contacts = contactsService
                .getContactsMatching(predicate)
                .toBlocking()
                .value();

        for (Contact contact : contacts) {
            // Values must stay in COLUMNS order. The contact id fills both _ID and the intent data
            // id, so a chosen suggestion carries the id; the shortcut column gets a fixed string.
            Object[] columnValues = {
                    contact.getId(),
                    contact.getName(),
                    "_-1",
                    contact.getId()
            };

            result.addRow(columnValues);
        }

        return result;
    }

    // Injects dependencies lazily on the first query, guarded by double-checked locking
    private void ensureInjected() {

        // The outer check skips locking once injected, and the inner check stops two racing
        // threads from injecting twice.
        if (contactsService == null) {
            synchronized (this) {
                if (contactsService == null) {
                    VeonDagger.getInstance(getContext()).get(AppIndexingComponent.class).inject(this);
                }
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Writes change nothing and report zero affected rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
