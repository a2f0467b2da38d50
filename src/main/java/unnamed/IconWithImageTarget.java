package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdaria.chromecastapps.MyWorker;

/**
 * The icon's load of the new-post notification once its image loaded (FeaturedIconTarget): the notification
 * shows both; without the icon, the fallback icon.
 */
public class IconWithImageTarget extends CustomTarget<Bitmap> {
    public final FeaturedIconTarget featured;
    public final Bitmap image;

    public IconWithImageTarget(FeaturedIconTarget featured, Bitmap image) {
        this.featured = featured;
        this.image = image;
    }

    @Override
    public void onResourceReady(Bitmap icon, Transition<? super Bitmap> transition) {
        MyWorker.showFeaturedNotification(featured.application, featured.name, featured.displayName, image, icon);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        MyWorker.showFeaturedNotification(featured.application, featured.name, featured.displayName, image, featured.errorIcon);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
