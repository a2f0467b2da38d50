/*
 * Immutable set of tab parameters (context, key, extras, width, height and listener) that hands
 * width, height and title to TabInfo through its getters.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class TabArgs extends TabInfo
{
    public final Context context;
    public final String key;
    public final Bundle extras;
    public final int width;
    public final int height;
    public final String title;
    public final TabListener callback;
    
    public TabArgs(final Context context, final String key, final Bundle extras, final Bundle bundle, final int width, final int height, final TabListener callback) {
        this.context = context;
        this.key = key;
        this.extras = extras;
        this.width = width;
        this.height = height;
        // Fixed regardless of the arguments, so getTitle returns an empty string for every
        // instance.
        this.title = "";
        this.callback = callback;
    }
    
    @Override
    public final int getWidth() {
        return this.width;
    }
    
    @Override
    public final int getHeight() {
        return this.height;
    }
    
    @Override
    public final String getTitle() {
        return this.title;
    }
}
