// Stand-in for the library SafeRoom (com.commonsware.cwac:saferoom), which no registry serves here.
// NO ENCRYPTION: SQLCipher is not available, so the database is opened through the framework's plain
// SQLite helper and the passphrase is only kept, not applied. Data written through it is NOT encrypted.
package com.commonsware.cwac.saferoom;

import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory;

/** A Room open-helper factory taking a passphrase, as SafeRoom's; opens the database unencrypted. */
public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {

    private final char[] passphrase;
    private final SupportSQLiteOpenHelper.Factory delegate = new FrameworkSQLiteOpenHelperFactory();

    public SafeHelperFactory(char[] passphrase) {
        this.passphrase = passphrase == null ? new char[0] : passphrase.clone();
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
