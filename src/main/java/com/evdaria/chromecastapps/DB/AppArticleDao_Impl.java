/*
 * Maps AppArticle objects to and from rows of the APP_ARTICLE table through a RoomDatabase,
 * implementing the AppArticleDao interface. Writes go through an insertion adapter or one of four
 * reusable UPDATE/DELETE statements, and each write runs inside its own transaction. Reads acquire
 * a pooled query, bind their arguments, walk a Cursor and copy each of the 21 columns into a fresh
 * AppArticle. Column order in the INSERT and the bind indices must stay in step, and Booleans are
 * stored as 1, 0 or NULL and read back as true for non-zero, false for zero, or null. Every method
 * runs synchronously on the calling thread and returns only after its database work has finished.
 */
package com.evdaria.chromecastapps.DB;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no mutable state of its own. The database handle, the insertion adapter and the four
 * update statements are all fixed at construction and shared by every call. Each read method
 * allocates and releases its own query object per call, so nothing from one read carries over into
 * the next.
 */
public final class AppArticleDao_Impl implements AppArticleDao {
  /**
   * Database handle used for transactions, queries and the calling-context check; every statement
   * and adapter below is bound to this same instance, so the writes and reads here all act on one
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE once and rebinds it for each entity; insert() is its only user
   * in this class and wraps every use in a transaction.
   */
  private final EntityInsertionAdapter<AppArticle> __insertionAdapterOfAppArticle;

