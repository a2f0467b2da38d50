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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves two roles chosen by the constructor. Kind 1, from (app, host), builds WordPress REST
 * post-list requests against host. Kind 0, from the no-arg constructor, parses and rebuilds an
 * http or https URL. toString renders a URL only for kind 0.
 */
public final class WpPostUrl {
    public Application app;
    public String host;

    /**
     * %count% and %page% are filled by plain string replacement. The templates below extend this
     * one, so every listing sends per_page, page and watch_url=true.
     */
    private final String this_post_type = "wp-json/wp/v2/posts?per_page=%count%&page=%page%&watch_url=true";

    public String this_post_list_by_category = this_post_type + "&categories=%category%";
    public String this_post_search = this_post_type + "&search=%search_str%";
    public String this_editors_choices = this_post_type + "&include=%ids%&orderby=include";
    /**
     * Every load and search call increments this before building its URL, so the first request
     * asks for page 1. These methods never reset it, so switching listings keeps counting from the
     * last page.
     */
    public int mCurPage = 0;
    public ExecutorService executorService;
    public ArrayList<Future> executingTasks;

    public WpPostUrl(Application app, String host) {
        this.kind = 1;
        this.app = app;
        this.host = host;
        executorService = Executors.newSingleThreadExecutor();
        executingTasks = new ArrayList<>();
    }

