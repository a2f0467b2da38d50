/*
 * Resolves a browsable VIEW intent for a post URL through the package manager and checks that it
 * lands on ScreenSplash. It then creates that activity with the same intent and checks that the
 * first activity it starts is ScreenFullPost, with the unchanged URL in its "link" extra.
 */
package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Deep link: a post URL of the site opens ScreenSplash, which routes straight to that post. */
@RunWith(RobolectricTestRunner.class)
public class ScreenSplashDeepLinkTest {

    @Test
    public void postUrlOpensTheFullPost() {
        StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost:18443/trivia-party-review/"));
        // Every category of the intent must appear in a matching filter, so this limits resolution
        // to activities that declare they can be opened from a browser link.
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(ScreenSplash.class.getName(), handler.activityInfo.name);

        // The resolved intent still has no component; setting it makes the controller build
        // exactly the resolved class.
        link.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name);
        // Only create() runs, so the routing to the post has to happen during creation for the
        // started intent to be queued already.
        ScreenSplash splash = Robolectric.buildActivity(ScreenSplash.class, link).create().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ScreenFullPost.class.getName(), next.getComponent().getClassName());
        assertEquals("https://localhost:18443/trivia-party-review/", next.getStringExtra("link"));
    }
}
