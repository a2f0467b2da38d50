// Stand-in for the YouTube Android Player API jar's YouTubeIntents (not served by Maven): the intent that asks the YouTube app to play one video.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeIntents {
    private YouTubeIntents() {
    }

    /**
     * A VIEW intent for the video's watch page, addressed to the YouTube app; the two options ride
     * along as extras. Starting it throws ActivityNotFoundException where no YouTube app is installed.
     */
    public static Intent createPlayVideoIntentWithOptions(Context context, String videoId, boolean fullscreen, boolean finishOnEnd) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
        intent.setPackage("com.google.android.youtube");
        intent.putExtra("force_fullscreen", fullscreen);
        intent.putExtra("finish_on_ended", finishOnEnd);
        return intent;
    }
}
