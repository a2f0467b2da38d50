/*
 * Opens the URL with 10-second connect and read timeouts, copies the whole body into memory in 8
 * KB chunks, decodes it as UTF-8 and parses it as one JSON object. Any failure, including a body
 * that is a JSON array or not JSON at all, is logged and gives null.
 */
package iart.com.mymediation;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Downloads a JSON object. Called off the main thread (MyMediationDataParse.doInBackground).
 */
public class JSONParser {
    private static final String TAG = "JSONParser";

    /** Returns null when the download or the parse fails. */
    public static JSONObject getJSONFromUrl(String url) {
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // read blocks until bytes arrive and returns -1 at the end of the stream, which
                // ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            Log.e(TAG, "Error loading " + url + ": " + e);
            return null;
        }
    }
}
