/*
 * Wires OurDatabase into Room. createOpenHelper builds a RoomOpenHelper whose delegate creates,
 * checks and opens the three tables, and hands it to the configured SQLite open-helper factory.
 * Room calls that delegate while it opens the file, and onOpen passes the connection back to
 * RoomDatabase. The same three table names appear in createAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table or column change has to be made in each
 * of them. appArticleDao lazily makes one AppArticleDao_Impl that all callers share.
 */
package com.evdaria.chromecastapps.DB;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of OurDatabase, written by hand in the form the Room 2.6.1 processor gives
 * (no annotation processor runs in this build). Room finds it by name from OurDatabase.class.
 * Besides APP_ARTICLE (the AppArticle entity) it owns the category tables that
 * getArticlesByCategory joins, APP_CATEGORY and APP_ARTICLE_CATEGORY_NM, which have no entity
 * class in this package. Every column is nullable, and ID is an INTEGER PRIMARY KEY AUTOINCREMENT
 * in each table, as in the downloaded file.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OurDatabase_Impl extends OurDatabase {
  // Volatile, so the unsynchronized first read in appArticleDao sees an instance that another
  // thread has fully published.
  private volatile AppArticleDao _appArticleDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper compares the identity hash passed after the delegate with room_master_table
    // each time it opens the file. Changing that hash, or the version given to the delegate, stops
    // files built with the old values from opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(OurDatabase.VERSION) {
      // Runs only for a file without tables (no download yet, user_version 0). A downloaded file
      // at user_version 1 is opened without it.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // CREATE TABLE IF NOT EXISTS leaves a table the file already has untouched, so only
        // missing tables get these definitions.
        db.execSQL("CREATE TABLE IF NOT EXISTS `APP_ARTICLE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `AUTHOR` TEXT, `CHECKED` INTEGER, `CONTENT` TEXT, `DATE` TEXT, `DESCRIPTION` TEXT, `GUID` TEXT, `LINK` TEXT, `PACKAGE_ID` TEXT, `YOUTUBE_ID` TEXT, `PUB_DATE` TEXT, `THUMBNAIL` TEXT, `TITLE` TEXT, `APP_TITLE` TEXT, `NOT_AVAILABLE_COUNTRIES` TEXT, `RATING` TEXT, `VERSION` TEXT, `IS_NEW` INTEGER, `DISABLED` INTEGER, `PLAYED_SECONDS` INTEGER, `TOTAL_SECONDS` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `APP_CATEGORY` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `NAME` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `APP_ARTICLE_CATEGORY_NM` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `APP_ARTICLEID` INTEGER, `APP_CATEGORYID` INTEGER)");
        // Once this row is written, later opens take the identity-hash check instead of the
        // column-by-column validation in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42 even when one is already there. The
        // hash is a compile-time constant, so it is spliced into the SQL text rather than bound.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + OurDatabase.IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // When Room drops tables for a destructive migration it runs createAllTables next.
        // room_master_table is not dropped here, and the INSERT OR REPLACE there refreshes its
        // row.
        db.execSQL("DROP TABLE IF EXISTS `APP_ARTICLE`");
        db.execSQL("DROP TABLE IF EXISTS `APP_CATEGORY`");
        db.execSQL("DROP TABLE IF EXISTS `APP_ARTICLE_CATEGORY_NM`");
        // Copied to a local, as in onCreate and onOpen. It is null when no RoomDatabase.Callback
        // was added to the builder, hence the check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs right after createAllTables for a newly created file, and not for a downloaded file
      // that is opened at its version.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the open connection for RoomDatabase's own query and transaction methods, then
        // sets up the InvalidationTracker's tracking state on this same connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Room calls this before it runs migrations and onPostMigrate after them. With no FTS
      // entities there are no sync triggers for onPostMigrate to recreate.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Used when the file has tables but no room_master_table: each table must have exactly
      // these columns (name, type affinity, nullability, primary key position) and no index.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // TableInfo.Column compares type affinity, not the declared text. For example, a column
        // declared VARCHAR(100) in the file still matches TEXT, while a column declared NOT NULL
        // fails because every column here expects notNull false.
        final HashMap<String, TableInfo.Column> _columnsAppArticle = new HashMap<String, TableInfo.Column>(21);
        _columnsAppArticle.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("AUTHOR", new TableInfo.Column("AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("CHECKED", new TableInfo.Column("CHECKED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("CONTENT", new TableInfo.Column("CONTENT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("DATE", new TableInfo.Column("DATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("GUID", new TableInfo.Column("GUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("LINK", new TableInfo.Column("LINK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("PACKAGE_ID", new TableInfo.Column("PACKAGE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("YOUTUBE_ID", new TableInfo.Column("YOUTUBE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("PUB_DATE", new TableInfo.Column("PUB_DATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("THUMBNAIL", new TableInfo.Column("THUMBNAIL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("APP_TITLE", new TableInfo.Column("APP_TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("NOT_AVAILABLE_COUNTRIES", new TableInfo.Column("NOT_AVAILABLE_COUNTRIES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("RATING", new TableInfo.Column("RATING", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("VERSION", new TableInfo.Column("VERSION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("IS_NEW", new TableInfo.Column("IS_NEW", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("DISABLED", new TableInfo.Column("DISABLED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("PLAYED_SECONDS", new TableInfo.Column("PLAYED_SECONDS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put("TOTAL_SECONDS", new TableInfo.Column("TOTAL_SECONDS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign-key set means that a REFERENCES clause on any column of the file's
        // table also fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppArticle = new TableInfo("APP_ARTICLE", _columnsAppArticle, _foreignKeysAppArticle, _indicesAppArticle);
        final TableInfo _existingAppArticle = TableInfo.read(db, "APP_ARTICLE");
        if (!_infoAppArticle.equals(_existingAppArticle)) {
          // Validation stops at the first table that does not match. RoomOpenHelper turns a false
          // result into an IllegalStateException that carries this expected/found text.
          return new RoomOpenHelper.ValidationResult(false, "APP_ARTICLE.\n"
                  + " Expected:\n" + _infoAppArticle + "\n"
                  + " Found:\n" + _existingAppArticle);
        }
        // Checked only after APP_ARTICLE has passed: an ID primary key plus a nullable NAME.
        final HashMap<String, TableInfo.Column> _columnsAppCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsAppCategory.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCategory.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppCategory = new TableInfo("APP_CATEGORY", _columnsAppCategory, _foreignKeysAppCategory, _indicesAppCategory);
        final TableInfo _existingAppCategory = TableInfo.read(db, "APP_CATEGORY");
        if (!_infoAppCategory.equals(_existingAppCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "APP_CATEGORY.\n"
                  + " Expected:\n" + _infoAppCategory + "\n"
                  + " Found:\n" + _existingAppCategory);
        }
        // APP_ARTICLEID and APP_CATEGORYID are plain nullable integers, with no foreign keys tying
        // them to the other two tables.
        final HashMap<String, TableInfo.Column> _columnsAppArticleCategoryNM = new HashMap<String, TableInfo.Column>(3);
        _columnsAppArticleCategoryNM.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticleCategoryNM.put("APP_ARTICLEID", new TableInfo.Column("APP_ARTICLEID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticleCategoryNM.put("APP_CATEGORYID", new TableInfo.Column("APP_CATEGORYID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppArticleCategoryNM = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppArticleCategoryNM = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppArticleCategoryNM = new TableInfo("APP_ARTICLE_CATEGORY_NM", _columnsAppArticleCategoryNM, _foreignKeysAppArticleCategoryNM, _indicesAppArticleCategoryNM);
        final TableInfo _existingAppArticleCategoryNM = TableInfo.read(db, "APP_ARTICLE_CATEGORY_NM");
        if (!_infoAppArticleCategoryNM.equals(_existingAppArticleCategoryNM)) {
          return new RoomOpenHelper.ValidationResult(false, "APP_ARTICLE_CATEGORY_NM.\n"
                  + " Expected:\n" + _infoAppArticleCategoryNM + "\n"
                  + " Found:\n" + _existingAppArticleCategoryNM);
        }
        // Reached only when all three tables match, which lets RoomOpenHelper go on opening the
        // file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, OurDatabase.IDENTITY_HASH);
    // The file name comes from the configuration, which carries the name given to
    // Room.databaseBuilder. The factory is the one the builder chose, by default the framework
    // SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps stay empty. Observers refresh only
    // after writes to the tables listed in this call, so a table left out of the list never
    // triggers them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "APP_ARTICLE", "APP_CATEGORY", "APP_ARTICLE_CATEGORY_NM");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because this
    // empties and vacuums the whole file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together, or, if an exception is thrown, none of them does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `APP_ARTICLE`");
      _db.execSQL("DELETE FROM `APP_CATEGORY`");
      _db.execSQL("DELETE FROM `APP_ARTICLE_CATEGORY_NM`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file
      // so VACUUM can shrink it. VACUUM runs only when no outer transaction is still open, because
      // SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO to the type converters that AppArticleDao_Impl reports it needs. Room checks
    // that the builder supplies each of them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppArticleDao.class, AppArticleDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migrations, so this set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty for the same reason: no auto-migration specs exist.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AppArticleDao appArticleDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
    // check inside synchronized stops two threads from each creating an instance.
    if (_appArticleDao != null) {
      return _appArticleDao;
    } else {
      synchronized(this) {
        if(_appArticleDao == null) {
          _appArticleDao = new AppArticleDao_Impl(this);
        }
        return _appArticleDao;
      }
    }
  }
}
