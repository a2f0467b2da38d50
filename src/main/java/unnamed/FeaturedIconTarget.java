/*
 * Shows a featured notification in two Glide stages. The first image load lands in this target,
 * and either outcome starts a second bitmap load of iconUrl with a 10000 ms timeout. On success
 * that load goes into an IconWithImageTarget holding the loaded bitmap; on failure it goes into an
 * IconOnlyTarget. If starting the second load throws, the notification is shown at once with the
 * images at hand, and the error is logged and reported to the crash reporter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdaria.chromecastapps.MyWorker;
import com.evdaria.chromecastapps.UILApplication;

public final class FeaturedIconTarget extends CustomTarget<Bitmap> {
    public final UILApplication application;
    public final String iconUrl;
    public final String name;
    public final String displayName;
    public final Bitmap errorIcon;

    public FeaturedIconTarget(UILApplication application, String iconUrl, String name, String displayName, Bitmap errorIcon) {
        super();
        this.application = application;
        this.iconUrl = iconUrl;
        this.name = name;
        this.displayName = displayName;
        this.errorIcon = errorIcon;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        UILApplication application = this.application;
        try {
            // Only exceptions thrown while building or starting the request are caught here; the
            // load itself runs asynchronously and reports back through the new target.
            RequestBuilder<Bitmap> fetchAndCacheIcon = Glide.with(application).asBitmap().load(this.iconUrl).timeout(10000);
            fetchAndCacheIcon.into(new IconWithImageTarget(this, bitmap));
        } catch (Exception e) {
            // Falls back to showing the notification with the first image and the error icon,
            // skipping the second image.
            String str = this.name;
            MyWorker.showFeaturedNotification(application, str, this.displayName, bitmap, this.errorIcon);
            Log.e("WM-MyWorker", "Error loading featured icon", e);
            CrashReporter.getInstance().recordException(e);
        }
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        UILApplication application = this.application;
        try {
            // The first image failed, so only the icon load is attempted and the new target gets
            // no bitmap.
            RequestBuilder<Bitmap> fetchAndCacheIcon = Glide.with(application).asBitmap().load(this.iconUrl).timeout(10000);
            fetchAndCacheIcon.into(new IconOnlyTarget(this));
        } catch (Exception e) {
            // With neither image available, the error icon fills both image slots.
            Bitmap errorIcon = this.errorIcon;
            MyWorker.showFeaturedNotification(application, this.name, this.displayName, errorIcon, errorIcon);
            Log.e("WM-MyWorker", "Error loading both images", e);
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * Left empty, so a clear from Glide has no effect on this target or on any load it has already
     * started.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
