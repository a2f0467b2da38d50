/*
 * Builds a color palette from a bitmap by downsampling it, quantizing its pixels into swatches,
 * taking the most populated swatch as dominant and then picking the best-scoring unused swatch for
 * each target in turn. The same fields serve two other roles chosen by constructor: a lazily
 * created and cached VolumeProvider, and a walker over emoji nodes that checks a metadata flag.
 * Because bitmap, targets and filters hold different types per role, a method from another role
 * casts a field to the wrong type.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.VolumeProvider;
import android.os.Build;
import android.util.SparseBooleanArray;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Left out of the build: the library roles of unnamed.PaletteBuilder (androidx Palette.Builder,
 * a VolumeProvider factory, an EmojiCompat walker), moved here unchanged. They need types that exist
 * nowhere (Palette, Swatch, SwatchTarget, ColorQuantizer, CompactMap, EmojiNode, ...) and no job runs
 * through them. The MainFragment category-feed role stays in src/main/java/unnamed/PaletteBuilder.java.
 */
public final class PaletteBuilder {
    /**
     * Holds a Bitmap, a String or an EmojiNode depending on which constructor ran.
     */
    public final Object bitmap;

    public int colorCount;

    /**
     * 12544 pixels is 112 by 112; a larger bitmap is scaled down to about that area.
     */
    public int maxArea;

    /**
     * -1 turns the dimension limit off, and it is only consulted when maxArea is not positive.
     */
    public int maxDimension;

    public Object filters;

    public Object targets;

    public PaletteBuilder(Bitmap bitmap) {
        ArrayList arrayList = new ArrayList();
        this.targets = arrayList;
        this.colorCount = 16;
        this.maxArea = 12544;
        this.maxDimension = -1;
        this.filters = new ArrayList();
        // A recycled bitmap is rejected before the bitmap field and the target list are filled.
        if (bitmap.isRecycled()) {
            MultiTypeHandler.throwIllegalArgument("Bitmap is not valid");
            throw null;
        }
        ((ArrayList) this.filters).add(Palette.DEFAULT_FILTER);
        this.bitmap = bitmap;
        // Order matters: earlier targets claim swatches first, so a color taken by LIGHT_VIBRANT
        // is no longer available to VIBRANT.
        arrayList.add(SwatchTarget.LIGHT_VIBRANT);
        arrayList.add(SwatchTarget.VIBRANT);
        arrayList.add(SwatchTarget.DARK_VIBRANT);
        arrayList.add(SwatchTarget.LIGHT_MUTED);
        arrayList.add(SwatchTarget.MUTED);
        arrayList.add(SwatchTarget.DARK_MUTED);
    }

