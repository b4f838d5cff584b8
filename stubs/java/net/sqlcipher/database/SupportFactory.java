/*
 * Stand-in for SQLCipher's SupportFactory (net.zetetic:android-database-sqlcipher). The served
 * library needs its native libsqlcipher, which cannot load on the JVM, so this factory hands every
 * open on to androidx.sqlite's FrameworkSQLiteOpenHelperFactory (plain framework SQLite). Plain
 * SQLite cannot encrypt: the passphrase is not applied and the database file is not
 * encrypted.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final FrameworkSQLiteOpenHelperFactory delegate = new FrameworkSQLiteOpenHelperFactory();

    public SupportFactory(byte[] passphrase) {
        // plain SQLite has no key: the passphrase is not used
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
