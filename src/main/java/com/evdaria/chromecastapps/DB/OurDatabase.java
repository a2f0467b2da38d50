package com.evdaria.chromecastapps.DB;

import com.evdaria.chromecastapps.UILApplication;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database: the SQLite file that is downloaded from the server on first run and
 * stored at getDatabasePath(manifest meta-data "DATABASE"). It has the tables APP_ARTICLE,
 * APP_CATEGORY and APP_ARTICLE_CATEGORY_NM (OurDatabase_Impl creates them when the file is
 * missing, and checks them otherwise).
 * <p>
 * How Room accepts the downloaded file: the file carries {@code PRAGMA user_version = 1} (the
 * version below) and a {@code room_master_table} row {@code (42, IDENTITY_HASH)}, so Room opens it
 * without migrating and finds the identity it expects. A file with another user_version needs a
 * migration and is refused; a file with another identity hash is refused too (IllegalStateException).
 * A file at version 1 without room_master_table is accepted only if its three tables have exactly
 * the columns of OurDatabase_Impl.onValidateSchema; Room then writes the room_master_table itself.
 * stubs/data/remote_db.sql is made this way.
 */
@Database(entities = {AppArticle.class}, version = OurDatabase.VERSION, exportSchema = false)
public abstract class OurDatabase extends RoomDatabase {
    public static final int VERSION = 1;

    /** The identity hash the downloaded file must carry in room_master_table (id 42). */
    public static final String IDENTITY_HASH = "0e31365db6f53cc57008fcb3e7e80d3b";

    private static volatile OurDatabase INSTANCE;

    public abstract AppArticleDao appArticleDao();

    /** One instance per process, opened on the file named by the "DATABASE" meta-data. */
    public static OurDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (OurDatabase.class) {
                if (INSTANCE == null) {
                    Context appContext = context.getApplicationContext();
                    INSTANCE = Room.databaseBuilder(appContext, OurDatabase.class, UILApplication.getMetadata(appContext, "DATABASE")).build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Opens the database file read-only and runs SQLite's quick_check on it. Throws
     * SQLiteCantOpenDatabaseException when the file is missing or can't be opened, and
     * SQLiteDatabaseCorruptException when it is not a database or the check finds damage.
     */
    public static void testCorrupted(Application application) {
        String path = application.getDatabasePath(UILApplication.getMetadata(application, "DATABASE")).getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        try {
            Cursor cursor = db.rawQuery("PRAGMA quick_check", null);
            try {
                String result = cursor.moveToFirst() ? cursor.getString(0) : null;
                if (!"ok".equals(result)) throw new SQLiteDatabaseCorruptException(result);
            } finally {
                cursor.close();
            }
        } finally {
            db.close();
        }
    }
}
