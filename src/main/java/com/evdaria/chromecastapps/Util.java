package com.evdaria.chromecastapps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.DateUtils;
import android.util.Log;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small helpers shared by the post screens: dates, post HTML and remote images.
 */
public final class Util {
    private static final String TAG = "Util";

    /** Date forms the posts carry: REST ("2024-01-02T10:00:00"), database ("2024-01-02 10:00:00"), RSS. */
    private static final String[] DATE_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "EEE, dd MMM yyyy HH:mm:ss zzz",
            "EEE, dd MMM yyyy HH:mm:ss Z",
    };

    private Util() {
    }

    /** The date of the string, or null when no known form reads it. */
    private static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        for (String format : DATE_FORMATS) {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return sdf.parse(date.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Returns the older of the two date strings, the first one when they are equal, and null when
     * either can't be read.
     */
    public static String getOlder(String date1, String date2) {
        Date d1 = parseDate(date1);
        Date d2 = parseDate(date2);
        if (d1 == null || d2 == null) {
            return null;
        }
        return d2.before(d1) ? date2 : date1;
    }

    /**
     * Downloads the image at url. When it can't be had, the drawable resource fallbackRes is
     * decoded instead.
     */
    public static Bitmap getBitmapFromURL(Context context, String url, int fallbackRes) {
        if (url != null && !url.equals("")) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    if (bitmap != null) {
                        return bitmap;
                    }
                } finally {
                    input.close();
                }
            } catch (Exception e) {
                Log.d(TAG, "Image download failed: " + url + " " + e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return BitmapFactory.decodeResource(context.getResources(), fallbackRes);
    }

    /**
     * The post's HTML without its images and embedded media (the images tab shows them), ready for
     * Html.fromHtml.
     */
    public static String extractText(String html) {
        if (html == null) {
            return "";
        }
        Document document = Jsoup.parseBodyFragment(html);
        document.select("img, iframe, video, audio, script, style, figure").remove();
        return document.body().html();
    }

    /**
     * Relative age of a publication date, e.g. "2 days ago". A date that can't be read is returned
     * as it is.
     */
    public static String humanTime(Context context, String pubDate) {
        Date date = parseDate(pubDate);
        if (date == null) {
            return pubDate == null ? "" : pubDate;
        }
        long now = System.currentTimeMillis();
        if (date.getTime() > now) {
            return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_DATE);
        }
        return DateUtils.getRelativeTimeSpanString(date.getTime(), now, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** The src of every image of the post's HTML, in document order. */
    public static ArrayList<String> extractImages(String html) {
        ArrayList<String> images = new ArrayList<String>();
        if (html == null) {
            return images;
        }
        Document document = Jsoup.parseBodyFragment(html);
        for (Element image : document.select("img[src]")) {
            String src = image.attr("src");
            if (!src.equals("") && !images.contains(src)) {
                images.add(src);
            }
        }
        return images;
    }
}
