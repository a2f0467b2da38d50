/*
 * Builds the downloaded articles file by hand from the SQL dump, then reads it through OurDatabase
 * inside an AppArticleDao.AsyncRequest. It checks that the queries run off the main thread and
 * that the result comes back on it. It also checks that the games category and the full list come
 * back newest first, with the games list skipping its disabled row.
 */
package com.evdaria.chromecastapps.DB;

import com.evdaria.chromecastapps.TestStatics;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The downloaded file (made from stubs/data/remote_db.sql as the server makes it) opened through OurDatabase. */
@RunWith(RobolectricTestRunner.class)
public class OurDatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() throws Exception {
        // @After runs even when an assertion fails, so the database opened during the test is
        // always handed to forgetDatabase.
        TestStatics.forgetDatabase(app);
    }

    @Test
    public void readsTheDownloadedFileByCategoryAndDate() throws Exception {
        // The file is placed under the app's database directory as articles.db. mkdirs creates
        // that directory, which may not exist yet in a fresh sandbox.
        File file = app.getDatabasePath("articles.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase made = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String line : Files.readAllLines(new File("stubs/data/remote_db.sql").toPath())) {
            // Only lines ending in a semicolon are run, so each statement in the dump must sit on
            // one line; comments and blank lines are skipped.
            if (line.endsWith(";")) made.execSQL(line);
        }
        made.close();
        OurDatabase.testCorrupted(app);

        final List<Object> results = new ArrayList<>();
        new AppArticleDao.AsyncRequest(new AppArticleDao.AsyncListener() {
            @Override
            public Object dbOperation() {
                super.dbOperation();
                assertFalse(Looper.getMainLooper().isCurrentThread());
                AppArticleDao dao = OurDatabase.getDatabase(app).appArticleDao();
                // Both query results go back in one Object array, because the request hands a
                // single result to onExecuted.
                return new Object[] {dao.getArticlesByCategory("games"), dao.getAllArticles()};
            }

            @Override
            public void onExecuted(Object result) {
                super.onExecuted(result);
                assertTrue(Looper.getMainLooper().isCurrentThread());
                results.add(result);
            }
        }).execute();
        // Waits at most 500 rounds of 10 ms, about 5 s, idling the main looper so that onExecuted
        // can run.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        Object[] lists = (Object[]) results.get(0);
        // Article 4 is in "games" with the latest DATE but DISABLED = 1; the rest come newest first.
        assertEquals(List.of("Trivia Night", "Cast Racer", "Sketch Party"), appTitles((List<AppArticle>) lists[0]));
        assertEquals(List.of("Trivia Night", "Local Cast", "Cast Racer", "Sketch Party", "Cast Helper"),
                appTitles((List<AppArticle>) lists[1]));
        AppArticle first = ((List<AppArticle>) lists[0]).get(0);
        assertEquals("dQw4w9WgXcQ", first.youtubeId);
        assertEquals(Boolean.FALSE, first.disabled);
        assertEquals(Boolean.TRUE, first.isNew);
    }

    private static List<String> appTitles(List<AppArticle> articles) {
        List<String> titles = new ArrayList<>();
        for (AppArticle article : articles) titles.add(article.appTitle);
        return titles;
    }
}
