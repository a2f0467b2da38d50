package com.evdaria.chromecastapps.DB;

import android.os.AsyncTask;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Queries on APP_ARTICLE (and, for categories, APP_CATEGORY through APP_ARTICLE_CATEGORY_NM).
 * AppArticleDao_Impl holds the SQL that runs. Room forbids these calls on the main thread, so
 * callers wrap them in an AsyncRequest.
 */
@Dao
public interface AppArticleDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(AppArticle article);

    @Query("UPDATE APP_ARTICLE SET IS_NEW = 1, DATE = datetime('now'), PUB_DATE = :pubDate WHERE LINK = :link")
    void updateAsNewArticle(String pubDate, String link);

    @Query("UPDATE APP_ARTICLE SET IS_NEW = 0 WHERE ID NOT IN (SELECT ID FROM APP_ARTICLE ORDER BY DATE  DESC LIMIT 3)")
    void removeNewTagsExcess();

    @Query("UPDATE APP_ARTICLE SET DISABLED=1 WHERE GUID=:articleGuid")
    void markArticleAsDisabled(String articleGuid);

    @Query("DELETE FROM APP_ARTICLE  WHERE rowid NOT IN (SELECT MIN(rowid) FROM APP_ARTICLE GROUP BY GUID)")
    void removeDuplicates();

    @Query("SELECT * FROM APP_ARTICLE WHERE DISABLED != 1 ORDER BY DATE DESC")
    List<AppArticle> getAllArticles();

    @Query("SELECT * FROM APP_ARTICLE WHERE LINK = :link")
    AppArticle getArticleByLink(String link);

    @Query("SELECT * FROM APP_ARTICLE WHERE YOUTUBE_ID = :ytId")
    AppArticle getArticleByYoutubeId(String ytId);

    @Query("SELECT * FROM APP_ARTICLE WHERE GUID=:articleGuid")
    List<AppArticle> findByGuid(String articleGuid);

    @Query("SELECT * FROM APP_ARTICLE WHERE DISABLED != 1 AND ID in (:articleIds) ORDER BY APP_TITLE ASC, TITLE ASC")
    List<AppArticle> getArticlesFromIdList(List<Long> articleIds);

    @Query("SELECT * FROM APP_ARTICLE WHERE DISABLED != 1 AND GUID in (:articleGuids) ORDER BY APP_TITLE ASC, TITLE ASC")
    List<AppArticle> getArticlesFromGuidList(List<String> articleGuids);

    /** searchStr is used as the LIKE pattern as given: the caller adds the % signs. */
    @Query("SELECT * FROM APP_ARTICLE WHERE DISABLED != 1 AND (UPPER(TITLE) LIKE :searchStr OR UPPER(CONTENT) LIKE :searchStr OR UPPER(AUTHOR) LIKE :searchStr OR UPPER(PACKAGE_ID) LIKE :searchStr OR UPPER(APP_TITLE) LIKE :searchStr)")
    List<AppArticle> getArticlesBySearchString(String searchStr);

    @Query("SELECT * FROM APP_ARTICLE WHERE DISABLED != 1 AND PACKAGE_ID in (:packageIds) ORDER BY DATE DESC")
    List<AppArticle> getArticlesFromPackageIdList(List<String> packageIds);

    @Query("SELECT APP_ARTICLE.* FROM APP_ARTICLE JOIN APP_ARTICLE_CATEGORY_NM ON (APP_ARTICLEID = APP_ARTICLE.ID) JOIN APP_CATEGORY ON(APP_CATEGORYID = APP_CATEGORY.ID) WHERE (DISABLED!=1) AND  (APP_CATEGORY.NAME=:categoryName)  ORDER BY DATE DESC")
    List<AppArticle> getArticlesByCategory(String categoryName);

    /**
     * The work of one request. Callers override both methods (and call super): dbOperation runs on
     * a background thread and its result is handed to onExecuted on the UI thread.
     */
    class AsyncListener {
        public Object dbOperation() {
            return null;
        }

        public void onExecuted(Object result) {
        }
    }

    /**
     * Runs a listener's dbOperation off the UI thread, then its onExecuted on it. Requests run one
     * after another (AsyncTask's serial executor), so database writes never overlap.
     */
    class AsyncRequest extends AsyncTask<Void, Void, Object> {
        private final AsyncListener listener;

        public AsyncRequest(AsyncListener listener) {
            this.listener = listener;
        }

        @Override
        protected Object doInBackground(Void... voids) {
            return listener.dbOperation();
        }

        @Override
        protected void onPostExecute(Object result) {
            listener.onExecuted(result);
        }
    }
}
