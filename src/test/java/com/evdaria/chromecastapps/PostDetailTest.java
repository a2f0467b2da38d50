/*
 * Builds ScreenPosts under Robolectric with native graphics on a 360 by 640 dp screen, walks to a
 * post as a user would and checks the opened ScreenFullPost tab by tab. The static helpers do the
 * walking. find searches a view tree depth first, and nextStarted drains the started-activity
 * queue up to a given class. openPost switches pages, waits for the card, taps it, closes any
 * interstitial (a dialog or DirectAdInterstitialActivity) and builds the post screen from the
 * intent it sent. tab, tapSpan and confirm then switch tabs, tap links with real touches and
 * accept the leaving dialog, returning the intent it starts.
 */
package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import iart.com.mymediation.interstitialsads.DirectAdInterstitialActivity;

import standin.StandInServer;
import standin.ads.PlaceholderAd;

/**
 * A post tapped in ScreenPosts' list (posts of the stand-in server) opens ScreenFullPost: the
 * info tab's text and its link dialog, the images tab and the image viewer, the advanced tab, and
 * the download card's store page; a post without images or links.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PostDetailTest {
    private Application app;

    @Before
    public void setUp() {
        // Started before each test, since the list's posts and their images load from it.
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * contentEquals compares characters whatever CharSequence the TextView holds, so a styled
     * Spanned title still matches its plain text.
     */
    static View find(View root, String text) {
        return find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** The first view under root, root included, that matches (depth first), or null. */
    public static View find(View root, Predicate<View> match) {
        // The root is tested before its children, so a matching ViewGroup wins over matching views
        // inside it.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Children are searched in index order and the first hit below any child returns at
            // once; a view that is not a ViewGroup ends its branch.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next started activity of the given class (others, like permission screens, skipped). */
    static Intent nextStarted(Application app, Class<?> type) {
        Intent next;
        // Each call consumes the skipped intents and the match, so a later call resumes after this
        // match.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Intents without a component, such as implicit ones, are skipped.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        // Running out of queued intents fails the test, naming the class that never started.
        throw new AssertionError("not started: " + type.getName());
    }

    /** As the user does: ScreenPosts, the category tab, a tap on the post's card. */
    static ScreenFullPost openPost(Application app, int page, String appTitle) throws InterruptedException {
        // A freshly set-up ScreenPosts is used; the other overload lets a caller reuse one it
        // already holds.
        return openPost(app, Robolectric.buildActivity(ScreenPosts.class).setup().get(), page, appTitle);
    }

    static ScreenFullPost openPost(Application app, ScreenPosts posts, int page, String appTitle) throws InterruptedException {
        // With smoothScroll false the page switches at once, so no scroll animation has to run
        // before the cards appear.
        posts.screenPager.setCurrentItem(page, false);
        View root = posts.getWindow().getDecorView();
        // The card is polled for because the list fills from the server off the main thread;
        // isShown also requires every ancestor to be visible.
        ScreenPostsTest.waitFor(() -> {
            View card = find(root, appTitle);
            return card != null && card.isShown();
        });
        View card = find(root, appTitle);
        // The title is a TextView inside the card's layout; climbing to the RecyclerView's direct
        // child reaches the item view whose click opens the post.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        // Idling runs the click's posted work, so a ready interstitial is up before it is looked
        // for.
        shadowOf(Looper.getMainLooper()).idle();
        // a loaded "select_post_interstitial" shows first (a network's ad, or the house ad's screen); its close opens the post
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            ad.getWindow().getDecorView().findViewWithTag(PlaceholderAd.CLOSE_TAG).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // peek leaves the intent queued, so if it is not the house ad, nextStarted below still
        // finds it.
        Intent house = shadowOf(app).peekNextStartedActivity();
        if (house != null && house.getComponent().getClassName().equals(DirectAdInterstitialActivity.class.getName())) {
            // Taken off the queue only now, so nextStarted does not meet it.
            shadowOf(app).getNextStartedActivity();
            // The house ad's screen is built from its intent and its close button clicked, which
            // lets ScreenFullPost start.
            Robolectric.buildActivity(DirectAdInterstitialActivity.class, house).setup().get()
                    .findViewById(R.id.close_interstitial_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent open = nextStarted(app, ScreenFullPost.class);
        ScreenFullPost full = Robolectric.buildActivity(ScreenFullPost.class, open).setup().get();
        // Idling after setup lets work posted during creation, such as the tabs' content, settle
        // before the tabs are read.
        shadowOf(Looper.getMainLooper()).idle();
        return full;
    }

    private static View tab(ScreenFullPost full, int position) {
        androidx.viewpager.widget.ViewPager pager = full.findViewById(R.id.full_post_viewpager);
        // Switching without animation and idling attaches that page's fragment.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment list is indexed by tab position, so this assumes the manager holds only the
        // pages' fragments, in tab order.
        return full.getSupportFragmentManager().getFragments().get(position).getView();
    }

    /** Taps the text where the span is, as a finger does (the movement method finds the span). */
    private static void tapSpan(TextView text, URLSpan span) {
        Spanned spanned = (Spanned) text.getText();
        Layout layout = text.getLayout();
        // One character past the span's start lies inside the link, away from its edge; for a span
        // starting at 40 the tap aims at character 41.
        int offset = spanned.getSpanStart(span) + 1;
        int line = layout.getLineForOffset(offset);
        // getPrimaryHorizontal is in layout coordinates; adding the total left padding and 1 px
        // gives a view x just right of the character's leading edge.
        float x = layout.getPrimaryHorizontal(offset) + text.getTotalPaddingLeft() + 1;
        // The vertical middle of the line, shifted by the top padding: for a line from 0 to 40 px
        // with 8 px of padding, y is 28.
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        // DOWN then UP at the same point 50 ms apart makes a tap, not a long press.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The span's click may post work; idling runs it so the leaving dialog is showing when
        // confirm looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent confirm() {
        // The latest dialog is the one the link or the download card just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The expected title is you_are_leaving with its placeholder replaced by the app's name.
        assertEquals(app.getString(R.string.you_are_leaving).replace("%current_app_name%", app.getString(R.string.app_name)),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // Accepting starts the outside intent, which is returned so its URI can be checked.
        dialog.findViewById(R.id.yes_goto).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void postWithImagesAndLinks() throws Exception {
        // Page 2 of the pager holds Photo Wall's card, found by its app title.
        ScreenFullPost full = openPost(app, 2, "Photo Wall");
        assertEquals("Photo Wall", full.getSupportActionBar().getTitle());

        View info = tab(full, 0);
        // The content starts folded; a click unfolds it so the full HTML text is laid out before
        // spans are read.
        info.findViewById(R.id.content_linearlayout_folded).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView content = info.findViewById(R.id.content_html);
        assertEquals("A slideshow of the phone's albums on the TV.\n\nMore apps in the promoted list.",
                content.getText().toString().trim());
        // Exactly one URLSpan means the HTML's single anchor became a clickable link.
        URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        assertEquals(1, links.length);
        // The link goes through the leaving dialog instead of opening at once.
        tapSpan(content, links[0]);
        assertEquals("https://localhost:18443/promoted/apps.html", confirm().getDataString());

        View images = tab(full, 1);
        ViewGroup gallery = images.findViewById(R.id.mygallery);
        // the image of the text, then the post's own picture
        assertEquals(2, gallery.getChildCount());
        ((ViewGroup) gallery.getChildAt(0)).getChildAt(0).performClick();
        Intent viewer = nextStarted(app, LoadImage.class);
        assertEquals("https://localhost:18443/img/post-green.png", viewer.getStringExtra("image_url"));
        LoadImage image = Robolectric.buildActivity(LoadImage.class, viewer).setup().get();
        assertFalse(image.isFinishing());
        assertTrue(image.findViewById(R.id.loaded_image).isShown());

        // The advanced tab shows the post's values quoted, so each expected value is checked as a
        // substring with its quotes.
        TextView advanced = tab(full, 2).findViewById(R.id.advanced_elements_tv);
        assertTrue(advanced.getText().toString().contains("\"Framewise\""));
        assertTrue(advanced.getText().toString().contains("\"3.1\""));
        assertTrue(advanced.getText().toString().contains("\"4.0\""));
        assertTrue(advanced.getText().toString().contains("\"com.example.photowall\""));

        // no video: no play card; the download card aims at the post's package
        assertEquals(View.GONE, info.findViewById(R.id.play_cardview).getVisibility());
        // The download card also goes through the leaving dialog, with a market URI built from the
        // post's package.
        info.findViewById(R.id.download_cardview).performClick();
        assertEquals("market://details?id=com.example.photowall", confirm().getDataString());
    }

    @Test
    public void postWithoutImagesOrLinks() throws Exception {
        // Page 3 holds Tune Relay, a post whose HTML has neither an image nor an anchor.
        ScreenFullPost full = openPost(app, 3, "Tune Relay");
        TextView content = tab(full, 0).findViewById(R.id.content_html);
        assertEquals("Sends the phone's music library to the speakers of the TV, gapless.", content.getText().toString().trim());
        // No URLSpan at all: plain text gets no clickable link.
        assertEquals(0, ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class).length);
        // only the post's own picture
        ViewGroup gallery = tab(full, 1).findViewById(R.id.mygallery);
        // With no image in the text, the gallery has one entry.
        assertEquals(1, gallery.getChildCount());
        // The article is set even when the post has nothing for these parts to show.
        assertNotNull(full.article);
    }
}
