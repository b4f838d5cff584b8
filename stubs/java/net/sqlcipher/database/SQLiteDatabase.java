/*
 * Stand-in for SQLCipher's SQLiteDatabase (net.zetetic:android-database-sqlcipher), holding only
 * loadLibs(Context), the one member the app calls. The real method loads the native libsqlcipher,
 * which cannot load on the JVM; here the plain framework SQLite needs nothing loaded (see
 * SupportFactory: the passphrase cannot encrypt plain SQLite).
 */
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {
    private SQLiteDatabase() {
    }

    public static void loadLibs(Context context) {
        // nothing to load: the framework's SQLite is always present
    }
}