    public Palette generate() {
        ArrayList filters2 = (ArrayList) this.filters;
        Bitmap bitmap2 = (Bitmap) this.bitmap;
        if (bitmap2 != null) {
            int i2 = this.maxDimension;
            int i3 = this.maxArea;
            // Scale factor for downsampling; non-positive means the bitmap is used as is
            double d = -1.0d;
            // A 400x300 bitmap has area 120000 above 12544, so d is about 0.3233 and the scaled
            // copy is 130x97 after rounding up.
            if (i3 > 0) {
                int width = bitmap2.getWidth() * bitmap2.getHeight();
                if (width > i3) {
                    d = Math.sqrt(((double) i3) / ((double) width));
                }
            } else if (i2 > 0) {
                int max = Math.max(bitmap2.getWidth(), bitmap2.getHeight());
                if (max > i2) {
                    d = ((double) i2) / ((double) max);
                }
            }
            Bitmap bitmap;
            // d stays -1 when neither limit is positive or the bitmap already fits, and the
            // original is then used directly.
            if (d <= 0.0d) {
                bitmap = bitmap2;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap2, (int) Math.ceil(((double) bitmap2.getWidth()) * d), (int) Math.ceil(d * ((double) bitmap2.getHeight())), false);
            }
            int width2 = bitmap.getWidth();
            int height = bitmap.getHeight();
            int i4 = width2 * height;
            int[] iArr = new int[i4];
            bitmap.getPixels(iArr, 0, width2, 0, 0, width2, height);
            int i5 = this.colorCount;
            // An empty filter list is passed to the quantizer as null rather than an empty array.
            SwatchFilter[] swatchFilters = filters2.isEmpty() ? null : (SwatchFilter[]) filters2.toArray(new SwatchFilter[filters2.size()]);
            ColorQuantizer colorQuantizer = new ColorQuantizer(iArr, i5, swatchFilters);
            // Only the scaled copy is recycled, after its pixels were copied out; the caller's
            // bitmap is never recycled here.
            if (bitmap != bitmap2) {
                bitmap.recycle();
            }
            List swatches = (ArrayList) colorQuantizer.swatches;
            ArrayList targets3 = (ArrayList) this.targets;
            Palette palette = new Palette();
            palette.swatches = swatches;
            palette.usedColors = new SparseBooleanArray();
            palette.selectedSwatches = new CompactMap(0);
            int size = swatches.size();
            // Strict comparison keeps the earlier swatch on equal populations; with no swatches
            // the dominant stays null.
            int i7 = Integer.MIN_VALUE;
            Swatch dominant = null;
            for (int i7Temp = 0; i7Temp < size; i7Temp++) {
                Swatch swatch = (Swatch) swatches.get(i7Temp);
                int i8 = swatch.population;
                if (i8 > i7) {
                    dominant = swatch;
                    i7 = i8;
                }
            }
            palette.dominantSwatch = dominant;
            SparseBooleanArray usedColors = (SparseBooleanArray) palette.usedColors;
            int size2 = targets3.size();
            for (int i9 = 0; i9 < size2; i9++) {
                SwatchTarget target = (SwatchTarget) targets3.get(i9);
                float[] fArr3 = target.weights;
                float[] fArr = target.saturationTargets;
                // Normalize the positive weights so they add up to one
                float sum = 0;
                // Positive weights are rescaled in place on the target, so {1, 2, 1} becomes
                // {0.25, 0.5, 0.25}; non-positive weights are left as they are and an all
                // non-positive set is not touched.
                for (float f : fArr3) {
                    if (f > 0.0f) {
                        sum += f;
                    }
                }
                if (sum != 0) {
                    for (int i10 = 0; i10 < fArr3.length; i10++) {
                        float f = fArr3[i10];
                        if (f > 0.0f) {
                            fArr3[i10] = f / sum;
                        }
                    }
                }
                CompactMapBase selected = (CompactMap) palette.selectedSwatches;
                List list = (List) palette.swatches;
                int size3 = list.size();
                float f2 = 0;
                Swatch best = null;
                for (int i11 = 0; i11 < size3; i11++) {
                    Swatch candidate = (Swatch) list.get(i11);
                    float[] hsl = candidate.getHsl();
                    float f3 = hsl[1];
                    float[] fArr4 = target.lightnessTargets;
                    // Index 0 and 2 of each target array are the allowed minimum and maximum and
                    // index 1 the ideal value; a swatch outside either range, or whose color an
                    // earlier target took, is skipped.
                    if (f3 >= fArr[0] && f3 <= fArr[2]) {
                        float f4 = hsl[2];
                        if (f4 >= fArr4[0] && f4 <= fArr4[2] && !usedColors.get(candidate.rgb)) {
                            float[] hslValues = candidate.getHsl();
                            Swatch dominantSwatch = (Swatch) palette.dominantSwatch;
                            // Population is scored relative to the dominant swatch, with 1 as
                            // divisor when there is none.
                            int i12 = dominantSwatch != null ? dominantSwatch.population : 1;
                            float[] weights = target.weights;
                            float f5 = weights[0];
                            float saturationScore = f5 > 0.0f ? (1.0f - Math.abs(hslValues[1] - fArr[1])) * f5 : 0.0f;
                            float f6 = weights[1];
                            float lightnessScore = f6 > 0.0f ? (1.0f - Math.abs(hslValues[2] - fArr4[1])) * f6 : 0.0f;
                            float f7 = weights[2];
                            // With saturation weight 0.25, ideal 1.0 and swatch 0.8 giving 0.2,
                            // lightness weight 0.5, ideal 0.5 and swatch 0.45 giving 0.475, and
                            // population 50 of 100 with weight 0.25 giving 0.125, the score is
                            // 0.8.
                            float score = saturationScore + lightnessScore + (f7 > 0.0f ? ((float) candidate.population) / i12 * f7 : 0.0f);
                            // The first qualifying swatch is taken even at score 0, and a later
                            // one replaces it only with a strictly higher score.
                            if (best == null || score > f2) {
                                best = candidate;
                                f2 = score;
                            }
                        }
                    }
                }
                if (best != null) {
                    usedColors.append(best.rgb, true);
                }
                // A target with no qualifying swatch is still stored, mapped to null.
                selected.put(target, best);
            }
            // usedColors only tracks claims within this call and is emptied before returning.
            usedColors.clear();
            return palette;
        }
        SerializationAdapter.throwAssertion();
        return null;
    }

    public VolumeProvider volumeProvider() {
        // The provider is created on the first call and cached in targets, so later calls return
        // the same instance.
        if (((VolumeProvider) this.targets) == null) {
            int i = this.colorCount;
            int i2 = this.maxDimension;
            // On API 30 and up the string in bitmap is passed along as well, matching the
            // control-id constructor VolumeProvider gained at that level.
            if (Build.VERSION.SDK_INT >= 30) {
                this.targets = new VolumeProviderWithId(this, i, this.maxArea, i2, (String) this.bitmap);
            } else {
                this.targets = new LegacyVolumeProvider(this, i, this.maxArea, i2);
            }
        }
        return (VolumeProvider) this.targets;
    }

    /**
     * Constructor for the volume role: the three ints go into colorCount, maxArea and maxDimension
     * and reach the provider in that order.
     */
    public PaletteBuilder(ResponseListener responseListener, int i, int i2, int i3, String str) {
        this.filters = responseListener;
        this.colorCount = i;
        this.maxArea = i2;
        this.maxDimension = i3;
        this.bitmap = str;
    }

    /**
     * Constructor for the emoji role: the walk starts at the given node.
     */
    public PaletteBuilder(EmojiNode emojiNode) {
        this.colorCount = 1;
        this.bitmap = emojiNode;
        this.targets = emojiNode;
    }

    /**
     * Returns the walk to the root node held in bitmap and resets both counters.
     */
    public void setup() {
        this.colorCount = 1;
        this.targets = (EmojiNode) this.bitmap;
        this.maxDimension = 0;
    }

    public boolean hasVariationSelector() {
        MetadataItem item = ((EmojiNode) this.targets).metadata.getItem();
        int offset = item.fieldOffset(6);
        // 65039 is U+FE0F, variation selector-16
        if ((offset == 0 || ((ByteBuffer) item.buffer).get(offset + item.position) == 0) && this.maxArea != 65039) {
            return false;
        }
        return true;
    }
}
