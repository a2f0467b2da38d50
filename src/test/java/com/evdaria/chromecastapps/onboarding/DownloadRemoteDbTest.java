package com.evdaria.chromecastapps.onboarding;

import com.evdaria.chromecastapps.TestStatics;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evdaria.chromecastapps.BlogPostsSynchronization;
import com.evdaria.chromecastapps.DB.AppArticle;
import com.evdaria.chromecastapps.DB.AppArticleDao;
import com.evdaria.chromecastapps.DB.OurDatabase;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.UILApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import unnamed.AppPreferences;

/**
 * The catalog download as OnBoardingActivity.startPreparingCatalog drives it: DownloadRemoteDb puts the server's
 * database file at getDatabasePath(meta-data DATABASE), and the articles are read through
 * OurDatabase.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadRemoteDbTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() throws Exception {
        // Runs after each test, since every test writes or rebuilds the file at the same database
        // path.
        TestStatics.forgetDatabase(app);
    }

    @Test
    public void downloadsTheDatabaseThroughTheFallbackChain() throws Exception {
        File destination = app.getDatabasePath(UILApplication.getMetadata(app, "DATABASE"));
        // One entry only: the listener must report success once, not a failure first.
        assertEquals(List.of("success"), download(app.getString(R.string.firebase_bucket)));
        // Delivered by the storage step, after the anonymous sign-in.
        assertTrue(logged("Downloaded_db_from_Firebase_success"));
        // A non-empty file shows that bytes landed at the path passed to DownloadRemoteDb.
        assertTrue(destination.length() > 0);

        OurDatabase.testCorrupted(app);
        final List<Object> read = new ArrayList<>();
        // The value dbOperation returns is what onExecuted receives; it is recorded in read and
        // cast below to the article list.
        new AppArticleDao.AsyncRequest(new AppArticleDao.AsyncListener() {
            @Override
            public Object dbOperation() {
                super.dbOperation();
                return OurDatabase.getDatabase(app).appArticleDao().getArticlesByCategory("games");
            }

            @Override
            public void onExecuted(Object result) {
                super.onExecuted(result);
                read.add(result);
            }
        }).execute();
        // Polls for up to 500 rounds of 10 ms, about 5 s, idling the main looper each round so
        // callbacks queued on it can run.
        for (int i = 0; i < 500 && read.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // If no result came, read.get(0) throws and the test fails here.
        List<AppArticle> games = (List<AppArticle>) read.get(0);
        assertEquals("Trivia Night", games.get(0).appTitle);
        assertEquals(3, games.size());
        assertFalse(games.get(0).disabled);
    }

    /** The bucket lacks the file: the plain HTTP request, the last step, brings it. */
    @Test
    public void anObjectMissingFromTheBucketComesByHttp() throws Exception {
        // The storage step logs auth_error for this address and the HTTP step then succeeds; the
        // listener still gets one success.
        assertEquals(List.of("success"), download("https://localhost:18443/missing"));
        assertTrue(logged("Downloaded_db_from_Firebase_auth_error"));
        assertTrue(logged("Downloaded_db_from_server_http_request_success"));
        OurDatabase.testCorrupted(app);
    }

    /** DownloadRemoteDb as OnBoardingActivity starts it, with the given bucket; the results its listener got. */
    private List<String> download(String bucket) throws Exception {
        // Started before construction: the request ID is read right after the constructor returns,
        // so the download starts there.
        StandInServer.start();
        final List<String> results = new ArrayList<>();
        new DownloadRemoteDb(app, app.getString(R.string.downloadable_remote_db),
                app.getDatabasePath(UILApplication.getMetadata(app, "DATABASE")).toString(), bucket,
                new DownloadRemoteDb.DownloadDbListener() {
            @Override
            public void onSuccessDownload() {
                results.add("success");
            }

            @Override
            public void onFailDownload() {
                results.add("fail");
            }
        });

        // The host has no download service: the enqueued request stays pending, as a real one that
        // never starts does, so the 5 s check gives up and the chain goes on (storage, then HTTP).
        long id = AppPreferences.getInstance(app).getLong("DOWNLOAD_DB_ID", 0L);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(downloads.getRequest(id))).setStatus(DownloadManager.STATUS_PENDING);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // No request is left: the pending enqueue was removed before the chain moved on.
        assertEquals(0, downloads.getRequestCount());

        // Up to 1000 rounds of 10 ms, about 10 s, for the later steps; if none answered, an empty
        // list comes back and the caller's equality check fails.
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return results;
    }

    private static boolean logged(String event) {
        // Matches by substring, so an event name is found inside a longer log message under that
        // tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UILApplication")) {
            if (item.msg.contains(event)) return true;
        }
        return false;
    }

    /** No download needed: the RSS feed's posts join the database, new and in their category. */
    @Test
    public void syncsTheFeedIntoTheDownloadedDatabase() throws Exception {
        StandInServer.start();
        File file = app.getDatabasePath(UILApplication.getMetadata(app, "DATABASE"));
        file.getParentFile().mkdirs();
        SQLiteDatabase made = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Only lines ending in ";" run, so each statement in the script must fit on one line;
        // other lines are skipped.
        for (String line : Files.readAllLines(new File("stubs/data/remote_db.sql").toPath())) {
            if (line.endsWith(";")) made.execSQL(line);
        }
        made.close();

        final List<Object> results = new ArrayList<>();
        new BlogPostsSynchronization((UILApplication) app, app.getString(R.string.main_notifications_feed), true, true, true,
                new BlogPostsSynchronization.Listener() {
            @Override
            public void onSyncFinished(boolean err) {
                super.onSyncFinished(err);
                // false means the sync reported no error.
                results.add(err);
            }
        });
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of(false), results);

        final List<List<AppArticle>> read = new ArrayList<>();
        // The query runs on its own thread and join() waits for it, so read holds its list before
        // the assertions.
        Thread reader = new Thread(() -> read.add(OurDatabase.getDatabase(app).appArticleDao().getArticlesByCategory("games")));
        reader.start();
        reader.join();
        List<AppArticle> games = read.get(0);
        // The feed's post comes first among the five games articles, with its link, date and
        // author, and is marked new.
        assertEquals("Trivia Party: quiz night on the big screen", games.get(0).title);
        assertEquals("https://localhost:18443/trivia-party-review/", games.get(0).link);
        assertEquals("2024-03-08 10:00:00", games.get(0).date);
        assertEquals("Quizware", games.get(0).author);
        assertTrue(games.get(0).isNew);
        assertEquals(5, games.size());
    }
}