  /**
   * Reusable UPDATE that flags rows with a given LINK as new; updateAsNewArticle acquires it
   * before each run and releases it afterwards so the compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAsNewArticle;

  /**
   * Reusable UPDATE that clears IS_NEW on all but the three rows with the latest DATE; it has no
   * placeholders, so nothing is bound between acquire and execute.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveNewTagsExcess;

  /**
   * Reusable UPDATE that sets DISABLED to 1 by GUID; rows changed by it then drop out of every
   * read in this class that filters on DISABLED != 1.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkArticleAsDisabled;

  /**
   * Reusable DELETE that keeps one row per GUID; after it has run, findByGuid returns at most one
   * row for any GUID.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveDuplicates;

  /**
   * Only builds the adapter and statement objects; no SQL is compiled or executed here. Each
   * statement's text comes from its createQuery() and is compiled when that statement is first
   * acquired, so an error in the SQL text shows up on the first call of the matching method rather
   * than at construction.
   */
  public AppArticleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppArticle = new EntityInsertionAdapter<AppArticle>(__db) {
      @Override
      public String createQuery() {
        // The 21 column names appear in the same order as the bind indices 1 to 21 in bind();
        // adding, removing or reordering a column needs the same change in both places. With OR
        // REPLACE, a new row that collides with an existing one on a uniqueness constraint
        // replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `APP_ARTICLE` (`ID`,`AUTHOR`,`CHECKED`,`CONTENT`,`DATE`,`DESCRIPTION`,`GUID`,`LINK`,`PACKAGE_ID`,`YOUTUBE_ID`,`PUB_DATE`,`THUMBNAIL`,`TITLE`,`APP_TITLE`,`NOT_AVAILABLE_COUNTRIES`,`RATING`,`VERSION`,`IS_NEW`,`DISABLED`,`PLAYED_SECONDS`,`TOTAL_SECONDS`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppArticle value) {
        // A null id is bound as NULL rather than skipped, so the ID placeholder still receives a
        // value; what the table then stores for it is up to its column definition.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.author == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.author);
        }
        final Integer _tmp;
        // Boolean is turned into an Integer first: true gives 1, false gives 0 and null stays null
        // so the NULL branch below runs. Example: checked = Boolean.FALSE binds 0 at index 3.
        _tmp = value.checked == null ? null : (value.checked ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        if (value.date == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.date);
        }
        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
        if (value.guid == null) {
          stmt.bindNull(7);
        } else {
          // GUID at index 7 is the key used by markArticleAsDisabled, removeDuplicates, findByGuid
          // and getArticlesFromGuidList, so its exact text decides which rows those methods treat
          // as the same article.
          stmt.bindString(7, value.guid);
        }
        if (value.link == null) {
          stmt.bindNull(8);
        } else {
          // LINK at index 8 is what updateAsNewArticle and getArticleByLink match on, by exact
          // text equality.
          stmt.bindString(8, value.link);
        }
        if (value.packageId == null) {
          stmt.bindNull(9);
        } else {
          // PACKAGE_ID at index 9 is matched by getArticlesFromPackageIdList and searched by
          // getArticlesBySearchString.
          stmt.bindString(9, value.packageId);
        }
        if (value.youtubeId == null) {
          stmt.bindNull(10);
        } else {
          // YOUTUBE_ID at index 10 is the key for getArticleByYoutubeId.
          stmt.bindString(10, value.youtubeId);
        }
        if (value.pubDate == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.pubDate);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.thumbnail);
        }
        if (value.title == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.title);
        }
        if (value.appTitle == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.appTitle);
        }
        if (value.notAvailableCountries == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.notAvailableCountries);
        }
        if (value.rating == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.rating);
        }
        if (value.version == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.version);
        }
        final Integer _tmp_1;
        // Same 1/0/NULL encoding for isNew at index 18; the value bound here is only the starting
        // state, since updateAsNewArticle and removeNewTagsExcess can overwrite this column in
        // place.
        _tmp_1 = value.isNew == null ? null : (value.isNew ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        final Integer _tmp_2;
        // DISABLED at index 19 uses the same encoding. A row stored with NULL here, not only one
        // with 1, stays out of every query that filters on DISABLED != 1, because NULL != 1 is not
        // true in SQL.
        _tmp_2 = value.disabled == null ? null : (value.disabled ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_2);
        }
        // playedSeconds and totalSeconds are bound with bindLong, which widens the value; the read
        // methods fetch them back with getInt.
        if (value.playedSeconds == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.playedSeconds);
        }
        if (value.totalSeconds == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.totalSeconds);
        }
      }
    };
    this.__preparedStmtOfUpdateAsNewArticle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets IS_NEW and refreshes DATE for every row whose LINK equals the second argument,
        // while PUB_DATE takes the first. datetime('now') writes the current UTC time as
        // YYYY-MM-DD HH:MM:SS text; among DATE values in that same form, text order is time order,
        // so ORDER BY DATE DESC then places the updated row first.
        final String _query = "UPDATE APP_ARTICLE SET IS_NEW = 1, DATE = datetime('now'), PUB_DATE = ? WHERE LINK = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveNewTagsExcess = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears IS_NEW on every row outside the three with the latest DATE; those three are left
        // as they are, not set to 1. Example: five rows with dates D5 > D4 > D3 > D2 > D1 keep
        // their IS_NEW on D5, D4 and D3, and D2 and D1 get 0. The subquery ranks disabled rows
        // too, and rows with a NULL DATE sort last under DESC.
        final String _query = "UPDATE APP_ARTICLE SET IS_NEW = 0 WHERE ID NOT IN (SELECT ID FROM APP_ARTICLE ORDER BY DATE  DESC LIMIT 3)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkArticleAsDisabled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags every row carrying the given GUID, duplicates included; a null GUID changes no row
        // because GUID = NULL is never true.
        final String _query = "UPDATE APP_ARTICLE SET DISABLED=1 WHERE GUID=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveDuplicates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Within each GUID group only the row with the smallest rowid survives. Example: rows with
        // rowid 3, 7 and 9 all holding GUID g leave only rowid 3. GROUP BY places all NULL GUIDs
        // in one group, so at most one NULL-GUID row remains.
        final String _query = "DELETE FROM APP_ARTICLE  WHERE rowid NOT IN (SELECT MIN(rowid) FROM APP_ARTICLE GROUP BY GUID)";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every AppArticle field is stored and loaded through the explicit
   * conversions written out in bind() and the read loops, so no type converters have to be
   * supplied.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final AppArticle article) {
    // Room's check that this blocking call is not being made from within a coroutine-based
    // transaction; it throws instead of running in that case. Every other method in this class
    // starts with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAppArticle.insertAndReturnId(article);
      // Marks success only after the insert has returned, so endTransaction commits; without this
      // call endTransaction would roll the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure, so the transaction begun above is closed in both cases and
      // the database is not left inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void updateAsNewArticle(final String pubDate, final String link) {
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the compiled statement; it is paired with release() in the finally block
    // so a later call can reuse it instead of compiling a new one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAsNewArticle.acquire();
    int _argIndex = 1;
    // Index 1 is PUB_DATE and index 2 is LINK, matching the order of the ? marks in the SQL text;
    // swapping them would write the link into PUB_DATE.
    if (pubDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pubDate);
    }
    _argIndex = 2;
    // A null link binds NULL, and LINK = NULL is never true, so the update touches no row.
    if (link == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, link);
    }
    // The transaction begins only after both arguments are bound, so the transaction covers just
    // the UPDATE itself.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, but the count is dropped and the
      // method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement stays held for the whole write; releasing
      // it makes it available to the next call.
      __preparedStmtOfUpdateAsNewArticle.release(_stmt);
    }
  }

  @Override
  public void removeNewTagsExcess() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveNewTagsExcess.acquire();
    __db.beginTransaction();
    try {
      // A failure here skips setTransactionSuccessful, so endTransaction rolls back and no row is
      // half-updated.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveNewTagsExcess.release(_stmt);
    }
  }

  @Override
  public void markArticleAsDisabled(final String articleGuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkArticleAsDisabled.acquire();
    int _argIndex = 1;
    // Index 1 is the only placeholder, the GUID; null binds NULL and the update then matches no
    // row.
    if (articleGuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, articleGuid);
    }
    __db.beginTransaction();
    try {
      // All rows sharing the GUID are updated by this single statement, so within the transaction
      // they change together or not at all.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkArticleAsDisabled.release(_stmt);
    }
  }

  @Override
  public void removeDuplicates() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDuplicates.acquire();
    __db.beginTransaction();
    try {
      // The DELETE and its subquery run as one statement, so the MIN(rowid) per GUID is worked out
      // before any row is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveDuplicates.release(_stmt);
    }
  }

  @Override
  public List<AppArticle> getAllArticles() {
    // DISABLED != 1 also drops rows whose DISABLED is NULL, because NULL compared with 1 yields
    // NULL, which WHERE treats as false. DATE is compared as text, so the order is chronological
    // only while all values share one sortable format.
    final String _sql = "SELECT * FROM APP_ARTICLE WHERE DISABLED != 1 ORDER BY DATE DESC";
    // acquire() takes a pooled query object sized for zero arguments; release() in the finally
    // block hands it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor
    // stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up once by name before the loop; getColumnIndexOrThrow
      // throws if a name is missing from the result, so a renamed column fails here instead of
      // yielding wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECKED");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GUID");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PACKAGE_ID");
      final int _cursorIndexOfYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "YOUTUBE_ID");
      final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PUB_DATE");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_TITLE");
      final int _cursorIndexOfNotAvailableCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "NOT_AVAILABLE_COUNTRIES");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "RATING");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NEW");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "DISABLED");
      final int _cursorIndexOfPlayedSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAYED_SECONDS");
      final int _cursorIndexOfTotalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_SECONDS");
      // Pre-sizes the list to the row count so the loop does not regrow it; a count of zero gives
      // an empty list.
      final List<AppArticle> _result = new ArrayList<AppArticle>(_cursor.getCount());
      // moveToNext starts before the first row, so the body runs once per row and never on an
      // empty result.
      while(_cursor.moveToNext()) {
        final AppArticle _item;
        _item = new AppArticle();
        // Each column is checked for NULL before reading, so a NULL ID stays a null Long instead
        // of whatever getLong yields for a NULL column.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _item.author = null;
        } else {
          _item.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        // Booleans come back through an Integer so NULL survives: NULL gives null, 0 gives false
        // and any other value gives true. Example: a stored 1 becomes Boolean.TRUE, and a stored 2
        // would as well.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfChecked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfChecked);
        }
        _item.checked = _tmp == null ? null : _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        // DATE comes back as the stored text, for example in the YYYY-MM-DD HH:MM:SS form written
        // by updateAsNewArticle; no parsing happens here.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _item.guid = null;
        } else {
          _item.guid = _cursor.getString(_cursorIndexOfGuid);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _item.link = null;
        } else {
          _item.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _item.packageId = null;
        } else {
          _item.packageId = _cursor.getString(_cursorIndexOfPackageId);
        }
        if (_cursor.isNull(_cursorIndexOfYoutubeId)) {
          _item.youtubeId = null;
        } else {
          _item.youtubeId = _cursor.getString(_cursorIndexOfYoutubeId);
        }
        if (_cursor.isNull(_cursorIndexOfPubDate)) {
          _item.pubDate = null;
        } else {
          _item.pubDate = _cursor.getString(_cursorIndexOfPubDate);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item.thumbnail = null;
        } else {
          _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAppTitle)) {
          _item.appTitle = null;
        } else {
          _item.appTitle = _cursor.getString(_cursorIndexOfAppTitle);
        }
        if (_cursor.isNull(_cursorIndexOfNotAvailableCountries)) {
          _item.notAvailableCountries = null;
        } else {
          _item.notAvailableCountries = _cursor.getString(_cursorIndexOfNotAvailableCountries);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item.rating = null;
        } else {
          _item.rating = _cursor.getString(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _item.version = null;
        } else {
          _item.version = _cursor.getString(_cursorIndexOfVersion);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        }
        // IS_NEW decodes the same way; rows cleared by removeNewTagsExcess read back as false, and
        // rows it skipped keep the value they had.
        _item.isNew = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDisabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
        }
        // The WHERE clause already excluded rows holding 1 or NULL, so this reads as false unless
        // some other non-zero value was stored.
        _item.disabled = _tmp_2 == null ? null : _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfPlayedSeconds)) {
          _item.playedSeconds = null;
        } else {
          // The seconds columns are read with getInt to fill int-sized fields; bind() widened them
          // to long on the way in, so a value written through this class makes the round trip
          // unchanged.
          _item.playedSeconds = _cursor.getInt(_cursorIndexOfPlayedSeconds);
        }
        if (_cursor.isNull(_cursorIndexOfTotalSeconds)) {
          _item.totalSeconds = null;
        } else {
          _item.totalSeconds = _cursor.getInt(_cursorIndexOfTotalSeconds);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even when a column lookup throws, so the
      // cursor is not leaked and the pooled query goes back for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AppArticle getArticleByLink(final String link) {
    final String _sql = "SELECT * FROM APP_ARTICLE WHERE LINK = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null binds NULL, which LINK = ? never matches, so a null link gives a null result.
    if (link == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, link);
    }
    __db.assertNotSuspendingTransaction();
    // The query is run only after the argument is bound, because the bound value is part of the
    // statement DBUtil executes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECKED");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GUID");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PACKAGE_ID");
      final int _cursorIndexOfYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "YOUTUBE_ID");
      final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PUB_DATE");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_TITLE");
      final int _cursorIndexOfNotAvailableCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "NOT_AVAILABLE_COUNTRIES");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "RATING");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NEW");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "DISABLED");
      final int _cursorIndexOfPlayedSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAYED_SECONDS");
      final int _cursorIndexOfTotalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_SECONDS");
      final AppArticle _result;
      // The three Boolean temporaries are declared once, outside the if, since this method decodes
      // at most one row and each is assigned exactly once on the found path.
      final Integer _tmp;
      final Integer _tmp_1;
      final Integer _tmp_2;
      // moveToFirst returns false on an empty result and sends control to the null branch; any
      // rows after the first are ignored.
      if(_cursor.moveToFirst()) {
        _result = new AppArticle();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _result.author = null;
        } else {
          _result.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfChecked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfChecked);
        }
        _result.checked = _tmp == null ? null : _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _result.date = null;
        } else {
          _result.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _result.guid = null;
        } else {
          _result.guid = _cursor.getString(_cursorIndexOfGuid);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _result.link = null;
        } else {
          _result.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _result.packageId = null;
        } else {
          _result.packageId = _cursor.getString(_cursorIndexOfPackageId);
        }
        if (_cursor.isNull(_cursorIndexOfYoutubeId)) {
          _result.youtubeId = null;
        } else {
          _result.youtubeId = _cursor.getString(_cursorIndexOfYoutubeId);
        }
        if (_cursor.isNull(_cursorIndexOfPubDate)) {
          _result.pubDate = null;
        } else {
          _result.pubDate = _cursor.getString(_cursorIndexOfPubDate);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _result.thumbnail = null;
        } else {
          _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAppTitle)) {
          _result.appTitle = null;
        } else {
          _result.appTitle = _cursor.getString(_cursorIndexOfAppTitle);
        }
        if (_cursor.isNull(_cursorIndexOfNotAvailableCountries)) {
          _result.notAvailableCountries = null;
        } else {
          _result.notAvailableCountries = _cursor.getString(_cursorIndexOfNotAvailableCountries);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _result.rating = null;
        } else {
          _result.rating = _cursor.getString(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _result.version = null;
        } else {
          _result.version = _cursor.getString(_cursorIndexOfVersion);
        }
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        }
        _result.isNew = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfDisabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
        }
        _result.disabled = _tmp_2 == null ? null : _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfPlayedSeconds)) {
          _result.playedSeconds = null;
        } else {
          _result.playedSeconds = _cursor.getInt(_cursorIndexOfPlayedSeconds);
        }
        if (_cursor.isNull(_cursorIndexOfTotalSeconds)) {
          _result.totalSeconds = null;
        } else {
          _result.totalSeconds = _cursor.getInt(_cursorIndexOfTotalSeconds);
        }
      } else {
        // No matching row gives null, not an exception, so callers have to check the return value.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AppArticle getArticleByYoutubeId(final String ytId) {
    final String _sql = "SELECT * FROM APP_ARTICLE WHERE YOUTUBE_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ytId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ytId);
    }
    __db.assertNotSuspendingTransaction();
    // No ORDER BY is applied, so if several rows share one YouTube ID, the row decoded below is
    // whichever SQLite returns first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECKED");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GUID");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PACKAGE_ID");
      final int _cursorIndexOfYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "YOUTUBE_ID");
      final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PUB_DATE");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_TITLE");
      final int _cursorIndexOfNotAvailableCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "NOT_AVAILABLE_COUNTRIES");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "RATING");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NEW");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "DISABLED");
      final int _cursorIndexOfPlayedSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAYED_SECONDS");
      final int _cursorIndexOfTotalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_SECONDS");
      final AppArticle _result;
      final Integer _tmp;
      final Integer _tmp_1;
      final Integer _tmp_2;
      // Only the first row is decoded; the cursor is closed in the finally block even when it
      // holds more.
      if(_cursor.moveToFirst()) {
        _result = new AppArticle();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _result.author = null;
        } else {
          _result.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfChecked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfChecked);
        }
        _result.checked = _tmp == null ? null : _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _result.date = null;
        } else {
          _result.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _result.guid = null;
        } else {
          _result.guid = _cursor.getString(_cursorIndexOfGuid);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _result.link = null;
        } else {
          _result.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _result.packageId = null;
        } else {
          _result.packageId = _cursor.getString(_cursorIndexOfPackageId);
        }
        if (_cursor.isNull(_cursorIndexOfYoutubeId)) {
          _result.youtubeId = null;
        } else {
          _result.youtubeId = _cursor.getString(_cursorIndexOfYoutubeId);
        }
        if (_cursor.isNull(_cursorIndexOfPubDate)) {
          _result.pubDate = null;
        } else {
          _result.pubDate = _cursor.getString(_cursorIndexOfPubDate);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _result.thumbnail = null;
        } else {
          _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAppTitle)) {
          _result.appTitle = null;
        } else {
          _result.appTitle = _cursor.getString(_cursorIndexOfAppTitle);
        }
        if (_cursor.isNull(_cursorIndexOfNotAvailableCountries)) {
          _result.notAvailableCountries = null;
        } else {
          _result.notAvailableCountries = _cursor.getString(_cursorIndexOfNotAvailableCountries);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _result.rating = null;
        } else {
          _result.rating = _cursor.getString(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _result.version = null;
        } else {
          _result.version = _cursor.getString(_cursorIndexOfVersion);
        }
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        }
        _result.isNew = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfDisabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
        }
        _result.disabled = _tmp_2 == null ? null : _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfPlayedSeconds)) {
          _result.playedSeconds = null;
        } else {
          _result.playedSeconds = _cursor.getInt(_cursorIndexOfPlayedSeconds);
        }
        if (_cursor.isNull(_cursorIndexOfTotalSeconds)) {
          _result.totalSeconds = null;
        } else {
          _result.totalSeconds = _cursor.getInt(_cursorIndexOfTotalSeconds);
        }
      } else {
        // No row matched, so the method returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppArticle> findByGuid(final String articleGuid) {
    final String _sql = "SELECT * FROM APP_ARTICLE WHERE GUID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (articleGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, articleGuid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs outside any transaction; a concurrent write through another method lands either before
    // or after this read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECKED");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GUID");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PACKAGE_ID");
      final int _cursorIndexOfYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "YOUTUBE_ID");
      final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PUB_DATE");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_TITLE");
      final int _cursorIndexOfNotAvailableCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "NOT_AVAILABLE_COUNTRIES");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "RATING");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NEW");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "DISABLED");
      final int _cursorIndexOfPlayedSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAYED_SECONDS");
      final int _cursorIndexOfTotalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_SECONDS");
      // Sized from the row count; more than one entry here means the same GUID was stored more
      // than once.
      final List<AppArticle> _result = new ArrayList<AppArticle>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppArticle _item;
        _item = new AppArticle();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _item.author = null;
        } else {
          _item.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfChecked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfChecked);
        }
        _item.checked = _tmp == null ? null : _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _item.guid = null;
        } else {
          _item.guid = _cursor.getString(_cursorIndexOfGuid);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _item.link = null;
        } else {
          _item.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _item.packageId = null;
        } else {
          _item.packageId = _cursor.getString(_cursorIndexOfPackageId);
        }
        if (_cursor.isNull(_cursorIndexOfYoutubeId)) {
          _item.youtubeId = null;
        } else {
          _item.youtubeId = _cursor.getString(_cursorIndexOfYoutubeId);
        }
        if (_cursor.isNull(_cursorIndexOfPubDate)) {
          _item.pubDate = null;
        } else {
          _item.pubDate = _cursor.getString(_cursorIndexOfPubDate);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item.thumbnail = null;
        } else {
          _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAppTitle)) {
          _item.appTitle = null;
        } else {
          _item.appTitle = _cursor.getString(_cursorIndexOfAppTitle);
        }
        if (_cursor.isNull(_cursorIndexOfNotAvailableCountries)) {
          _item.notAvailableCountries = null;
        } else {
          _item.notAvailableCountries = _cursor.getString(_cursorIndexOfNotAvailableCountries);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item.rating = null;
        } else {
          _item.rating = _cursor.getString(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _item.version = null;
        } else {
          _item.version = _cursor.getString(_cursorIndexOfVersion);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        }
        _item.isNew = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDisabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
        }
        _item.disabled = _tmp_2 == null ? null : _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfPlayedSeconds)) {
          _item.playedSeconds = null;
        } else {
          _item.playedSeconds = _cursor.getInt(_cursorIndexOfPlayedSeconds);
        }
        if (_cursor.isNull(_cursorIndexOfTotalSeconds)) {
          _item.totalSeconds = null;
        } else {
          _item.totalSeconds = _cursor.getInt(_cursorIndexOfTotalSeconds);
        }
        _result.add(_item);
      }
      // The list is built fresh per call, so callers may modify it without affecting other calls.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppArticle> getArticlesFromIdList(final List<Long> articleIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM APP_ARTICLE WHERE DISABLED != 1 AND ID in (");
    final int _inputSize = articleIds.size();
    // appendPlaceholders writes one ? per element, separated by commas. Example: IDs 4, 9 and 12
    // give 'ID in (?,?,?)' and a statement expecting three arguments, bound 4, 9 and 12 at indices
    // 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY APP_TITLE ASC, TITLE ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count has to equal the number of ? marks written above, since acquire sizes the
    // argument slots from it.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in the list's iteration order, starting at index 1. A null element binds NULL, which
    // matches no ID, and a repeated ID still returns its row once because IN only tests
    // membership.
    for (Long _item : articleIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECKED");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GUID");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PACKAGE_ID");
      final int _cursorIndexOfYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "YOUTUBE_ID");
      final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PUB_DATE");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_TITLE");
      final int _cursorIndexOfNotAvailableCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "NOT_AVAILABLE_COUNTRIES");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "RATING");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NEW");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "DISABLED");
      final int _cursorIndexOfPlayedSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAYED_SECONDS");
      final int _cursorIndexOfTotalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_SECONDS");
      final List<AppArticle> _result = new ArrayList<AppArticle>(_cursor.getCount());
      // Rows arrive ordered by APP_TITLE then TITLE, not in the order of articleIds; a NULL
      // APP_TITLE sorts before any text under ASC.
      while(_cursor.moveToNext()) {
        final AppArticle _item_1;
        _item_1 = new AppArticle();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _item_1.author = null;
        } else {
          _item_1.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfChecked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfChecked);
        }
        _item_1.checked = _tmp == null ? null : _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item_1.content = null;
        } else {
          _item_1.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item_1.date = null;
        } else {
          _item_1.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item_1.description = null;
        } else {
          _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _item_1.guid = null;
        } else {
          _item_1.guid = _cursor.getString(_cursorIndexOfGuid);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _item_1.link = null;
        } else {
          _item_1.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _item_1.packageId = null;
        } else {
          _item_1.packageId = _cursor.getString(_cursorIndexOfPackageId);
        }
        if (_cursor.isNull(_cursorIndexOfYoutubeId)) {
          _item_1.youtubeId = null;
        } else {
          _item_1.youtubeId = _cursor.getString(_cursorIndexOfYoutubeId);
        }
        if (_cursor.isNull(_cursorIndexOfPubDate)) {
          _item_1.pubDate = null;
        } else {
          _item_1.pubDate = _cursor.getString(_cursorIndexOfPubDate);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item_1.thumbnail = null;
        } else {
          _item_1.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item_1.title = null;
        } else {
          _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAppTitle)) {
          _item_1.appTitle = null;
        } else {
          _item_1.appTitle = _cursor.getString(_cursorIndexOfAppTitle);
        }
        if (_cursor.isNull(_cursorIndexOfNotAvailableCountries)) {
          _item_1.notAvailableCountries = null;
        } else {
          _item_1.notAvailableCountries = _cursor.getString(_cursorIndexOfNotAvailableCountries);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item_1.rating = null;
        } else {
          _item_1.rating = _cursor.getString(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _item_1.version = null;
        } else {
          _item_1.version = _cursor.getString(_cursorIndexOfVersion);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        }
        _item_1.isNew = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDisabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
        }
        _item_1.disabled = _tmp_2 == null ? null : _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfPlayedSeconds)) {
          _item_1.playedSeconds = null;
        } else {
          _item_1.playedSeconds = _cursor.getInt(_cursorIndexOfPlayedSeconds);
        }
        if (_cursor.isNull(_cursorIndexOfTotalSeconds)) {
          _item_1.totalSeconds = null;
        } else {
          _item_1.totalSeconds = _cursor.getInt(_cursorIndexOfTotalSeconds);
        }
        _result.add(_item_1);
      }
      // Empty when no listed ID exists or every listed article is disabled.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppArticle> getArticlesFromGuidList(final List<String> articleGuids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM APP_ARTICLE WHERE DISABLED != 1 AND GUID in (");
    final int _inputSize = articleGuids.size();
    // For two GUIDs the statement reads '... GUID in (?,?) ORDER BY APP_TITLE ASC, TITLE ASC' and
    // expects two bound strings.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY APP_TITLE ASC, TITLE ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each GUID is bound as text at the next index; a null entry binds NULL and matches no row.
    for (String _item : articleGuids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECKED");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GUID");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PACKAGE_ID");
      final int _cursorIndexOfYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "YOUTUBE_ID");
      final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PUB_DATE");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_TITLE");
      final int _cursorIndexOfNotAvailableCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "NOT_AVAILABLE_COUNTRIES");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "RATING");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NEW");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "DISABLED");
      final int _cursorIndexOfPlayedSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAYED_SECONDS");
      final int _cursorIndexOfTotalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_SECONDS");
      final List<AppArticle> _result = new ArrayList<AppArticle>(_cursor.getCount());
      // Copies each returned row into a new AppArticle, in the title order fixed by the SQL.
      while(_cursor.moveToNext()) {
        final AppArticle _item_1;
        _item_1 = new AppArticle();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _item_1.author = null;
        } else {
          _item_1.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfChecked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfChecked);
        }
        _item_1.checked = _tmp == null ? null : _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item_1.content = null;
        } else {
          _item_1.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item_1.date = null;
        } else {
          _item_1.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item_1.description = null;
        } else {
          _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _item_1.guid = null;
        } else {
          _item_1.guid = _cursor.getString(_cursorIndexOfGuid);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _item_1.link = null;
        } else {
          _item_1.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _item_1.packageId = null;
        } else {
          _item_1.packageId = _cursor.getString(_cursorIndexOfPackageId);
        }
        if (_cursor.isNull(_cursorIndexOfYoutubeId)) {
          _item_1.youtubeId = null;
        } else {
          _item_1.youtubeId = _cursor.getString(_cursorIndexOfYoutubeId);
        }
        if (_cursor.isNull(_cursorIndexOfPubDate)) {
          _item_1.pubDate = null;
        } else {
          _item_1.pubDate = _cursor.getString(_cursorIndexOfPubDate);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item_1.thumbnail = null;
        } else {
          _item_1.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item_1.title = null;
        } else {
          _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAppTitle)) {
          _item_1.appTitle = null;
        } else {
          _item_1.appTitle = _cursor.getString(_cursorIndexOfAppTitle);
        }
        if (_cursor.isNull(_cursorIndexOfNotAvailableCountries)) {
          _item_1.notAvailableCountries = null;
        } else {
          _item_1.notAvailableCountries = _cursor.getString(_cursorIndexOfNotAvailableCountries);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item_1.rating = null;
        } else {
          _item_1.rating = _cursor.getString(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _item_1.version = null;
        } else {
          _item_1.version = _cursor.getString(_cursorIndexOfVersion);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        }
        _item_1.isNew = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDisabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
        }
        _item_1.disabled = _tmp_2 == null ? null : _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfPlayedSeconds)) {
          _item_1.playedSeconds = null;
        } else {
          _item_1.playedSeconds = _cursor.getInt(_cursorIndexOfPlayedSeconds);
        }
        if (_cursor.isNull(_cursorIndexOfTotalSeconds)) {
          _item_1.totalSeconds = null;
        } else {
          _item_1.totalSeconds = _cursor.getInt(_cursorIndexOfTotalSeconds);
        }
        _result.add(_item_1);
      }
      // Not in the order of articleGuids; callers that need that order must rearrange the list
      // themselves.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppArticle> getArticlesBySearchString(final String searchStr) {
    // The pattern is bound as given: no % wildcards are added here and it is not uppercased, so a
    // substring search needs a pattern such as %ABC% from the caller. A NULL column gives NULL for
    // its own test and simply contributes no match.
    final String _sql = "SELECT * FROM APP_ARTICLE WHERE DISABLED != 1 AND (UPPER(TITLE) LIKE ? OR UPPER(CONTENT) LIKE ? OR UPPER(AUTHOR) LIKE ? OR UPPER(PACKAGE_ID) LIKE ? OR UPPER(APP_TITLE) LIKE ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // The same string fills all five placeholders, one per column test, so indices 1 to 5 all have
    // to be bound; a null searchStr binds NULL five times and the query returns an empty list.
    int _argIndex = 1;
    if (searchStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchStr);
    }
    _argIndex = 2;
    if (searchStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchStr);
    }
    _argIndex = 3;
    if (searchStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchStr);
    }
    _argIndex = 4;
    if (searchStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchStr);
    }
    _argIndex = 5;
    if (searchStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchStr);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECKED");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GUID");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PACKAGE_ID");
      final int _cursorIndexOfYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "YOUTUBE_ID");
      final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PUB_DATE");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_TITLE");
      final int _cursorIndexOfNotAvailableCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "NOT_AVAILABLE_COUNTRIES");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "RATING");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NEW");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "DISABLED");
      final int _cursorIndexOfPlayedSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAYED_SECONDS");
      final int _cursorIndexOfTotalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_SECONDS");
      final List<AppArticle> _result = new ArrayList<AppArticle>(_cursor.getCount());
      // A row that matches in several columns still appears once, since the five tests are joined
      // by OR within one WHERE clause.
      while(_cursor.moveToNext()) {
        final AppArticle _item;
        _item = new AppArticle();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _item.author = null;
        } else {
          _item.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfChecked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfChecked);
        }
        _item.checked = _tmp == null ? null : _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _item.guid = null;
        } else {
          _item.guid = _cursor.getString(_cursorIndexOfGuid);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _item.link = null;
        } else {
          _item.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _item.packageId = null;
        } else {
          _item.packageId = _cursor.getString(_cursorIndexOfPackageId);
        }
        if (_cursor.isNull(_cursorIndexOfYoutubeId)) {
          _item.youtubeId = null;
        } else {
          _item.youtubeId = _cursor.getString(_cursorIndexOfYoutubeId);
        }
        if (_cursor.isNull(_cursorIndexOfPubDate)) {
          _item.pubDate = null;
        } else {
          _item.pubDate = _cursor.getString(_cursorIndexOfPubDate);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item.thumbnail = null;
        } else {
          _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAppTitle)) {
          _item.appTitle = null;
        } else {
          _item.appTitle = _cursor.getString(_cursorIndexOfAppTitle);
        }
        if (_cursor.isNull(_cursorIndexOfNotAvailableCountries)) {
          _item.notAvailableCountries = null;
        } else {
          _item.notAvailableCountries = _cursor.getString(_cursorIndexOfNotAvailableCountries);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item.rating = null;
        } else {
          _item.rating = _cursor.getString(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _item.version = null;
        } else {
          _item.version = _cursor.getString(_cursorIndexOfVersion);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        }
        _item.isNew = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDisabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
        }
        _item.disabled = _tmp_2 == null ? null : _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfPlayedSeconds)) {
          _item.playedSeconds = null;
        } else {
          _item.playedSeconds = _cursor.getInt(_cursorIndexOfPlayedSeconds);
        }
        if (_cursor.isNull(_cursorIndexOfTotalSeconds)) {
          _item.totalSeconds = null;
        } else {
          _item.totalSeconds = _cursor.getInt(_cursorIndexOfTotalSeconds);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppArticle> getArticlesFromPackageIdList(final List<String> packageIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM APP_ARTICLE WHERE DISABLED != 1 AND PACKAGE_ID in (");
    final int _inputSize = packageIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorting by DATE DESC places rows refreshed by updateAsNewArticle first, among DATE values of
    // the same text form.
    _stringBuilder.append(") ORDER BY DATE DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Package IDs are bound as text at indices 1 to n in list order; a null entry binds NULL and
    // matches nothing.
    for (String _item : packageIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECKED");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GUID");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PACKAGE_ID");
      final int _cursorIndexOfYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "YOUTUBE_ID");
      final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PUB_DATE");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_TITLE");
      final int _cursorIndexOfNotAvailableCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "NOT_AVAILABLE_COUNTRIES");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "RATING");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NEW");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "DISABLED");
      final int _cursorIndexOfPlayedSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAYED_SECONDS");
      final int _cursorIndexOfTotalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_SECONDS");
      final List<AppArticle> _result = new ArrayList<AppArticle>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppArticle _item_1;
        _item_1 = new AppArticle();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _item_1.author = null;
        } else {
          _item_1.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfChecked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfChecked);
        }
        _item_1.checked = _tmp == null ? null : _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item_1.content = null;
        } else {
          _item_1.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item_1.date = null;
        } else {
          _item_1.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item_1.description = null;
        } else {
          _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _item_1.guid = null;
        } else {
          _item_1.guid = _cursor.getString(_cursorIndexOfGuid);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _item_1.link = null;
        } else {
          _item_1.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _item_1.packageId = null;
        } else {
          _item_1.packageId = _cursor.getString(_cursorIndexOfPackageId);
        }
        if (_cursor.isNull(_cursorIndexOfYoutubeId)) {
          _item_1.youtubeId = null;
        } else {
          _item_1.youtubeId = _cursor.getString(_cursorIndexOfYoutubeId);
        }
        if (_cursor.isNull(_cursorIndexOfPubDate)) {
          _item_1.pubDate = null;
        } else {
          _item_1.pubDate = _cursor.getString(_cursorIndexOfPubDate);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item_1.thumbnail = null;
        } else {
          _item_1.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item_1.title = null;
        } else {
          _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAppTitle)) {
          _item_1.appTitle = null;
        } else {
          _item_1.appTitle = _cursor.getString(_cursorIndexOfAppTitle);
        }
        if (_cursor.isNull(_cursorIndexOfNotAvailableCountries)) {
          _item_1.notAvailableCountries = null;
        } else {
          _item_1.notAvailableCountries = _cursor.getString(_cursorIndexOfNotAvailableCountries);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item_1.rating = null;
        } else {
          _item_1.rating = _cursor.getString(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _item_1.version = null;
        } else {
          _item_1.version = _cursor.getString(_cursorIndexOfVersion);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        }
        _item_1.isNew = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDisabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
        }
        _item_1.disabled = _tmp_2 == null ? null : _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfPlayedSeconds)) {
          _item_1.playedSeconds = null;
        } else {
          _item_1.playedSeconds = _cursor.getInt(_cursorIndexOfPlayedSeconds);
        }
        if (_cursor.isNull(_cursorIndexOfTotalSeconds)) {
          _item_1.totalSeconds = null;
        } else {
          _item_1.totalSeconds = _cursor.getInt(_cursorIndexOfTotalSeconds);
        }
        _result.add(_item_1);
      }
      // Empty when none of the packages has an enabled article.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppArticle> getArticlesByCategory(final String categoryName) {
    // The join pairs each article with each matching link row, so an article linked twice to the
    // same category appears twice in the result. APP_CATEGORY.NAME must equal the argument
    // exactly; a null name matches nothing.
    final String _sql = "SELECT APP_ARTICLE.* FROM APP_ARTICLE JOIN APP_ARTICLE_CATEGORY_NM ON (APP_ARTICLEID = APP_ARTICLE.ID) JOIN APP_CATEGORY ON(APP_CATEGORYID = APP_CATEGORY.ID) WHERE (DISABLED!=1) AND  (APP_CATEGORY.NAME=?)  ORDER BY DATE DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because the SELECT lists only APP_ARTICLE.*, the name ID here resolves to the article's
      // own ID and not to APP_CATEGORY.ID.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECKED");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GUID");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PACKAGE_ID");
      final int _cursorIndexOfYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "YOUTUBE_ID");
      final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PUB_DATE");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_TITLE");
      final int _cursorIndexOfNotAvailableCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "NOT_AVAILABLE_COUNTRIES");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "RATING");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NEW");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "DISABLED");
      final int _cursorIndexOfPlayedSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAYED_SECONDS");
      final int _cursorIndexOfTotalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_SECONDS");
      final List<AppArticle> _result = new ArrayList<AppArticle>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppArticle _item;
        _item = new AppArticle();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _item.author = null;
        } else {
          _item.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfChecked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfChecked);
        }
        _item.checked = _tmp == null ? null : _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _item.guid = null;
        } else {
          _item.guid = _cursor.getString(_cursorIndexOfGuid);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _item.link = null;
        } else {
          _item.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _item.packageId = null;
        } else {
          _item.packageId = _cursor.getString(_cursorIndexOfPackageId);
        }
        if (_cursor.isNull(_cursorIndexOfYoutubeId)) {
          _item.youtubeId = null;
        } else {
          _item.youtubeId = _cursor.getString(_cursorIndexOfYoutubeId);
        }
        if (_cursor.isNull(_cursorIndexOfPubDate)) {
          _item.pubDate = null;
        } else {
          _item.pubDate = _cursor.getString(_cursorIndexOfPubDate);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item.thumbnail = null;
        } else {
          _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAppTitle)) {
          _item.appTitle = null;
        } else {
          _item.appTitle = _cursor.getString(_cursorIndexOfAppTitle);
        }
        if (_cursor.isNull(_cursorIndexOfNotAvailableCountries)) {
          _item.notAvailableCountries = null;
        } else {
          _item.notAvailableCountries = _cursor.getString(_cursorIndexOfNotAvailableCountries);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item.rating = null;
        } else {
          _item.rating = _cursor.getString(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _item.version = null;
        } else {
          _item.version = _cursor.getString(_cursorIndexOfVersion);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        }
        _item.isNew = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDisabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
        }
        _item.disabled = _tmp_2 == null ? null : _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfPlayedSeconds)) {
          _item.playedSeconds = null;
        } else {
          _item.playedSeconds = _cursor.getInt(_cursorIndexOfPlayedSeconds);
        }
        if (_cursor.isNull(_cursorIndexOfTotalSeconds)) {
          _item.totalSeconds = null;
        } else {
          _item.totalSeconds = _cursor.getInt(_cursorIndexOfTotalSeconds);
        }
        _result.add(_item);
      }
      // Empty when the category name is unknown, has no links, or all of its linked articles are
      // disabled.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
