package unnamed;

/**
 * The assets of one direct ad campaign (texts, icon and media as names or URLs, click link).
 */
public final class NativeAdData {
    public final int kind;
    public Object title;
    public Object description;
    public Object cta;
    public Object icon;
    public Object link;
    public Object media;

    public NativeAdData(int kind) {
        this.kind = kind;
    }
}
