/*
 * Holds the database helper, connection, message DAO and an opened flag. close2 closes the helper
 * under the instance lock and always clears the flag.
 */
package app.channel.ops;

import android.database.sqlite.SQLiteOpenHelper;
import app.log.LogCategory;
import app.log.Logger2;
import db.DbConnection;
import db.MessageDao;
import sqlite.DbHelper;

public final class DbDataSource implements CacheSource {
    public DbHelper dbHelper;
    public boolean opened;
    public DbConnection database;
    public MessageDao messageDao;

    public final synchronized void close2() {
        Logger2.infoWithTag(LogCategory.DB, ">> DB::close()");
        SQLiteOpenHelper sQLiteOpenHelper = this.dbHelper;
        // With no helper set, nothing is closed, but opened still becomes false.
        if (sQLiteOpenHelper != null) {
            sQLiteOpenHelper.close();
        }
        this.opened = false;
    }
}