    /**
     * Maps one post object from the REST response to an article. Fields get non-null defaults
     * first, so a missing custom field leaves an empty string. A missing required key (id,
     * content, date, excerpt, guid, link, fimg_url, title, categories_str, categories,
     * custom_fields) makes the result null rather than a partial article.
     */
    public static AppArticleModel fromJson(JSONObject object) {
        AppArticleModel article = new AppArticleModel();
        article.author = "";
        article.enabled = Boolean.TRUE;
        article.packageName = "";
        article.appTitle = "";
        article.notAvailableCountries = "";
        article.rating = "";
        article.version = "";
        article.bookmarked = article.viewed = Boolean.FALSE;
        article.sortOrder = article.listPosition = 0;
        article.categoriesStr = "";
        article.categories = new ArrayList<>();
        article.watchUrl = "";
        try {
            article.id = object.getLong("id");
            article.content = object.getJSONObject("content").getString("rendered");
            article.date = object.getString("date");
            article.excerpt = object.getJSONObject("excerpt").getString("rendered");
            article.guid = object.getJSONObject("guid").getString("rendered");
            article.link = object.getString("link");
            // displayDate starts as the raw date string, identical to date.
            article.displayDate = object.getString("date");
            article.featuredImageUrl = object.getString("fimg_url");
            // The title arrives as rendered HTML and is reduced to plain text, with entities
            // decoded.
            article.title = Html.fromHtml(object.getJSONObject("title").getString("rendered"), 0).toString();
            article.categoriesStr = object.getString("categories_str");
            JSONArray jsonArray = object.getJSONArray("categories");
            if (jsonArray != null) {
                // A non-integer entry stops the loop but keeps the ids already added, and the
                // article is still returned.
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        article.categories.add(Integer.valueOf(jsonArray.getInt(i)));
                    }
                } catch (JSONException e) {
                    Log.e("AppArticleModel", "Invalid jsonarray:" + jsonArray.toString());
                }
            }
            JSONObject customFields = object.getJSONObject("custom_fields");
            article.author = customFields.has("author") ? customFields.getString("author") : "";
            article.packageName = customFields.has("package") ? customFields.getString("package") : "";
            article.youtubeId = customFields.has("youtube_id") ? customFields.getString("youtube_id") : "";
            article.appTitle = customFields.has("app_title") ? customFields.getString("app_title") : "";
            article.notAvailableCountries = customFields.has("not_available_countries") ? customFields.getString("not_available_countries") : "";
            article.rating = customFields.has("rating") ? customFields.getString("rating") : "";
            article.version = customFields.has("version") ? customFields.getString("version") : "";
            // Read from the top-level post, not from custom_fields. The request templates ask for
            // it with watch_url=true.
            article.watchUrl = object.has("watch_url") ? object.getString("watch_url") : "";
        } catch (JSONException e) {
            e.printStackTrace();
            article = null;
        }
        return article;
    }

    /**
     * Appends optional lang and debug parameters, each starting with '&', so url must already
     * carry a query string. Then the request goes to the shared queue, and the result reaches
     * callback through the listeners.
     */
    public void enqueueRequest( String url, final ArticlesCallback callback) {
        StringBuilder url_builder_temp = StringBuilderFactory.newBuilder(url);

        String translation_languages = app.getString(R.string.content_translation_langs);
        if(!TextUtils.isEmpty(translation_languages)) {
            String language = Locale.getDefault().getLanguage();
            // Java's Locale can report Indonesian as the legacy code "in". It is mapped to "id" so
            // it can match the configured list.
            if("in".equals(language))
                language = "id";
            // The list is comma-separated. Entries are trimmed and compared case-insensitively,
            // and the first match is sent as written in the list. An empty list or no match adds
            // no lang parameter.
            String[] base_languages = translation_languages.split(",");
            for(String base_language:base_languages) {
                if(base_language.trim().equalsIgnoreCase(language)) {
                    url_builder_temp.append("&lang=").append(base_language.trim());
                    break;
                }
            }
        }

        String url_temp;
        // Only debuggable builds get the extra parameter; release builds send the same URL for the
        // same arguments.
        if((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) == ApplicationInfo.FLAG_DEBUGGABLE)
        {
            // insert debug random parameter
            int rnd = new Random().nextInt(Integer.MAX_VALUE);
            url_builder_temp.append("&debug_rnd=").append(rnd);
        }

        url_temp = url_builder_temp.toString();

        Log.d("ServerDataSyncAsync", "Volley url request:"+url_temp);

        // Both handlers receive the same final URL and callback, so success and failure are
        // reported against this exact request.
        ArticleRequest stringRequest = new ArticleRequest(url_temp, null,
                new ResponseListener(this, url_temp, callback, 21, false),
                new SessionHelper(22, this, url_temp, callback), 0);

        // Add the request to the RequestQueue.
        ServiceHolder.getInstance(app).add(stringRequest);
    }


    /**
     * Requests the next page of count posts. For example, count 10 on the third call of any load
     * method asks for per_page=10&page=3.
     */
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
     * Ids come from a string-array resource joined with commas: {"12","7"} gives include=12,7.
     * orderby=include asks for the posts in that listed order.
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

    public void searchPosts( int count, String key, ArticlesCallback callback ){
        mCurPage++;
        String url_temp = this_post_search.replace("%count%", Integer
                .toString(count))
                .replace("%page%", Integer.toString(mCurPage))
                .replace("%search_str%", key);
        enqueueRequest( "https"+"://" + this.host + "/" + url_temp,callback );
    }

    /**
     * Interrupts unfinished futures, forgets them, and shuts the executor down for good.
     * Afterwards executorService is null and takes no new tasks. Locks this first, then
     * executingTasks; other code taking both must keep that order.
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
     * Characters that canonicalize escapes in each component. Username and password share the
     * widest set, and the query set is the narrowest.
     */
    private final static class WpPostUrlFactory {

        private static final String USERNAME_ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#";
        private static final String PASSWORD_ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#";
        private static final String PATH_SEGMENT_ENCODE_SET = " \"<>^`{}|/\\?#";
        private static final String QUERY_ENCODE_SET = " \"'<>#";

        private WpPostUrlFactory() {
        }
    }

    /**
     * Builder state (kind 0): empty credentials, port -1 meaning the scheme default, and one empty
     * path segment, which renders as "/".
     */
    public WpPostUrl() {
        this.kind = 0;
        this.username = "";
        this.password = "";
        this.port = -1;
        this.pathSegments = new ArrayList<>();
        this.pathSegments.add("");
    }

    public String scheme;
    public String username;
    public String password;
    public int port;
    public ArrayList<String> pathSegments;
    public List<String> queryParameters;
    public String fragment;
    public final int kind;


    /**
     * An explicit port wins. Otherwise http gives 80, https 443, and anything else -1. scheme must
     * be set when port is -1.
     */
    public int effectivePort() {
        if (this.port != -1) {
            return this.port;
        } else {
            String scheme = this.scheme;
            return scheme.equals("http") ? 80 : (scheme.equals("https") ? 443 : -1);
        }
    }

    /**
     * Fills this builder from input, resolving against base when input is relative. Surrounding
     * whitespace is ignored. A scheme other than http or https throws. A schemeless input without
     * base is reported through MultiTypeHandler, and parsing stops.
     */
    public void parse(ImmutableUrl base, String input) {
        int pos = UrlScanner.skipLeadingWhitespace(0, input.length(), input);
        int limit = UrlScanner.skipTrailingWhitespace(pos, input.length(), input);

        // offset of the ':' that ends the scheme, or -1 when the input has no scheme
        int schemeDelimiterOffset;
        schemeSearch:
        {
            // A scheme is a letter followed by letters, digits, '+', '-' or '.', then ':'. Any
            // other character first means there is no scheme, so "a/b:c" is treated as relative.
            if (limit - pos >= 2) {
                char first = input.charAt(pos);
                if (CharUtils.compare(first, 97) >= 0 && CharUtils.compare(first, 122) <= 0
                        || CharUtils.compare(first, 65) >= 0 && CharUtils.compare(first, 90) <= 0) {
                    schemeDelimiterOffset = pos + 1;
                    while (schemeDelimiterOffset < limit) {
                        char c = input.charAt(schemeDelimiterOffset);
                        if ('a' <= c && c <= 'z' || 'A' <= c && c <= 'Z'
                                || '0' <= c && c <= '9' || c == '+' || c == '-' || c == '.') {
                            schemeDelimiterOffset++;
                            continue;
                        }
                        if (c == ':') {
                            break schemeSearch;
                        }
                        break;
                    }
                }
            }
            schemeDelimiterOffset = -1;
        }

        if (schemeDelimiterOffset != -1) {
            // Matched case-insensitively, so "HTTPS:" yields "https". pos then moves past the
            // colon.
            if (StringMatching.startsWith(input, pos, "https:", true)) {
                this.scheme = "https";
                pos += 6;
            } else {
                if (!StringMatching.startsWith(input, pos, "http:", true)) {
                    throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + input.substring(0, schemeDelimiterOffset) + "'");
                }

                this.scheme = "http";
                pos += 5;
            }
        } else {
            if (base == null) {
                MultiTypeHandler.throwIllegalArgument(CharUtils.appendTo(
                        input.length() > 6 ? CharUtils.appendTo("...", StringsUtil.take(6, input)) : input,
                        "Expected URL scheme 'http' or 'https' but no scheme was found for "));
                return;
            }

            this.scheme = base.scheme;
        }

        // Backslashes count the same as slashes. Two or more, no base, or a scheme different from
        // base's means an authority follows.
        int slashCount = 0;
        for (int i = pos; i < limit; i++) {
            char c = input.charAt(i);
            if (c != '\\' && c != '/') {
                break;
            }
            slashCount++;
        }

        ArrayList<String> pathSegments = this.pathSegments;
        if (slashCount >= 2 || base == null || !CharUtils.areEqual(base.scheme, this.scheme)) {
            int hostStart = pos + slashCount;
            boolean hasUsername = false;
            boolean hasPassword = false;
            int newPos;

            // Each '@' ends a userinfo part. Before a password is seen, later parts extend the
            // username with %40; after that, they extend the password. "a@b:c@d@host" gives
            // username a%40b and password c%40d.
            while (true) {
                newPos = UrlScanner.delimiterOffset(hostStart, limit, input, "@/\\?#");
                int delimiter;
                if (newPos != limit) {
                    delimiter = input.charAt(newPos);
                } else {
                    delimiter = -1;
                }

                if (delimiter == -1 || delimiter == '#' || delimiter == '/' || delimiter == '\\' || delimiter == '?') {
                    break;
                }
                if (delimiter != '@') {
                    continue;
                }

                if (!hasPassword) {
                    int passwordColonOffset = UrlScanner.charOffset(input, hostStart, newPos, ':');
                    String canonicalUsername = UrlUtils.canonicalize(hostStart, passwordColonOffset, 240, input, WpPostUrlFactory.USERNAME_ENCODE_SET);
                    if (hasUsername) {
                        canonicalUsername = StringConcat.join(new StringBuilder(), this.username, "%40", canonicalUsername);
                    }

                    this.username = canonicalUsername;
                    if (passwordColonOffset != newPos) {
                        hasPassword = true;
                        this.password = UrlUtils.canonicalize(passwordColonOffset + 1, newPos, 240, input, WpPostUrlFactory.PASSWORD_ENCODE_SET);
                    }

                    hasUsername = true;
                } else {
                    this.password = this.password + "%40" + UrlUtils.canonicalize(hostStart, newPos, 240, input, WpPostUrlFactory.PASSWORD_ENCODE_SET);
                }

                hostStart = newPos + 1;
            }

            // find the port ':' outside of an IPv6 bracket
            int portColonOffset = hostStart;
            while (true) {
                if (portColonOffset >= newPos) {
                    portColonOffset = newPos;
                    break;
                }
                char c = input.charAt(portColonOffset);
                // Skips to the closing ']' so colons inside an IPv6 literal are not taken as the
                // port separator.
                if (c == '[') {
                    while (++portColonOffset < newPos && input.charAt(portColonOffset) != ']') {
                    }
                } else if (c == ':') {
                    break;
                }
                portColonOffset++;
            }

            int portStart = portColonOffset + 1;
            // A port is parsed only when text follows ':'. "host:" with nothing after it takes the
            // scheme's default port.
            if (portStart < newPos) {
                this.host = HostCanonicalizer.toCanonicalHost(UrlUtils.percentDecode(hostStart, portColonOffset, 4, input));
                int port;

                try {
                    port = Integer.parseInt(UrlUtils.canonicalize(portStart, newPos, 248, input, ""));
                    // Accepted range is 1 to 65535. 0, 65536 or non-numeric text becomes -1 and is
                    // reported as an invalid port.
                    if (1 > port || port >= 65536) {
                        port = -1;
                    }
                } catch (NumberFormatException e) {
                    port = -1;
                }
                this.port = port;
                if (port == -1) {
                    ArgumentErrors.throwQuoted(input.substring(portStart, newPos), "Invalid URL port: \"");
                    return;
                }
            } else {
                this.host = HostCanonicalizer.toCanonicalHost(UrlUtils.percentDecode(hostStart, portColonOffset, 4, input));
                String scheme = this.scheme;
                this.port = scheme.equals("http") ? 80 : (scheme.equals("https") ? 443 : -1);
            }

            // A null result from host canonicalization is reported, quoting the raw text before
            // the port.
            if (this.host == null) {
                ArgumentErrors.throwQuoted(input.substring(hostStart, portColonOffset), "Invalid URL host: \"");
                return;
            }

            pos = newPos;
        } else {
            // Same-scheme relative reference: credentials, host, port and path come from base.
            // base's query is kept only when input is empty or just a fragment. "#x" keeps it;
            // "?y" or "z" does not.
            this.username = base.encodedUsername();
            this.password = base.encodedPassword();
            this.host = base.host;
            this.port = base.port;
            pathSegments.clear();
            pathSegments.addAll(base.encodedPathSegments());
            if (pos == limit || input.charAt(pos) == '#') {
                String encodedQuery = base.encodedQuery();
                this.queryParameters = encodedQuery == null ? null : UrlUtils.toQueryNamesAndValues(UrlUtils.canonicalize(0, 0, 211, encodedQuery, WpPostUrlFactory.QUERY_ENCODE_SET));
            }
        }

        int pathDelimiterOffset = UrlScanner.delimiterOffset(pos, limit, input, "?#");
        // A path without a leading slash replaces base's last segment: base /a/b with "c" gives
        // /a/c. A leading slash restarts from root.
        if (pos != pathDelimiterOffset) {
            char c = input.charAt(pos);
            if (c != '/' && c != '\\') {
                pathSegments.set(pathSegments.size() - 1, "");
            } else {
                pathSegments.clear();
                pathSegments.add("");
                pos++;
            }
            while (pos < pathDelimiterOffset) {
                int segmentEnd = UrlScanner.delimiterOffset(pos, pathDelimiterOffset, input, "/\\");
                boolean segmentHasTrailingSlash = segmentEnd < pathDelimiterOffset;
                String segment = UrlUtils.canonicalize(pos, segmentEnd, 240, input, WpPostUrlFactory.PATH_SEGMENT_ENCODE_SET);
                // "." segments are dropped, and ".." in any percent-encoded form removes one
                // segment. "/a/b/../c" ends as [a, c].
                if (!segment.equals(".") && !segment.equalsIgnoreCase("%2e")) {
                    if (!segment.equals("..") && !segment.equalsIgnoreCase("%2e.") && !segment.equalsIgnoreCase(".%2e")
                            && !segment.equalsIgnoreCase("%2e%2e")) {
                        // An empty last segment is the placeholder left by a trailing slash, so it
                        // is filled rather than followed.
                        if (pathSegments.get(pathSegments.size() - 1).length() == 0) {
                            pathSegments.set(pathSegments.size() - 1, segment);
                        } else {
                            pathSegments.add(segment);
                        }
                        if (segmentHasTrailingSlash) {
                            pathSegments.add("");
                        }
                    } else if (pathSegments.remove(pathSegments.size() - 1).length() == 0 && !pathSegments.isEmpty()) {
                        pathSegments.set(pathSegments.size() - 1, "");
                    } else {
                        pathSegments.add("");
                    }
                }
                if (segmentHasTrailingSlash) {
                    pos = segmentEnd + 1;
                } else {
                    pos = segmentEnd;
                }
            }
        }

        pos = pathDelimiterOffset;
        // The query is stored as an alternating name/value list. The fragment is everything after
        // '#' up to the end.
        if (pos < limit && input.charAt(pos) == '?') {
            int queryDelimiterOffset = UrlScanner.charOffset(input, pos, limit, '#');
            this.queryParameters = UrlUtils.toQueryNamesAndValues(UrlUtils.canonicalize(pos + 1, queryDelimiterOffset, 208, input, WpPostUrlFactory.QUERY_ENCODE_SET));
            pos = queryDelimiterOffset;
        }

        if (pos < limit && input.charAt(pos) == '#') {
            this.fragment = UrlUtils.canonicalize(pos + 1, limit, 176, input, "");
        }

    }

    /**
     * Requires scheme and host. Stored parts are percent-encoded and decoded here, while the
     * encoded form from toString is passed along too. An unset port comes out as 80 or 443.
     */
    public ImmutableUrl build() {
        String _scheme = this.scheme;
        if (_scheme != null) {
            String _username = UrlUtils.percentDecode(0, 0, 7, this.username);
            String _password = UrlUtils.percentDecode(0, 0, 7, this.password);
            String _host = this.host;
            if (_host != null) {
                int _port = this.effectivePort();
                ArrayList<String> segments = this.pathSegments;
                List<String> decodedSegments = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(segments));
                for (String segment : segments) {
                    decodedSegments.add(UrlUtils.percentDecode(0, 0, 7, segment));
                }

                List<String> decodedQuery;
                List<String> query = this.queryParameters;
                if (query == null) {
                    decodedQuery = null;
                } else {
                    decodedQuery = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(query));
                    for (String part : query) {
                        // A null entry is the value of a name written without '=' and stays null.
                        decodedQuery.add(part == null ? null : UrlUtils.percentDecode(0, 0, 3, part));
                    }
                }

                String _fragment = this.fragment != null ? UrlUtils.percentDecode(0, 0, 7, this.fragment) : null;

                String httpUrl = toString();

                return new ImmutableUrl(_scheme, _username, _password, _host, _port, decodedSegments, decodedQuery, _fragment, httpUrl);
            }
            MultiTypeHandler.throwIllegalState("host == null");
            return null;
        } else {
            MultiTypeHandler.throwIllegalState("scheme == null");
            return null;
        }
    }

    @Override
    public String toString() {
        // Only kind 0 renders a URL; other kinds fall back to Object.toString.
        switch(this.kind) {
            case 0:
                StringBuilder builder = new StringBuilder();
                if (this.scheme != null) {
                    builder.append(this.scheme).append("://");
                } else {
                    builder.append("//");
                }

                if (this.username.length() > 0 || this.password.length() > 0) {
                    builder.append(this.username);
                    if (this.password.length() > 0) {
                        builder.append(':').append(this.password);
                    }

                    builder.append('@');
                }

                if (this.host != null) {
                    // A host containing ':' is an IPv6 literal and is written in brackets.
                    if (StringsUtil.containsChar(this.host, ':')) {
                        builder.append('[').append(this.host).append(']');
                    } else {
                        builder.append(this.host);
                    }
                }

                // The port is written only when it differs from the scheme default. https with
                // 8443 gives ":8443"; with 443, nothing is written.
                if (this.port != -1 || this.scheme != null) {
                    int port = this.effectivePort();
                    String scheme = this.scheme;
                    if (scheme != null) {
                        int defaultPort = -1;
                        if (scheme.equals("http")) {
                            defaultPort = 80;
                        } else if (scheme.equals("https")) {
                            defaultPort = 443;
                        }

                        if (port != defaultPort) {
                            builder.append(':').append(port);
                        }
                    } else {
                        builder.append(':').append(port);
                    }
                }

                ArrayList<String> segments = this.pathSegments;
                int segmentCount = segments.size();

                // Every segment gets its own leading '/', so [""] renders "/" and [a, ""] renders
                // "/a/".
                for (int i = 0; i < segmentCount; ++i) {
                    builder.append('/').append(segments.get(i));
                }

                if (this.queryParameters != null) {
                    builder.append('?');
                    List<String> query = this.queryParameters;
                    // names and values alternate, so walk the list two at a time
                    Progression progression = RangeUtils.step(RangeUtils.until(0, query.size()), 2);
                    int index = progression.first;
                    int last = progression.last;
                    int step = progression.step;
                    // An empty list leaves only '?'. Reading index + 1 requires the list to hold
                    // complete name/value pairs.
                    if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            String name = query.get(index);
                            String value = query.get(index + 1);
                            if (index > 0) {
                                builder.append('&');
                            }

                            builder.append(name);
                            if (value != null) {
                                builder.append('=').append(value);
                            }

                            if (index == last) {
                                break;
                            }

                            index += step;
                        }
                    }
                }

                if (this.fragment != null) {
                    builder.append('#').append(this.fragment);
                }

                return builder.toString();
            default:
                return super.toString();
        }
    }
}
