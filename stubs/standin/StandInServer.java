// Stands in for the app's outside servers (WordPress REST site, database file, mediation/geo-IP/settings JSON, RSS feed, pages, storage bucket) on https://localhost:18443.
package standin;

import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * HTTPS on localhost:18443 only; it never reaches another host. Routes:
 * /wp-json/wp/v2/posts (WordPress REST list, filtered from data/posts.json),
 * /db/NAME.db (SQLite file built once from data/remote_db.sql),
 * /vi/YOUTUBE_ID/FILE (video thumbnail, only for the youtube ids of the posts),
 * /storage/PATH (the storage bucket: the same as /PATH), any other path: a file of data/www/, else 404.
 * The data folder is stubs/data under the working directory, or the system property standin.data; the posts
 * file is its posts.json, or the file the system property standin.posts names (read at each request).
 */
public final class StandInServer {
    public static final int PORT = 18443;
    private static final String KEYSTORE = "standin.keystore";
    private static final String RUNNING = "standin.server.running";
    private static final String PASS = "standin";
    private static StandInServer instance;

    private final File data = new File(System.getProperty("standin.data", "stubs/data")).getAbsoluteFile();
    private final HttpsServer server;
    private final ExecutorService executor;
    private File dbFile;

    /** Starts the server once per JVM; later calls return the running instance. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return instance;
    }

    public synchronized void stop() {
        synchronized (StandInServer.class) {
            if (server != null) {
                server.stop(0);
                executor.shutdownNow();
                System.clearProperty(RUNNING);
            }
            if (instance == this) instance = null;
        }
    }

    private StandInServer() throws Exception {
        SSLContext tls = makeTls();
        HttpsServer s;
        try {
            s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), PORT), 16);
        } catch (BindException e) {
            // Robolectric loads this class once per sandbox: another sandbox of this JVM already serves the port.
            if (System.getProperty(RUNNING) == null) throw e;
            server = null;
            executor = null;
            return;
        }
        s.setHttpsConfigurator(new HttpsConfigurator(tls));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.createContext("/", this::handle);
        s.start();
        server = s;
        System.setProperty(RUNNING, "true");
    }

    /**
     * A key pair made by keytool once per JVM (each Robolectric sandbox of the JVM loads this class anew, and
     * all use the same file); the JVM's default TLS context trusts it besides the usual roots.
     */
    private static SSLContext makeTls() throws Exception {
        File store = new File(System.getProperty(KEYSTORE, ""));
        if (!store.isFile()) {
            store = new File(Files.createTempDirectory("standin").toFile(), "standin.p12");
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                    "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS)
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
            System.setProperty(KEYSTORE, store.getPath());
        }

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASS.toCharArray());
        }
        Certificate cert = keys.getCertificate("standin");
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (cacerts.isFile()) {
            try (InputStream in = new FileInputStream(cacerts)) {
                trusted.load(in, null);
            }
        } else {
            trusted.load(null, null);
        }
        trusted.setCertificateEntry("standin-localhost", cert);

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASS.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        // The first provider's TLS: under Robolectric that is Conscrypt (the JDK's own TLS fails there to set up its EC groups).
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        SSLContext.setDefault(tls);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        final HostnameVerifier previous = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) ->
                "localhost".equals(host) || "127.0.0.1".equals(host) || previous.verify(host, session));
        return tls;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // Only GET is served and any other method gets 405, whereas a WordPress site also
            // routes other methods, such as POST on the posts route to create a post.
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            } else {
                route(ex, path);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String path) throws Exception {
        if (path.startsWith("/storage/")) {
            path = path.substring("/storage".length());
        }
        if (path.equals("/wp-json/wp/v2/posts") || path.equals("/wp-json/wp/v2/posts/")) {
            posts(ex, query(ex.getRequestURI().getRawQuery()));
        } else if (path.startsWith("/wp-json/")) {
            // Every other REST route gives rest_no_route here, even ones a WordPress site serves,
            // such as /wp-json/wp/v2/categories or a single post at /wp-json/wp/v2/posts/ID.
            send(ex, 404, "application/json; charset=UTF-8", wpError("rest_no_route",
                    "No route was found matching the URL and request method.", 404));
        } else if (path.startsWith("/db/") && path.endsWith(".db")) {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(database().toPath()));
        } else if (path.startsWith("/vi/") && path.split("/").length == 4 && youtubeIds().contains(path.split("/")[2])) {
            // Every file name under a known id gets this one PNG, whereas the real thumbnail host
            // serves each video's own JPEG images.
            send(ex, 200, "image/png", Files.readAllBytes(new File(data, "www/img/video-thumb.png").toPath()));
        } else {
            File www = new File(data, "www").getCanonicalFile();
            File f = new File(www, path).getCanonicalFile();
            if (f.isFile() && f.getPath().startsWith(www.getPath() + File.separator)) {
                send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * WordPress's post list: categories (any of the ids), search (every word, case-insensitive, in
     * title, excerpt or content), include (only these ids; orderby=include keeps their order, else newest
     * first), lang; per_page 1..100 (default 10), page from 1; X-WP-Total and X-WP-TotalPages; a page past
     * the last gives 400 rest_post_invalid_page_number. watch_url=true keeps the posts' watch_url field.
     */
    private void posts(HttpExchange ex, Map<String, String> q) throws Exception {
        int perPage = intParam(q, "per_page", 10);
        int page = intParam(q, "page", 1);
        if (perPage < 1 || perPage > 100 || page < 1) {
            // Only one name is reported, per_page ahead of page; WordPress lists every invalid
            // parameter, so with per_page=0 and page=0 it says "Invalid parameter(s): per_page,
            // page".
            String name = perPage < 1 || perPage > 100 ? "per_page" : "page";
            send(ex, 400, "application/json; charset=UTF-8", wpError("rest_invalid_param", "Invalid parameter(s): " + name, 400));
            return;
        }
        List<Long> categories = ids(q.get("categories"));
        List<Long> include = ids(q.get("include"));
        String[] words = q.containsKey("search") ? q.get("search").trim().toLowerCase(Locale.ROOT).split("\\s+") : new String[0];
        String lang = q.get("lang");

        List<JSONObject> found = new ArrayList<>();
        JSONArray all = loadPosts();
        for (int i = 0; i < all.length(); i++) {
            JSONObject post = all.getJSONObject(i);
            if (!categories.isEmpty()) {
                boolean inCategory = false;
                JSONArray cats = post.getJSONArray("categories");
                for (int c = 0; c < cats.length(); c++) {
                    inCategory |= categories.contains(cats.getLong(c));
                }
                if (!inCategory) continue;
            }
            if (!include.isEmpty() && !include.contains(post.getLong("id"))) continue;
            if (lang != null && !lang.isEmpty() && post.has("lang") && !lang.equalsIgnoreCase(post.getString("lang"))) continue;
            String text = (post.getJSONObject("title").getString("rendered") + "\n"
                    + post.getJSONObject("excerpt").getString("rendered") + "\n"
                    + post.getJSONObject("content").getString("rendered")).toLowerCase(Locale.ROOT);
            boolean matches = true;
            for (String w : words) {
                matches &= text.contains(w);
            }
            if (!matches) continue;
            if (!"true".equals(q.get("watch_url"))) post.remove("watch_url");
            found.add(post);
        }
        if ("include".equals(q.get("orderby")) && !include.isEmpty()) {
            found.sort((a, b) -> Integer.compare(include.indexOf(a.optLong("id")), include.indexOf(b.optLong("id"))));
        } else {
            found.sort((a, b) -> b.optString("date").compareTo(a.optString("date")));
        }

        int total = found.size();
        int pages = (total + perPage - 1) / perPage;
        ex.getResponseHeaders().set("X-WP-Total", Integer.toString(total));
        ex.getResponseHeaders().set("X-WP-TotalPages", Integer.toString(pages));
        if (page > pages && total > 0) {
            send(ex, 400, "application/json; charset=UTF-8", wpError("rest_post_invalid_page_number",
                    "The page number requested is larger than the number of pages available.", 400));
            return;
        }
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(total, page * perPage); i++) {
            out.put(found.get(i));
        }
        send(ex, 200, "application/json; charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONArray loadPosts() throws IOException, JSONException {
        File posts = new File(System.getProperty("standin.posts", new File(data, "posts.json").getPath()));
        return new JSONArray(new String(Files.readAllBytes(posts.toPath()), StandardCharsets.UTF_8));
    }

    private List<String> youtubeIds() throws IOException, JSONException {
        List<String> ids = new ArrayList<>();
        JSONArray all = loadPosts();
        for (int i = 0; i < all.length(); i++) {
            String id = all.getJSONObject(i).getJSONObject("custom_fields").optString("youtube_id");
            if (!id.isEmpty()) ids.add(id);
        }
        return ids;
    }

    /** Built at the first request: remote_db.sql run statement by statement (each ends a line with ';'). */
    private synchronized File database() throws IOException {
        if (dbFile == null) {
            File f = File.createTempFile("remote_db", ".db");
            f.delete();
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
            try {
                StringBuilder statement = new StringBuilder();
                for (String line : Files.readAllLines(new File(data, "remote_db.sql").toPath(), StandardCharsets.UTF_8)) {
                    if (statement.length() == 0 && (line.trim().isEmpty() || line.trim().startsWith("--"))) continue;
                    statement.append(line).append('\n');
                    if (line.trim().endsWith(";")) {
                        db.execSQL(statement.toString());
                        statement.setLength(0);
                    }
                }
            } finally {
                db.close();
            }
            dbFile = f;
        }
        return dbFile;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            q.put(name, eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static List<Long> ids(String list) {
        List<Long> ids = new ArrayList<>();
        if (list == null) return ids;
        for (String s : list.split(",")) {
            // A non-numeric id throws here, so the request ends in a 500 from handle, where
            // WordPress answers 400 rest_invalid_param.
            if (!s.trim().isEmpty()) ids.add(Long.parseLong(s.trim()));
        }
        return ids;
    }

    private static int intParam(Map<String, String> q, String name, int fallback) {
        try {
            return q.containsKey(name) ? Integer.parseInt(q.get(name).trim()) : fallback;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static byte[] wpError(String code, String message, int status) throws JSONException {
        return new JSONObject().put("code", code).put("message", message)
                .put("data", new JSONObject().put("status", status)).toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String name) {
        for (String[] t : Arrays.asList(new String[][]{{".json", "application/json; charset=UTF-8"},
                {".xml", "application/rss+xml; charset=UTF-8"}, {".html", "text/html; charset=UTF-8"}, {".png", "image/png"}})) {
            if (name.endsWith(t[0])) return t[1];
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
