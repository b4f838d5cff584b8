/*
 * Wraps an AppDatabase_Impl as a no-argument supplier. Its result comes from one of two static
 * accessors on that database, chosen by the integer that is fixed when the supplier is built.
 */
package com.galnolio.core.datastore.db;

import app.function.Lambda0;

public final class AppDatabaseSupplier implements Lambda0 {
    public final int selector;
    public final AppDatabase_Impl database;

    public AppDatabaseSupplier(AppDatabase_Impl appDatabaseImpl, int selector) {
        this.selector = selector;
        this.database = appDatabaseImpl;
    }

    @Override
    public final Object invoke() {
        // selector picks which database accessor this supplier forwards to
        switch (this.selector) {
            case 0:
                return AppDatabase_Impl.c(this.database);
            // Any selector other than 0, including negative values, falls through to this
            // accessor.
            default:
                return AppDatabase_Impl.b(this.database);
        }
    }
}
