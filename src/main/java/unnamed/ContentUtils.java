package unnamed;

import android.net.Uri;

/**
 * Helpers for the TV screens' remote content: the promo URL and post HTML.
 */
public final class ContentUtils {
    private ContentUtils() {
    }

    /**
     * Checks that the promo URL (with its placeholders already filled) is an absolute http or
     * https URL with a host; otherwise the promo can't be shown.
     */
    public static void processPromoUrl(String promoUrl) throws PromoUrlException {
        if (promoUrl == null || promoUrl.trim().isEmpty()) {
            throw new PromoUrlException("Empty promo URL");
        }
        Uri uri = Uri.parse(promoUrl.trim());
        String scheme = uri.getScheme();
        if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))
                || uri.getHost() == null || uri.getHost().isEmpty()) {
            throw new PromoUrlException("Invalid promo URL: " + promoUrl);
        }
    }

    /**
     * Post HTML for a TextView (Html.fromHtml): images and embedded frames, which a TextView
     * can't show, are removed.
     */
    public static String prepareHtml(String content) {
        if (content == null) return "";
        return content
                .replaceAll("(?is)<iframe\\b.*?</iframe>", "")
                .replaceAll("(?is)<img\\b[^>]*>", "");
    }
}
