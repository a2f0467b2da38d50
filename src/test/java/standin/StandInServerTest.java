package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import javax.net.ssl.HttpsURLConnection;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stand-in WordPress site filters posts by category and search, pages them, and refuses a page past the end. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {
    private static final String POSTS = "https://localhost:18443/wp-json/wp/v2/posts?watch_url=true&categories=3,4&search=CAST&per_page=2";

    private static HttpsURLConnection get(String url) throws Exception {
        return (HttpsURLConnection) new URL(url).openConnection();
    }

    private static String body(InputStream in) throws Exception {
        try (InputStream s = in) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void filtersPagesAndRefusesPagePastTheEnd() throws Exception {
        StandInServer.start();
        assertTrue(StandInServer.start() != null);

        HttpsURLConnection first = get(POSTS + "&page=1");
        assertEquals(200, first.getResponseCode());
        assertEquals("3", first.getHeaderField("X-WP-Total"));
        assertEquals("2", first.getHeaderField("X-WP-TotalPages"));
        JSONArray page1 = new JSONArray(body(first.getInputStream()));
        assertEquals(101, page1.getJSONObject(0).getInt("id"));
        assertEquals(103, page1.getJSONObject(1).getInt("id"));

        JSONArray page2 = new JSONArray(body(get(POSTS + "&page=2").getInputStream()));
        assertEquals(1, page2.length());
        assertEquals(104, page2.getJSONObject(0).getInt("id"));

        HttpsURLConnection past = get(POSTS + "&page=3");
        assertEquals(400, past.getResponseCode());
        assertEquals("rest_post_invalid_page_number", new JSONObject(body(past.getErrorStream())).getString("code"));

        String db = body(get("https://localhost:18443/db/chromecastapps_v1.db").getInputStream());
        assertTrue(db.startsWith("SQLite format 3"));
    }
}
