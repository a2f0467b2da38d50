package com.evdaria.chromecastapps;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evdaria.chromecastapps.DB.AppArticle;
import com.evdaria.chromecastapps.DB.AppArticleDao;
import com.evdaria.chromecastapps.DB.OurDatabase;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Brings the blog's RSS feed into the downloaded database. Construction starts the work: the feed
 * is fetched and parsed off the main thread, each item becomes an AppArticle (found again by its
 * GUID), and the articles are written through OurDatabase, linked to the categories of the
 * database whose name matches an item's category. The listener hears onDataFetched (the feed's
 * articles) and then onSyncFinished on the main thread; a feed that can't be fetched or has no
 * channel gives onSyncFinished(true) and leaves the database as it was.
 */
public class BlogPostsSynchronization extends AsyncTask<Void, Void, List<AppArticle>> {
    private static final String TAG = "BlogPostsSync";

    /** Both callbacks run on the main thread; subclasses call super. */
    public static class Listener {
        public void onSyncFinished(boolean err) {
        }

        public void onDataFetched(List<AppArticle> posts) {
        }
    }

    private final UILApplication application;
    private final String feed_url;
    private final boolean save_articles;
    private final boolean only_new_articles;
    private final boolean mark_as_new;
    private final Listener listener;
    /** The category names of each parsed article, as the feed gives them. */
    private final Map<AppArticle, List<String>> categories = new IdentityHashMap<>();

    /**
     * @param save_articles     write the feed's articles into the database
     * @param only_new_articles leave articles whose GUID is already in the database untouched
     *                          (otherwise they are rewritten from the feed, keeping their id and
     *                          their read/played state)
     * @param mark_as_new       articles not yet in the database get the "new" tag
     */
    public BlogPostsSynchronization(UILApplication application, String feed_url, boolean save_articles,
                                    boolean only_new_articles, boolean mark_as_new, Listener listener) {
        this.application = application;
        this.feed_url = feed_url;
        this.save_articles = save_articles;
        this.only_new_articles = only_new_articles;
        this.mark_as_new = mark_as_new;
        this.listener = listener;
        execute();
    }

    @Override
    protected List<AppArticle> doInBackground(Void... voids) {
        List<AppArticle> articles;
        try {
            Document doc = Jsoup.connect(feed_url).parser(Parser.xmlParser()).get();
            // Only a document with a channel is a feed.
            if (doc.selectFirst("channel") == null) {
                Log.e(TAG, "No channel in " + feed_url);
                return null;
            }
            articles = parseItems(doc);
        } catch (Exception e) {
            Log.e(TAG, "Feed not fetched: " + e);
            return null;
        }
        if (save_articles) {
            try {
                saveArticles(articles);
            } catch (RuntimeException e) {
                Log.e(TAG, "Articles not saved: " + e);
                return null;
            }
        }
        return articles;
    }

    @Override
    protected void onPostExecute(List<AppArticle> articles) {
        if (articles != null) {
            listener.onDataFetched(articles);
        }
        listener.onSyncFinished(articles == null);
    }

    private List<AppArticle> parseItems(Document doc) {
        List<AppArticle> articles = new ArrayList<>();
        for (Element item : doc.select("channel > item")) {
            AppArticle article = new AppArticle();
            article.title = text(item, "title");
            article.link = text(item, "link");
            article.guid = text(item, "guid");
            if (article.guid.isEmpty()) {
                article.guid = article.link;
            }
            article.pubDate = text(item, "pubDate");
            article.date = toDbDate(article.pubDate);
            article.author = text(item, "dc|creator");
            article.description = text(item, "description");
            article.content = text(item, "content|encoded");
            if (article.content.isEmpty()) {
                article.content = article.description;
            }
            article.thumbnail = thumbnail(item, article.content);
            // The feed names the post, not the app: the title stands for the app title.
            article.appTitle = article.title;
            article.packageId = "";
            article.youtubeId = "";
            article.notAvailableCountries = "";
            article.rating = "";
            article.version = "";
            article.checked = false;
            article.disabled = false;
            article.isNew = false;
            article.playedSeconds = 0;
            article.totalSeconds = 0;
            articles.add(article);
            List<String> names = new ArrayList<>();
            for (Element category : item.select("category")) {
                names.add(category.text());
            }
            categories.put(article, names);
        }
        return articles;
    }

    private void saveArticles(List<AppArticle> articles) {
        OurDatabase database = OurDatabase.getDatabase(application);
        AppArticleDao dao = database.appArticleDao();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        for (AppArticle article : articles) {
            List<AppArticle> known = dao.findByGuid(article.guid);
            if (!known.isEmpty()) {
                if (only_new_articles) {
                    continue;
                }
                AppArticle old = known.get(0);
                article.id = old.id;
                article.checked = old.checked;
                article.isNew = old.isNew;
                article.disabled = old.disabled;
                article.playedSeconds = old.playedSeconds;
                article.totalSeconds = old.totalSeconds;
            } else {
                article.isNew = mark_as_new;
            }
            long id = dao.insert(article);
            for (String category : categories.get(article)) {
                linkCategory(db, id, category);
            }
        }
    }

    private static void linkCategory(SupportSQLiteDatabase db, long articleId, String name) {
        Long categoryId = null;
        Cursor c = db.query("SELECT ID FROM APP_CATEGORY WHERE UPPER(NAME) = UPPER(?)", new Object[]{name.trim()});
        try {
            if (c.moveToFirst()) categoryId = c.getLong(0);
        } finally {
            c.close();
        }
        if (categoryId == null) {
            return;
        }
        Cursor link = db.query("SELECT 1 FROM APP_ARTICLE_CATEGORY_NM WHERE APP_ARTICLEID = ? AND APP_CATEGORYID = ?", new Object[]{articleId, categoryId});
        try {
            if (link.moveToFirst()) return;
        } finally {
            link.close();
        }
        db.execSQL("INSERT INTO APP_ARTICLE_CATEGORY_NM (APP_ARTICLEID, APP_CATEGORYID) VALUES (?, ?)", new Object[]{articleId, categoryId});
    }

    private static String text(Element item, String query) {
        Element e = item.selectFirst(query);
        return e == null ? "" : e.text().trim();
    }

    /** The enclosure when it is an image, else the first image of the content, else "". */
    private static String thumbnail(Element item, String content) {
        Element enclosure = item.selectFirst("enclosure[url]");
        if (enclosure != null && enclosure.attr("type").startsWith("image")) {
            return enclosure.attr("url");
        }
        Element img = Jsoup.parse(content).selectFirst("img[src]");
        return img == null ? "" : img.attr("src");
    }

    /** RSS dates ("Fri, 08 Mar 2024 10:00:00 +0000") as the DATE column's 'YYYY-MM-DD HH:MM:SS' (UTC). */
    private static String toDbDate(String pubDate) {
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        out.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        try {
            date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(pubDate);
        } catch (ParseException e) {
            date = new Date();
        }
        return out.format(date);
    }
}
