/*
 * Builds Typefaces with the platform Font and FontFamily builders. c takes font entries from
 * resources, d and e load fonts by content URI through w, and f wraps one resource font. Each
 * built family goes into a Typeface.CustomFallbackBuilder, whose style comes from the font that v
 * finds closest, by the distance x, to the requested bold and italic bits. e also adds further
 * families as fallbacks. Failures are logged and yield null rather than an exception.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.util.List;

public final class TypefaceCompatApi29Impl extends TypefaceFactoryBase {
   // picks the font of the family whose weight and slant come closest to the requested style
   public static Font v(FontFamily fontFamily, int style) {
      // Style bit 1 asks for weight 700 instead of 400, and bit 2 asks for an italic slant,
      // matching the Typeface BOLD and ITALIC flags.
      FontStyle desired = new FontStyle((style & 1) != 0 ? 700 : 400, (style & 2) != 0 ? 1 : 0);
      Font best = fontFamily.getFont(0);
      int bestScore = x(desired, best.getStyle());

      // Font 0 is the starting best; only a strictly lower score replaces it, so on a tie the
      // earlier font wins.
      for(int index = 1; index < fontFamily.getSize(); ++index) {
         Font candidate = fontFamily.getFont(index);
         int score = x(desired, candidate.getStyle());
         if (score < bestScore) {
            best = candidate;
            bestScore = score;
         }
      }

      return best;
   }

   /**
    * Each entry's URI is opened read-only; a null descriptor or an IOException skips that entry,
    * and the IOException is logged. The first loaded font seeds the builder, and null is returned
    * when nothing loads, including for an empty array.
    */
   public static FontFamily w(FontInfoEntry[] fonts, ContentResolver contentResolver) {
      FontFamily.Builder familyBuilder = null;

      for (FontInfoEntry entry : fonts) {
         try {
            ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(entry.uri, "r", null);
            if (descriptor == null) {
               continue;
            }

            try {
               Font font = new Font.Builder(descriptor).setWeight(entry.weight).setSlant(entry.italic ? 1 : 0).setTtcIndex(entry.ttcIndex).build();
               if (familyBuilder == null) {
                  familyBuilder = new FontFamily.Builder(font);
               } else {
                  familyBuilder.addFont(font);
               }
            } catch (Throwable e) {
               try {
                  descriptor.close();
               } catch (Throwable suppressed) {
                  e.addSuppressed(suppressed);
               }

               throw e;
            }

            // The descriptor is closed only after the font has been built from it.
            descriptor.close();
         } catch (IOException e) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
         }
      }

      if (familyBuilder == null) {
         return null;
      } else {
         return familyBuilder.build();
      }
   }

   /**
    * The weight gap counts one per full 100, and a slant mismatch adds 2: desired 700 upright
    * against 400 italic scores 3 + 2 = 5, and against 700 italic it scores 2.
    */
   public static int x(FontStyle first, FontStyle second) {
      return Math.abs(first.getWeight() - second.getWeight()) / 100 + (first.getSlant() == second.getSlant() ? 0 : 2);
   }

   @Override
   public final Typeface c(Context context, FontFamilyEntry familyEntry, Resources resources, int style) {
      try {
         FontFamily.Builder familyBuilder = null;
         for (FontFileEntry file : familyEntry.entries) {
            try {
               Font font = new Font.Builder(resources, file.resourceId).setWeight(file.weight).setSlant(file.italic ? 1 : 0).setTtcIndex(file.ttcIndex).setFontVariationSettings(file.variationSettings).build();
               if (familyBuilder == null) {
                  familyBuilder = new FontFamily.Builder(font);
               } else {
                  familyBuilder.addFont(font);
               }
            } catch (IOException e) {
               // a font file that cannot be loaded is skipped
            }
         }

         if (familyBuilder == null) {
            return null;
         }

         FontFamily family = familyBuilder.build();
         return new Typeface.CustomFallbackBuilder(family).setStyle(v(family, style).getStyle()).build();
      } catch (Exception e) {
         Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
         return null;
      }
   }

   @Override
   public final Typeface d(Context context, FontInfoEntry[] fonts, int style) {
      ContentResolver contentResolver = context.getContentResolver();

      try {
         FontFamily family = w(fonts, contentResolver);
         if (family == null) {
            return null;
         }

         return new Typeface.CustomFallbackBuilder(family).setStyle(v(family, style).getStyle()).build();
      } catch (Exception e) {
         Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
         return null;
      }
   }

   @Override
   public final Typeface e(Context context, List families, int style) {
      ContentResolver contentResolver = context.getContentResolver();

      try {
         FontFamily family = w((FontInfoEntry[])families.get(0), contentResolver);
         if (family == null) {
            return null;
         }

         Typeface.CustomFallbackBuilder builder = new Typeface.CustomFallbackBuilder(family);
         for (int index = 1; index < families.size(); ++index) {
            FontFamily fallback = w((FontInfoEntry[])families.get(index), contentResolver);
            if (fallback != null) {
               builder.addCustomFallback(fallback);
            }
         }

         return builder.setStyle(v(family, style).getStyle()).build();
      } catch (Exception e) {
         Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
         return null;
      }
   }

   @Override
   public final Typeface f(Context context, Resources resources, int resourceId, String path, int style) {
      try {
         Font font = new Font.Builder(resources, resourceId).build();
         FontFamily family = new FontFamily.Builder(font).build();
         return new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
      } catch (Exception e) {
         Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
         return null;
      }
   }
}
