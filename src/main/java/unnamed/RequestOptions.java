/*
 * Mutable set of image-request options built with chained setters. The flags bitmask records which
 * fields a caller set, so apply can copy only those from another instance. When autoClone is set,
 * each setter first clones and works on the copy, leaving this instance untouched. Placeholder and
 * fallback each come either as a drawable or as a resource id, and setting one form clears the
 * other along with its bit. Equality and hashing compare field values, not flags.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evdaria.chromecastapps.R;

public abstract class RequestOptions implements Cloneable {
    /**
     * When true, setters and apply work on a clone; clone resets this to false, so later calls in
     * a chain stay on that clone.
     */
    public boolean autoClone;
    public int fallbackId;
    public Drawable fallback;
    public int placeholderId;
    public Drawable placeholder;
    /**
     * Bits: 4 disk cache, 8 priority, 16 placeholder drawable, 32 placeholder id, 64 fallback
     * drawable, 128 fallback id, 256 memory cache, 512 override size, 1024 signature, 2048
     * transformations, 4096 resource class, 32768 theme, 65536 any transformation, 131072
     * transformation required, 1048576 one-shot.
     */
    public int flags;
    public DiskCacheStrategy diskCacheStrategy;
    public Priority priority;
    public Resources.Theme theme;
    public Key signature;
    public TransformationMap transformations;
    public Options options;
    public Class resourceClass;
    /**
     * A value of -1 in either dimension, the constructor default, means no override size.
     */
    public int overrideHeight;
    public int overrideWidth;
    public boolean transformationsEnabled;
    public boolean locked;
    public boolean memoryCacheable;
    public boolean transformationRequired;
    public boolean isOneShot;

    /**
     * Flags start at 0, so applying a fresh instance to another copies no fields and merges only
     * an empty options map.
     */
    public RequestOptions() {
        this.diskCacheStrategy = DiskCacheStrategy.DEFAULT;
        this.priority = Priority.NORMAL;
        this.memoryCacheable = true;
        this.overrideWidth = -1;
        this.overrideHeight = -1;
        this.signature = DefaultKey.INSTANCE;
        this.options = new Options();
        this.transformations = new TransformationMap(0);
        this.resourceClass = Object.class;
        this.transformationsEnabled = true;
    }

    /**
     * Example: hasFlag(0x30800, 0x20000) is true, while hasFlag(0x10800, 0x20000) is false.
     */
    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /**
     * Copies only the fields whose bits are set in other.flags, ORs those bits into this.flags,
     * and merges other's options whatever its bits are. With autoClone set, all of this lands on a
     * clone.
     */
    public RequestOptions apply(RequestOptions other) {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).apply(other);
        }

        int oldFlags = other.flags;
        if (hasFlag(other.flags, 1048576)) {
            this.isOneShot = other.isOneShot;
        }

        if (hasFlag(other.flags, 4)) {
            this.diskCacheStrategy = other.diskCacheStrategy;
        }

        if (hasFlag(other.flags, 8)) {
            this.priority = other.priority;
        }

        // If other carries both 16 and 32, the id branch runs after this one, so the id wins and
        // the placeholder drawable ends up null.
        if (hasFlag(other.flags, 16)) {
            this.placeholder = other.placeholder;
            this.placeholderId = 0;
            this.flags &= -33;
        }

        if (hasFlag(other.flags, 32)) {
            this.placeholderId = other.placeholderId;
            this.placeholder = null;
            this.flags &= -17;
        }

        if (hasFlag(other.flags, 64)) {
            this.fallback = other.fallback;
            this.fallbackId = 0;
            this.flags &= -129;
        }

        if (hasFlag(other.flags, 128)) {
            this.fallbackId = other.fallbackId;
            this.fallback = null;
            this.flags &= -65;
        }

        if (hasFlag(other.flags, 256)) {
            this.memoryCacheable = other.memoryCacheable;
        }

        if (hasFlag(other.flags, 512)) {
            this.overrideHeight = other.overrideHeight;
            this.overrideWidth = other.overrideWidth;
        }

        if (hasFlag(other.flags, 1024)) {
            this.signature = other.signature;
        }

        if (hasFlag(other.flags, 4096)) {
            this.resourceClass = other.resourceClass;
        }

        // Bits 8192 and 16384 copy no field; each only clears the other bit in this.flags before
        // the final OR.
        if (hasFlag(other.flags, 8192)) {
            this.flags &= -16385;
        }

        if (hasFlag(other.flags, 16384)) {
            this.flags &= -8193;
        }

        if (hasFlag(other.flags, 32768)) {
            this.theme = other.theme;
        }

        if (hasFlag(other.flags, 131072)) {
            this.transformationRequired = other.transformationRequired;
        }

        // putAll keeps this instance's transformations for classes other lacks and replaces the
        // ones it shares.
        if (hasFlag(other.flags, 2048)) {
            this.transformations.putAll(other.transformations);
            this.transformationsEnabled = other.transformationsEnabled;
        }

        // Example: with this.flags 0x20 and other.flags 0x10, the 16 branch clears bit 32 to leave
        // 0, and this OR then gives 0x10.
        this.flags |= other.flags;
        this.options.values.putAll(other.options.values);
        this.checkLocked();
        return this;
    }

    public final RequestOptions centerCrop() {
        return this.transformPersistent(DownsampleStrategy.CENTER_CROP, new CenterCrop());
    }

    /**
     * Object.clone copies the fields, then the copy gets its own options and transformation maps,
     * so later writes on one side do not reach the other. The copy starts unlocked and without
     * autoClone.
     */
    @Override
    public RequestOptions clone() {
        try {
            RequestOptions result = (RequestOptions) super.clone();
            result.options = new Options();
            result.options.values.putAll(this.options.values);
            result.transformations = new TransformationMap(0);
            result.transformations.putAll(this.transformations);
            result.locked = false;
            result.autoClone = false;
            return result;
        } catch (CloneNotSupportedException cNSE) {
            UrlErrors.rethrow(cNSE);
            return null;
        }
    }

    public final RequestOptions setResourceClass(Class resourceClass) {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).setResourceClass(resourceClass);
        }
        this.resourceClass = resourceClass;
        this.flags |= 0x1000;
        this.checkLocked();
        return this;
    }

    public final RequestOptions setDiskCacheStrategy(DiskCacheStrategy strategy) {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).setDiskCacheStrategy(strategy);
        }
        this.diskCacheStrategy = strategy;
        this.flags |= 0x4;
        this.checkLocked();
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RequestOptions) {
            return this.isSameOptions((RequestOptions) obj);
        }
        return false;
    }

    /**
     * The id form replaces the drawable form, and bit 16 is cleared so only one placeholder kind
     * stays flagged.
     */
    public final RequestOptions setPlaceholderId(int resId) {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).setPlaceholderId(resId);
        }
        this.placeholderId = resId;
        this.flags |= 0x20;
        this.placeholder = null;
        this.flags &= -17;
        this.checkLocked();
        return this;
    }

    public final RequestOptions setPlaceholder(Drawable drawable) {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).setPlaceholder(drawable);
        }
        this.placeholder = drawable;
        this.flags |= 0x10;
        this.placeholderId = 0;
        this.flags &= -33;
        this.checkLocked();
        return this;
    }

    /**
     * other.getClass() throws NullPointerException for a null argument before any field is read.
     * The Float.compare term is constant and always true. Flags, isOneShot, locked, autoClone and
     * transformationsEnabled are not compared, so instances differing only in those count as
     * equal.
     */
    public final boolean isSameOptions(RequestOptions other) {
        other.getClass();
        return Float.compare(1.0f, 1.0f) == 0 && this.placeholderId == other.placeholderId && HashUtils.bothNullOrEqual(this.placeholder, other.placeholder) && this.fallbackId == other.fallbackId && HashUtils.bothNullOrEqual(this.fallback, other.fallback) && this.memoryCacheable == other.memoryCacheable && this.overrideWidth == other.overrideWidth && this.overrideHeight == other.overrideHeight && this.transformationRequired == other.transformationRequired && this.diskCacheStrategy.equals(other.diskCacheStrategy) && this.priority == other.priority && this.options.equals(other.options) && this.transformations.equals(other.transformations) && this.resourceClass.equals(other.resourceClass) && this.signature.equals(other.signature) && HashUtils.bothNullOrEqual(this.theme, other.theme);
    }

    /**
     * Feeds the fields that isSameOptions compares, along with fixed constant terms, through
     * HashUtils one step at a time, each step taking the previous result.
     */
    @Override public int hashCode() {
        char[] chars = HashUtils.CHAR_TABLE;
        int result = Float.floatToIntBits(1.0f);
        result = HashUtils.hashInt(result, 17);
        result = HashUtils.hashInt(this.placeholderId, result);
        result = HashUtils.hashObject(result, this.placeholder);
        result = HashUtils.hashInt(this.fallbackId, result);
        result = HashUtils.hashObject(result, this.fallback);
        result = HashUtils.hashInt(0, result);
        result = HashUtils.hashObject(result, null);
        result = HashUtils.hashInt(this.memoryCacheable ? 1 : 0, result);
        result = HashUtils.hashInt(this.overrideHeight, result);
        result = HashUtils.hashInt(this.overrideWidth, result);
        result = HashUtils.hashInt(this.transformationRequired ? 1 : 0, result);
        result = HashUtils.hashInt(1, result);
        result = HashUtils.hashInt(0, result);
        result = HashUtils.hashInt(0, result);
        result = HashUtils.hashObject(result, this.diskCacheStrategy);
        result = HashUtils.hashObject(result, this.priority);
        result = HashUtils.hashObject(result, this.options);
        result = HashUtils.hashObject(result, this.transformations);
        result = HashUtils.hashObject(result, this.resourceClass);
        result = HashUtils.hashObject(result, this.signature);
        result = HashUtils.hashObject(result, this.theme);
        return result;
    }

    /**
     * Non-required path: sets the downsample option, then registers the transformation with
     * isRequired false. The inner calls act on this because autoClone is already false at this
     * point.
     */
    public final RequestOptions transformDirect(DownsampleStrategy downsampleStrategy, BitmapTransformation transformation) {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).transformDirect(downsampleStrategy, transformation);
        }
        this.setOption(DownsampleStrategy.OPTION, downsampleStrategy);
        return this.setTransformation(transformation, false);
    }

    public final RequestOptions setOverrideSize(int width, int height) {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).setOverrideSize(width, height);
        }
        this.overrideHeight = height;
        this.overrideWidth = width;
        this.flags |= 0x200;
        this.checkLocked();
        return this;
    }

    /**
     * Uses a bundled drawable resource as the fallback id and clears any fallback drawable along
     * with bit 64.
     */
    public final RequestOptions setDefaultFallback() {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).setDefaultFallback();
        }
        this.fallbackId = R.drawable.ic_play_circle_outline_white_24dp;
        this.flags |= 0x80;
        this.fallback = null;
        this.flags &= -65;
        this.checkLocked();
        return this;
    }

    public final RequestOptions setFallback(Drawable drawable) {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).setFallback(drawable);
        }
        this.fallback = drawable;
        this.flags |= 0x40;
        this.fallbackId = 0;
        this.flags &= -129;
        this.checkLocked();
        return this;
    }

    public final RequestOptions setPriorityLow() {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).setPriorityLow();
        }
        this.priority = Priority.LOW;
        this.flags |= 8;
        this.checkLocked();
        return this;
    }

    /**
     * Changes no flag bit. apply merges options with putAll, so a removal made here is not carried
     * into another instance.
     */
    public final RequestOptions removeOption(Option option) {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).removeOption(option);
        }
        this.options.values.remove(option);
        this.checkLocked();
        return this;
    }

    /**
     * Runs the persistent or the direct path, then sets transformationsEnabled true on whichever
     * instance came back, overriding the false left by putTransformation. Using the returned value
     * matters when autoClone hands back a clone.
     */
    public final RequestOptions transformWith(DownsampleStrategy downsampleStrategy, BitmapTransformation transformation, boolean isRequired) {
        RequestOptions requestOptions;

        if (isRequired) {
            requestOptions = this.transformPersistent(downsampleStrategy, transformation);
        } else {
            requestOptions = this.transformDirect(downsampleStrategy, transformation);
        }

        requestOptions.transformationsEnabled = true;
        return requestOptions;
    }

    /**
     * Setters call this only after writing, and a locked instance is reported through
     * MultiTypeHandler.throwIllegalState.
     */
    public final void checkLocked() {
        if (this.locked) {
            MultiTypeHandler.throwIllegalState("You cannot modify locked T, consider clone()");
        }
    }

    /**
     * Both key and value go through Preconditions.checkNotNull before the put. Setting an option
     * sets no flag bit.
     */
    public final RequestOptions setOption(Option option, Object value) {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).setOption(option, value);
        }
        Preconditions.checkNotNull(option);
        Preconditions.checkNotNull(value);
        this.options.values.put(option, value);
        this.checkLocked();
        return this;
    }

    public final RequestOptions setSignature(Key signature) {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).setSignature(signature);
        }
        this.signature = signature;
        this.flags |= 0x400;
        this.checkLocked();
        return this;
    }

    public final RequestOptions disableMemoryCache() {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).disableMemoryCache();
        }
        this.memoryCacheable = false;
        this.flags |= 0x100;
        this.checkLocked();
        return this;
    }

    /**
     * A non-null theme sets bit 0x8000 and is also stored as the THEME option. Null clears the bit
     * and removes the option, keeping the field and the options map in step.
     */
    public final RequestOptions setTheme(Resources.Theme theme) {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).setTheme(theme);
        }
        this.theme = theme;

        int flags = this.flags;
        if (theme != null) {
            this.flags = flags | 0x8000;
            return this.setOption(ThemeOptions.THEME, theme);
        }

        this.flags = flags & ~0x8000;
        return this.removeOption(ThemeOptions.THEME);
    }

    public final RequestOptions setIntOption(int value) {
        return this.setOption(IntOption.KEY, value);
    }

    public final RequestOptions transformPersistent(DownsampleStrategy downsampleStrategy, BitmapTransformation transformation) {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).transformPersistent(downsampleStrategy, transformation);
        }
        this.setOption(DownsampleStrategy.OPTION, downsampleStrategy);
        return this.setTransformation(transformation, true);
    }

    /**
     * Registers one transformation under four resource classes: the raw one for Bitmap, a
     * DrawableTransformation wrapper for Drawable and BitmapDrawable, and an
     * AnimatedDrawableTransformation for AnimatedDrawable. The results of putTransformation can be
     * ignored because autoClone is false here, so each call changes this instance.
     */
    public final RequestOptions setTransformation(Transformation transformation, boolean isRequired) {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).setTransformation(transformation, isRequired);
        }

        DrawableTransformation drawableTransformation = new DrawableTransformation(transformation, isRequired);
        this.putTransformation(Bitmap.class, transformation, isRequired);
        this.putTransformation(Drawable.class, drawableTransformation, isRequired);
        this.putTransformation(BitmapDrawable.class, drawableTransformation, isRequired);
        this.putTransformation(AnimatedDrawable.class, new AnimatedDrawableTransformation(transformation), isRequired);

        this.checkLocked();
        return this;
    }

    /**
     * Example: from flags 0, a non-required call leaves 0x10800 and a required call leaves
     * 0x30800. The required branch ORs onto the saved old flags, which still yields every bit the
     * line before it set. transformationsEnabled is reset to false on every call.
     */
    public final RequestOptions putTransformation(Class resourceClass, Transformation transformation, boolean isRequired) {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).putTransformation(resourceClass, transformation, isRequired);
        }
        Preconditions.checkNotNull(transformation);
        this.transformations.put(resourceClass, transformation);

        int flags = this.flags;
        this.flags = 0x10800 | this.flags;
        this.transformationsEnabled = false;

        if (isRequired) {
            this.flags = flags | 0x30800;
            this.transformationRequired = true;
        }

        this.checkLocked();
        return this;
    }

    /**
     * Bit 0x100000 is what makes apply carry isOneShot over to its target.
     */
    public final RequestOptions oneShot() {
        if (this.autoClone) {
            return ((RequestOptions) this.clone()).oneShot();
        }
        this.isOneShot = true;
        this.flags |= 0x100000;
        this.checkLocked();
        return this;
    }

}
