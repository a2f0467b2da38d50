/*
 * Builds WordPress REST post-list URLs for a host and queues them as Volley GET JsonArrayRequests.
 * Each URL gets an optional language parameter and, in debuggable builds, a random parameter, and
 * the response and error handlers receive the final URL and the caller's callback. The four load
 * methods share the page counter mCurPage and raise it before building each URL, so calls in any
 * mix request consecutive pages. fromJson turns one post JSON object into a PostRecord, and
 * cancelAll cancels tracked futures and shuts the executor down.
 */
package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.evdaria.chromecastapps.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 1, from (app, host), builds WordPress REST post-list requests against host. (Kind 0, an
 * http/https URL parser and builder, is in left-out/unnamed/WpPostUrl.java.)
 */
public final class WpPostUrl {
    public Application app;
    public String host;

    /**
     * The loaders replace %count% and %page% in this template; the other templates append their
     * own placeholders to it.
     */
    private final String this_post_type = "wp-json/wp/v2/posts?per_page=%count%&page=%page%&watch_url=true";

    public String this_post_list_by_category = this_post_type + "&categories=%category%";
    public String this_post_search = this_post_type + "&search=%search_str%";
    public String this_editors_choices = this_post_type + "&include=%ids%&orderby=include";
    /**
     * Starts at 0, so the first load of any kind asks for page 1; nothing shown here resets it.
     */
    public int mCurPage = 0;
    public ExecutorService executorService;
    public ArrayList<Future> executingTasks;

    public WpPostUrl(Application app, String host) {
        this.kind = 1;
        this.app = app;
        this.host = host;
        // A single-thread executor; cancelAll shuts it down and sets this field to null.
        executorService = Executors.newSingleThreadExecutor();
        executingTasks = new ArrayList<>();
    }

