// Left out of the build: kind 1 of unnamed.ArticleLoadTask (the guid list of a settings id list into AppSettings, inlined Room
// code on obfuscated types; AsyncTaskBase, AppSettings exist nowhere and nothing constructs it), moved here unchanged. The
// fields and kind 0 (the article by YouTube id for CastManager, rebuilt on AppArticleDao) stand in
// src/main/java/unnamed/ArticleLoadTask.java.
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.evdaria.chromecastapps.DB.OurDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Only one role is built here. doInBackground turns the string ids held by the AppSettings into
 * Longs, reads the matching articles sorted by APP_TITLE and then TITLE, and returns their guid
 * values. onPostExecute casts its argument to a List, stores it on that same AppSettings and then
 * calls notifyChanged.
 */
public final class ArticleLoadTask extends AsyncTaskBase {

    /**
     * Sets kind to 1, but both switches below have only a default branch, so kind never changes
     * which code runs. doInBackground casts first back to Application and second back to
     * AppSettings, so these fields must keep those types.
     */
    public ArticleLoadTask(AppSettings appSettings, Application application) {
        super();
        kind = 1;
        second = appSettings;
        first = application;
    }


    @Override
    public final Object doInBackground() {
        // With no case labels, every kind value falls into this default block.
        switch (kind) {
            default:
            {
                OurDatabase ourDatabase = OurDatabase.getInstance((Application) first);
                AppSettings appSettings = (AppSettings) second;
                ArrayList arrayList = new ArrayList();
                // Each element of ids must be decimal text that Long.valueOf accepts: "12" becomes
                // 12L. A non-numeric element such as "a1", or a null element, throws
                // NumberFormatException and ends the whole load before any query runs. Duplicate
                // ids are kept.
                Iterator it = ((List<String>) appSettings.ids).iterator();

                while (it.hasNext()) {
                    String idText = (String) it.next();
                    // Long.valueOf never returns null, so every element of arrayList is non-null.
                    arrayList.add(Long.valueOf(idText));
                }

                ArticleDao articleDao = ourDatabase.articleDao();
                ArrayList list = arrayList;

                l83 database = (l83) articleDao.__db;
                // A row whose DISABLED is NULL also fails this test, because NULL != 1 yields NULL
                // in SQL rather than true. So only rows with a non-null DISABLED other than 1 are
                // returned.
                StringBuilder builder = new StringBuilder("SELECT * FROM APP_ARTICLE WHERE DISABLED != 1 AND ID in (");
                int size = list.size();
                // one comma-separated placeholder per id
                for (int index = 0; index < size; index++) {
                    builder.append("?");
                    // Writes a comma after every placeholder except the last: size 3 yields
                    // "?,?,?". With an empty id list the clause becomes "ID in ()".
                    if (index < size - 1) {
                        builder.append(",");
                    }
                }
                builder.append(") ORDER BY APP_TITLE ASC, TITLE ASC");
                n83 sqlQuery = n83.d(size, builder.toString());
                // Positions start at 1 and rise once per id, in list order, so the k-th id lands
                // on the k-th "?". For ids [5, 9], 5 goes to position 1 and 9 to position 2.
                int i = 1;

                for (Object value : list) {
                    Long id = (Long) value;
                    // Cannot be taken for this list, since every element came from Long.valueOf.
                    if (id == null) {
                        sqlQuery.w(i);
                    } else {
                        sqlQuery.n(i, id.longValue());
                    }
                    i++;
                }

                database.b();
                Cursor cursor = database.l(sqlQuery);

                // Assigned only inside the try. If mapping a row throws, the exception leaves the
                // method after the finally block runs, so the guid loop never sees an unassigned
                // list.
                ArrayList articles;
                try {
                    // Each column is looked up by name once, before any row is read. The resulting
                    // ints are then passed as the column argument to the Cursor isNull and get
                    // calls in the loop.
                    int idColumn = sj0.l(cursor, "ID");
                    int authorColumn = sj0.l(cursor, "AUTHOR");
                    int checkedColumn = sj0.l(cursor, "CHECKED");
                    int contentColumn = sj0.l(cursor, "CONTENT");
                    int dateColumn = sj0.l(cursor, "DATE");
                    int descriptionColumn = sj0.l(cursor, "DESCRIPTION");
                    int guidColumn = sj0.l(cursor, "GUID");
                    int linkColumn = sj0.l(cursor, "LINK");
                    int packageIdColumn = sj0.l(cursor, "PACKAGE_ID");
                    int youtubeIdColumn = sj0.l(cursor, "YOUTUBE_ID");
                    int pubDateColumn = sj0.l(cursor, "PUB_DATE");
                    int thumbnailColumn = sj0.l(cursor, "THUMBNAIL");
                    int titleColumn = sj0.l(cursor, "TITLE");
                    int appTitleColumn = sj0.l(cursor, "APP_TITLE");
                    int notAvailableCountriesColumn = sj0.l(cursor, "NOT_AVAILABLE_COUNTRIES");
                    int ratingColumn = sj0.l(cursor, "RATING");
                    int versionColumn = sj0.l(cursor, "VERSION");
                    int isNewColumn = sj0.l(cursor, "IS_NEW");
                    int disabledColumn = sj0.l(cursor, "DISABLED");
                    int playedSecondsColumn = sj0.l(cursor, "PLAYED_SECONDS");
                    int totalSecondsColumn = sj0.l(cursor, "TOTAL_SECONDS");
                    int categoriesColumn = sj0.l(cursor, "CATEGORIES");
                    int watchUrlColumn = sj0.l(cursor, "WATCH_URL");
                    // The capacity matches the cursor's row count, so the list does not grow while
                    // it is filled.
                    articles = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Article article = new Article();
                        // Every nullable column is tested with isNull first, so a SQL NULL stays
                        // null on the Article. Cursor leaves the result of getLong or getString on
                        // a NULL value up to the implementation.
                        if (cursor.isNull(idColumn)) {
                            article.id = null;
                        } else {
                            article.id = cursor.getLong(idColumn);
                        }
                        if (cursor.isNull(authorColumn)) {
                            article.author = null;
                        } else {
                            article.author = cursor.getString(authorColumn);
                        }
                        // Maps an integer flag to a three-state Boolean: NULL gives null, 0 gives
                        // false, and any other value, such as 1 or 2, gives true.
                        Integer checkedValue = cursor.isNull(checkedColumn) ? null : cursor.getInt(checkedColumn);
                        article.checked = checkedValue == null ? null : Boolean.valueOf(checkedValue.intValue() != 0);
                        if (cursor.isNull(contentColumn)) {
                            article.content = null;
                        } else {
                            article.content = cursor.getString(contentColumn);
                        }
                        if (cursor.isNull(dateColumn)) {
                            article.date = null;
                        } else {
                            article.date = cursor.getString(dateColumn);
                        }
                        if (cursor.isNull(descriptionColumn)) {
                            article.description = null;
                        } else {
                            article.description = cursor.getString(descriptionColumn);
                        }
                        if (cursor.isNull(guidColumn)) {
                            article.guid = null;
                        } else {
                            article.guid = cursor.getString(guidColumn);
                        }
                        if (cursor.isNull(linkColumn)) {
                            article.link = null;
                        } else {
                            article.link = cursor.getString(linkColumn);
                        }
                        if (cursor.isNull(packageIdColumn)) {
                            article.packageId = null;
                        } else {
                            article.packageId = cursor.getString(packageIdColumn);
                        }
                        if (cursor.isNull(youtubeIdColumn)) {
                            article.youtubeId = null;
                        } else {
                            article.youtubeId = cursor.getString(youtubeIdColumn);
                        }
                        if (cursor.isNull(pubDateColumn)) {
                            article.pubDate = null;
                        } else {
                            article.pubDate = cursor.getString(pubDateColumn);
                        }
                        if (cursor.isNull(thumbnailColumn)) {
                            article.thumbnail = null;
                        } else {
                            article.thumbnail = cursor.getString(thumbnailColumn);
                        }
                        if (cursor.isNull(titleColumn)) {
                            article.title = null;
                        } else {
                            article.title = cursor.getString(titleColumn);
                        }
                        if (cursor.isNull(appTitleColumn)) {
                            article.appTitle = null;
                        } else {
                            article.appTitle = cursor.getString(appTitleColumn);
                        }
                        if (cursor.isNull(notAvailableCountriesColumn)) {
                            article.notAvailableCountries = null;
                        } else {
                            article.notAvailableCountries = cursor.getString(notAvailableCountriesColumn);
                        }
                        if (cursor.isNull(ratingColumn)) {
                            article.rating = null;
                        } else {
                            article.rating = cursor.getString(ratingColumn);
                        }
                        if (cursor.isNull(versionColumn)) {
                            article.version = null;
                        } else {
                            article.version = cursor.getString(versionColumn);
                        }
                        // Decoded the same way as checked: NULL gives null, 0 gives false, and
                        // other values give true.
                        Integer isNewValue = cursor.isNull(isNewColumn) ? null : cursor.getInt(isNewColumn);
                        article.isNew = isNewValue == null ? null : Boolean.valueOf(isNewValue.intValue() != 0);
                        // Rows with DISABLED equal to 1 never reach here, so a value of 0 maps to
                        // false.
                        Integer disabledValue = cursor.isNull(disabledColumn) ? null : cursor.getInt(disabledColumn);
                        article.disabled = disabledValue == null ? null : Boolean.valueOf(disabledValue.intValue() != 0);
                        // The played and total seconds are read as int and stay null when the
                        // column is NULL.
                        if (cursor.isNull(playedSecondsColumn)) {
                            article.playedSeconds = null;
                        } else {
                            article.playedSeconds = cursor.getInt(playedSecondsColumn);
                        }
                        if (cursor.isNull(totalSecondsColumn)) {
                            article.totalSeconds = null;
                        } else {
                            article.totalSeconds = cursor.getInt(totalSecondsColumn);
                        }
                        if (cursor.isNull(categoriesColumn)) {
                            article.categories = null;
                        } else {
                            article.categories = cursor.getString(categoriesColumn);
                        }
                        if (cursor.isNull(watchUrlColumn)) {
                            article.watchUrl = null;
                        } else {
                            article.watchUrl = cursor.getString(watchUrlColumn);
                        }
                        articles.add(article);
                    }
                } finally {
                    // The cursor is closed and sqlQuery.e() is called even when reading a row
                    // throws.
                    cursor.close();
                    sqlQuery.e();
                }

                // Guids keep the query's sort order, not the order of the ids. An article with a
                // NULL GUID adds a null entry. IN matches each row once, so the ids ["3", "3"]
                // produce one guid, not two.
                ArrayList guids = new ArrayList();
                Iterator articleIterator = articles.iterator();
                while (articleIterator.hasNext()) {
                    Article item = (Article) articleIterator.next();
                    guids.add(item.guid);
                }
                // Returned as an Object. onPostExecute casts it back to a List.
                return guids;
            }

        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Like doInBackground, this switch has only a default branch, so it runs for every kind.
        switch (kind) {
            default:
            {
                AppSettings appSettings = (AppSettings) second;
                // The list is stored before notifyChanged, so anything reacting to the
                // notification already sees the new guids.
                appSettings.guids = (List) obj;
                appSettings.notifyChanged();
                break;
            }
        }
    }
}
