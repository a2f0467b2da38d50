package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdaria.chromecastapps.MyWorker;

/**
 * The icon's load of the new-post notification when its image failed (FeaturedIconTarget): the fallback
 * icon stands for the image, and for the icon too if that fails.
 */
public final class IconOnlyTarget extends CustomTarget<Bitmap> {
    public final FeaturedIconTarget featured;

    public IconOnlyTarget(FeaturedIconTarget featured) {
        this.featured = featured;
    }

    @Override
    public void onResourceReady(Bitmap icon, Transition<? super Bitmap> transition) {
        MyWorker.showFeaturedNotification(featured.application, featured.name, featured.displayName, featured.errorIcon, icon);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        MyWorker.showFeaturedNotification(featured.application, featured.name, featured.displayName, featured.errorIcon, featured.errorIcon);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