    /**
     * Defaults are set first, so a post whose custom_fields lacks a key still yields "" for that
     * field. A missing required key (id, content, date, excerpt, guid, link, fimg_url, title,
     * categories_str, categories or custom_fields) throws JSONException, and the method returns
     * null.
     */
    public static PostRecord fromJson(JSONObject object) {
        PostRecord article = new PostRecord();
        article.title = "";
        article.isEnabled = Boolean.TRUE;
        article.url = "";
        article.location = "";
        article.contact = "";
        article.phone = "";
        article.email = "";
        article.isPinned = article.isHidden = Boolean.FALSE;
        article.sortOrder = article.priority = 0;
        article.status = "";
        article.tags = new ArrayList<>();
        article.extra = "";
        try {
            article.timestamp = object.getLong("id");
            article.createdAt = object.getJSONObject("content").getString("rendered");
            article.rawDate = object.getString("date");
            article.author = object.getJSONObject("excerpt").getString("rendered");
            article.summary = object.getJSONObject("guid").getString("rendered");
            article.description = object.getString("link");
            article.thumbnailUrl = object.getString("date");
            article.category = object.getString("fimg_url");
            // Html.fromHtml with flag 0 (legacy mode) strips the rendered title's markup into
            // plain text.
            article.subtitle = Html.fromHtml(object.getJSONObject("title").getString("rendered"), 0).toString();
            article.status = object.getString("categories_str");
            JSONArray jsonArray = object.getJSONArray("categories");
            if (jsonArray != null) {
                // A non-integer entry ends the loop and is only logged; the ids read before it
                // stay in tags, and the article is still returned.
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        article.tags.add(Integer.valueOf(jsonArray.getInt(i)));
                    }
                } catch (JSONException e) {
                    Log.e("AppArticleModel", "Invalid jsonarray:" + jsonArray.toString());
                }
            }
            JSONObject customFields = object.getJSONObject("custom_fields");
            // Each custom field is optional and falls back to "".
            article.title = customFields.has("author") ? customFields.getString("author") : "";
            article.url = customFields.has("package") ? customFields.getString("package") : "";
            article.imageUrl = customFields.has("youtube_id") ? customFields.getString("youtube_id") : "";
            article.location = customFields.has("app_title") ? customFields.getString("app_title") : "";
            article.contact = customFields.has("not_available_countries") ? customFields.getString("not_available_countries") : "";
            article.phone = customFields.has("rating") ? customFields.getString("rating") : "";
            article.email = customFields.has("version") ? customFields.getString("version") : "";
            // watch_url is read from the top-level post object, not from custom_fields.
            article.extra = object.has("watch_url") ? object.getString("watch_url") : "";
        } catch (JSONException e) {
            e.printStackTrace();
            article = null;
        }
        return article;
    }

    public void enqueueRequest( String url, final ArticlesCallback callback) {
        StringBuilder url_builder_temp = new StringBuilder(url);

        String translation_languages = app.getString(R.string.content_translation_langs);
        if(!TextUtils.isEmpty(translation_languages)) {
            String language = Locale.getDefault().getLanguage();
            // Java reports Indonesian with the legacy code "in", so it is changed to "id" before
            // being compared with the resource list.
            if("in".equals(language))
                language = "id";
            String[] base_languages = translation_languages.split(",");
            // Entries are trimmed and compared without case, and only the first match is used; for
            // example, the list "en, id" with a device language of "in" appends "&lang=id".
            for(String base_language:base_languages) {
                if(base_language.trim().equalsIgnoreCase(language)) {
                    url_builder_temp.append("&lang=").append(base_language.trim());
                    break;
                }
            }
        }

        String url_temp;
        // Only debuggable builds add this parameter, so each of their request URLs differs from
        // the last.
        if((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) == ApplicationInfo.FLAG_DEBUGGABLE)
        {
            // insert debug random parameter
            int rnd = new Random().nextInt(Integer.MAX_VALUE);
            url_builder_temp.append("&debug_rnd=").append(rnd);
        }

        url_temp = url_builder_temp.toString();

        Log.d("ServerDataSyncAsync", "Volley url request:"+url_temp);

        // Success and error handling go to the two listener objects, and each is given the final
        // URL and the callback.
        JsonArrayRequest stringRequest = new JsonArrayRequest(Request.Method.GET, url_temp, null,
                new ResponseListener(this, url_temp, callback, 21, false),
                new SessionHelper(22, this, url_temp, callback));

        // Add the request to the RequestQueue.
        ServiceHolder.getInstance(app).add(stringRequest);
    }


    public void loadPosts( int count, ArticlesCallback callback) {

        mCurPage++;
        String url_temp = this_post_type.replace("%count%", Integer
                .toString(count))
                .replace("%page%", Integer.toString(mCurPage));

        url_temp=  "https"+"://"  + this.host + "/" + url_temp;
        enqueueRequest(url_temp, callback);
    }

    public void loadPostsByCategory( int count, int category_id, final ArticlesCallback callback ) {
        mCurPage++;
        String url_temp = this_post_list_by_category.replace("%count%", Integer
                .toString(count))
                .replace("%page%", Integer.toString(mCurPage))
                .replace("%category%", Integer.toString(category_id));

        enqueueRequest( "https"+"://"+ this.host + "/" + url_temp, callback);
    }

    /**
     * The ids from the resource array are joined with commas into the include list, and
     * orderby=include keeps that order.
     */
    public void loadEditorsChoice( int count, final ArticlesCallback callback ) {
        Resources resources = app.getResources();
        String[] editor_ids = resources.getStringArray(R.array.editors_choices_ids);

        String ids = TextUtils.join(",", editor_ids);

        mCurPage++;
        String url_temp = this_editors_choices.replace("%count%", Integer
                .toString(count))
                .replace("%page%", Integer.toString(mCurPage))
                .replace("%ids%", ids);
        enqueueRequest("https"+"://" + this.host + "/" + url_temp, callback);
    }

    /**
     * Uri.encode percent-encodes the search key, so "cast app" becomes "cast%20app".
     */
    public void searchPosts( int count, String key, ArticlesCallback callback ){
        mCurPage++;
        String url_temp = this_post_search.replace("%count%", Integer
                .toString(count))
                .replace("%page%", Integer.toString(mCurPage))
                .replace("%search_str%", android.net.Uri.encode(key));
        enqueueRequest( "https"+"://" + this.host + "/" + url_temp,callback );
    }

    /**
     * Locks this, then the task list. Unfinished futures are cancelled with interruption and the
     * list is emptied; the executor is then shut down and set to null, and it is not recreated
     * here.
     */
    public void cancelAll() {
        synchronized (this) {
            synchronized (executingTasks) {
                for (Future future : executingTasks) {
                    if (future != null && !future.isDone()) {
                        future.cancel(true);
                    }
                }
                executingTasks.clear();
            }
            if (executorService != null && !executorService.isShutdown()) {
                executorService.shutdownNow();
                executorService = null;
            }
        }
    }

    /**
     * Set to 1 by the only constructor shown.
     */
    public final int kind;
}
