/*
 * Static helper that wraps a clip and its source value in a new ContentInfo.Builder, adding
 * nothing else.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public abstract class ClipContentInfo {

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }
}
