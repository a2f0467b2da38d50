/*
 * Checks Util.extractText and Util.extractImages against one sample post holding a link, a
 * captioned figure, repeated and empty image sources, an iframe and a script, plus null and
 * image-free inputs.
 */
package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The post HTML rules of the detail tabs: the text without media, the images in order. */
public class UtilTest {
    /**
     * The sample repeats 1.png and has an img with an empty src, so the image test covers both
     * de-duplication and skipping of empty sources.
     */
    private static final String POST = "<p>Intro <a href=\"https://x.test/a\">link</a></p>"
            + "<figure><img src=\"https://x.test/1.png\"><figcaption>Shot</figcaption></figure>"
            + "<p><img src=\"https://x.test/2.png\"><img src=\"https://x.test/1.png\"><img src=\"\"></p>"
            + "<iframe src=\"https://x.test/v\"></iframe><script>var a;</script>";

    @Test
    public void extractTextKeepsTextAndLinksAndDropsMedia() {
        String text = Util.extractText(POST);
        assertTrue(text.contains("<a href=\"https://x.test/a\">link</a>"));
        assertTrue(text.contains("Intro"));
        // The caption "Shot" must vanish too, so a figure is dropped together with its figcaption,
        // not only its img.
        for (String media : new String[] {"<img", "<iframe", "<script", "<figure", "Shot"}) {
            assertTrue(media, !text.contains(media));
        }
        // null gives an empty string, not null.
        assertEquals("", Util.extractText(null));
    }

    @Test
    public void extractImagesInOrderOnceEach() {
        // First-seen order: 1.png, then 2.png; the second 1.png and the empty src are left out.
        assertEquals(Arrays.asList("https://x.test/1.png", "https://x.test/2.png"), Util.extractImages(POST));
    }

    @Test
    public void noImages() {
        assertTrue(Util.extractImages("<p>Only text <a href=\"https://x.test/a\">here</a></p>").isEmpty());
        assertTrue(Util.extractImages(null).isEmpty());
    }
}
