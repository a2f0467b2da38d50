/*
 * Sugar ORM record for one article, stored as a row in APP_ARTICLE; the ORM maps camelCase fields
 * to upper snake-case columns. save first tries the ORM's own save. On a SQLite error it falls
 * back to a hand-built INSERT OR REPLACE without the DISABLED, IS_NEW, PLAYED_SECONDS and
 * TOTAL_SECONDS columns. If that also fails, it tries one that further drops APP_TITLE,
 * NOT_AVAILABLE_COUNTRIES, RATING and VERSION. Both fallbacks choose an ID the same way and run
 * the SQL through executeQuery.
 */
package com.evdaria.chromecastapps;

import android.database.sqlite.SQLiteException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orm.SugarRecord;

public class AppArticle extends SugarRecord {

    /**
     * Package-private fields that the ORM persists. The wrapper types (Boolean, Integer) may be
     * null, and the fallback inserts unbox checked.
     */
    String description;
    String title;
    String author;
    String link;
    String thumbnail;
    String content;
    String youtubeId;
    String packageId;
    String guid;
    String pubDate;
    String date;
    String appTitle;
    String notAvailableCountries;
    String rating;
    String version;
    Boolean checked;
    Boolean disabled;
    Boolean isNew;
    Integer playedSeconds;
    Integer totalSeconds;

    public AppArticle(){
    }

    @Override
    public long save() {
        // Stays 0 when every layout fails. The last error is passed to
        // Crashlytics rather than thrown to the caller.
        long id = 0;
        // Only SQLiteException moves on to the next layout, so other runtime errors from the ORM
        // save reach the caller. The innermost catch is wider: a null checked or content in the
        // last fallback is recorded, not thrown.
        try{
            id = super.save();
        }catch (SQLiteException e){
            // Fall back to the older table layouts
            try{
                id = saveJAN16DatabaseFormat();
            }catch (SQLiteException e2){
                try{
                    id = saveOriginalDatabaseFormat();
                }catch (RuntimeException e3){
                    FirebaseCrashlytics.getInstance().recordException(e3);
                }
            }
        }

        return id;

    }

    /**
     * String.valueOf turns a null field into the text "null", so nulls are stored as that
     * four-letter string, not SQL NULL. For example, O'Neil becomes O''Neil.
     */
    private static String escapeSql(String value) {
        // Doubles single quotes so the value stays inside its SQL string literal
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Without an ID, the new row takes the last record's ID plus one, or 1 when the table is
     * empty. For example, if the last ID is 41, the row gets 42.
     */
    long saveJAN16DatabaseFormat() {
        if (getId() == null){
            AppArticle last = AppArticle.last(AppArticle.class);
            setId(last == null ? 1 : last.getId() + 1);
        }
        long id = getId();
        // INSERT OR REPLACE overwrites any row with the same ID. checked and content must be
        // non-null: checked is unboxed, and content is not escaped but has apostrophes replaced by
        // &#8217;.
        String query = "INSERT OR REPLACE " +
                " INTO APP_ARTICLE(DESCRIPTION,CHECKED,TITLE,AUTHOR,LINK,THUMBNAIL," +
                "YOUTUBE_ID,PACKAGE_ID,GUID,PUB_DATE,DATE,CONTENT,APP_TITLE," +
                "NOT_AVAILABLE_COUNTRIES,RATING,VERSION,ID) VALUES ('" +
                escapeSql(description) + "'," +
                (checked ? 1 : 0) + ",'" +
                escapeSql(title) + "','" +
                escapeSql(author) + "','" +
                escapeSql(link) + "','" +
                escapeSql(thumbnail) + "','" +
                escapeSql(youtubeId) + "','" +
                escapeSql(packageId) + "','" +
                escapeSql(guid) + "','" +
                escapeSql(pubDate) + "','" +
                escapeSql(date) + "','" +
                content.replace("'", "&#8217;") + "','" +
                escapeSql(appTitle) + "','" +
                escapeSql(notAvailableCountries) + "','" +
                escapeSql(rating) + "','" +
                escapeSql(version) + "'," +
                id +
                ")";
        executeQuery(query);
        return id;
    }

    /**
     * Here the last record is dereferenced without a null check. If last returns null, the
     * exception is caught and recorded by save, which then returns 0.
     */
    private long saveOriginalDatabaseFormat() {
        if (getId() == null){
            setId(AppArticle.last(AppArticle.class).getId() + 1);
        }
        long id = getId();
        // Same statement as the other fallback, minus the four columns added later.
        String query = "INSERT OR REPLACE " +
                " INTO APP_ARTICLE(DESCRIPTION,CHECKED,TITLE,AUTHOR,LINK,THUMBNAIL," +
                "YOUTUBE_ID,PACKAGE_ID,GUID,PUB_DATE,DATE,CONTENT,ID) VALUES ('" +
                escapeSql(description) + "'," +
                (checked ? 1 : 0) + ",'" +
                escapeSql(title) + "','" +
                escapeSql(author) + "','" +
                escapeSql(link) + "','" +
                escapeSql(thumbnail) + "','" +
                escapeSql(youtubeId) + "','" +
                escapeSql(packageId) + "','" +
                escapeSql(guid) + "','" +
                escapeSql(pubDate) + "','" +
                escapeSql(date) + "','" +
                content.replace("'", "&#8217;") + "'," +
                id +
                ")";
        // Returns the ID chosen above, not a result from the database.
        executeQuery(query);
        return id;
    }
}
