package unnamed;

/**
 * The icon's load of the new-post notification when its image failed (FeaturedIconTarget): the fallback
 * icon stands for the image, and for the icon too if that fails.
 */
public final class IconOnlyTarget extends IconWithImageTarget {
    public IconOnlyTarget(FeaturedIconTarget featured) {
        super(featured, featured.errorIcon);
    }
}
