/*
 * An immutable snapshot of the eleven settings held by an sj builder. The constructor copies each
 * builder field and a() copies them back into a new builder, so new FrozenSettings(s.a()) equals
 * s. Equality and hashing cover the same eleven fields.
 */
package unnamed;

import java.util.Objects;

public final class FrozenSettings {
    public final int depth;

    /**
     * The primitives are copied by value, so later changes to the builder don't reach this object.
     * outlineStyle shares the builder's reference.
     */
    public FrozenSettings(sj builder) {
        this.width = builder.a;
        this.height = builder.b;
        this.depth = builder.c;
        this.scaleEnabled = builder.d;
        this.animated = builder.e;
        this.retryCount = builder.f;
        this.outlineStyle = builder.g;
        this.radius = builder.h;
        this.padding = builder.i;
        this.clipped = builder.j;
        this.visible = builder.k;
    }

    /**
     * Returns a new, separate builder each call, so editing it never changes this object.
     */
    public final sj a() {
        sj builder = new sj();
        builder.a = this.width;
        builder.b = this.height;
        builder.c = this.depth;
        builder.d = this.scaleEnabled;
        builder.e = this.animated;
        builder.f = this.retryCount;
        builder.g = this.outlineStyle;
        builder.h = this.radius;
        builder.i = this.padding;
        builder.j = this.clipped;
        builder.k = this.visible;
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses an exact class match, so only another FrozenSettings can be equal.
        if (obj == null || FrozenSettings.class != obj.getClass()) {
            return false;
        }
        FrozenSettings other = (FrozenSettings) obj;
        // outlineStyle is compared last with equals, so this object's outlineStyle must be
        // non-null once every primitive matches.
        return this.width == other.width && this.height == other.height && this.depth == other.depth && this.scaleEnabled == other.scaleEnabled && this.animated == other.animated && this.retryCount == other.retryCount && this.radius == other.radius && this.padding == other.padding && this.clipped == other.clipped && this.visible == other.visible && this.outlineStyle.equals(other.outlineStyle);
    }

    @Override
    public final int hashCode() {
        // Hashes the same eleven fields that equals compares, in a different order, so equal
        // objects always get equal hashes.
        return Objects.hash(Integer.valueOf(this.width), Integer.valueOf(this.height), Integer.valueOf(this.depth), Boolean.valueOf(this.scaleEnabled), Boolean.valueOf(this.animated), Integer.valueOf(this.retryCount), this.outlineStyle, Integer.valueOf(this.radius), Integer.valueOf(this.padding), this.visible, this.clipped);
    }

    public final boolean animated;
    public final boolean clipped;
    public final ui outlineStyle;
    public final int radius;
    public final boolean scaleEnabled;
    public final int width;
    public final boolean visible;
    public final int padding;
    public final int retryCount;
    public final int height;
}
