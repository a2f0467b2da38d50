// Stands in for media3's AdViewProvider (media3 1.4.1, the lowest served, needs androidx.core 1.8 and recyclerview 1.3, over the aapt caps: see README, stand-ins).
package androidx.media3.common;

import android.view.ViewGroup;

public interface AdViewProvider {
    /** The view group the ad UI is added to, over the video. */
    ViewGroup getAdViewGroup();
}
