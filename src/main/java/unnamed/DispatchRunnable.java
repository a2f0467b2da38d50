package unnamed;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one of several unrelated actions, chosen by kind. The target must have the runtime type
 * that kind expects. Kinds without a case do nothing.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        boolean reachable = true;
        switch (this.kind) {
            case 6: {
                FeedLoader checker = (FeedLoader) this.target;
                if (checker.cancelled) {
                    return;
                }
                // Probe well-known endpoints; the first good answer means the network is reachable.
                String[] urls = new String[]{"https://clients3.google.com/generate_204", "https://www.google.com", "https://www.cloudflare.com"};
                int i;
                for (i = 0; i < 3; ++i) {
                    String url = urls[i];
                    HttpURLConnection connection = null;
                    try {
                        // A random query makes every probe URL differ, e.g. "?rnd=523.7...".
                        StringBuilder stringBuilder = new StringBuilder("?rnd=");
                        stringBuilder.append(Math.random() * 1000.0);
                        connection = (HttpURLConnection) new URL(url + stringBuilder.toString()).openConnection();
                        connection.setRequestProperty("User-Agent", "Android");
                        connection.setRequestProperty("Connection", "close");
                        // Connecting and reading are each bounded, at 5000 ms per URL. Any
                        // exception moves on to the next URL.
                        connection.setConnectTimeout(5000);
                        connection.setReadTimeout(5000);
                        connection.connect();
                        // The 204 endpoint counts only with status 204 and a zero content length.
                        // The others accept any 2xx status.
                        if (!url.contains("generate_204")) {
                            if (connection.getResponseCode() < 200 || connection.getResponseCode() >= 300) continue;
                            break;
                        }
                        if (connection.getResponseCode() != 204 || connection.getContentLength() != 0) continue;
                        break;
                    }
                    catch (Exception exception) {}
                    finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
                // i reaches 3 only if no URL succeeded, which makes the result false.
                if (i >= 3) {
                    reachable = false;
                }
                FeedCallback listener = checker.listener;
                // Cancellation is checked again because the probes may take several seconds. The
                // result is posted to the checker's handler.
                if (listener == null || checker.cancelled) {
                    return;
                }
                checker.handler.post(new ConnectivityResultTask(0, checker, listener, reachable));
                return;
            }
            default:
                return;
        }
    }
}
