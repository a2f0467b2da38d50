/*
 * Static helpers that convert hex strings to bytes and pixel lengths to density-independent units.
 */
package unnamed;

import android.util.DisplayMetrics;

public abstract class ConversionUtils {
   public static final char[] HEX_DIGITS;

   static {
      HEX_DIGITS = (char[])"0123456789abcdef".toCharArray();
   }

   /**
    * Each pair of characters yields one byte, with the first as the high nibble: "1f" gives (1 <<
    * 4) + 15 = 31. An odd length goes to throwIllegalArgument.
    */
   public static byte[] hexToBytes(String hexString) {
      int strLength = hexString.length();
      byte[] byteArray;
      int i;
      int j;
      if ((strLength & 1) == 0) {
         byteArray = new byte[strLength >> 1];

         for(i = 0; i < strLength; i += 2) {
            j = i / 2;
            int high = Character.digit(hexString.charAt(i), 16);
            byteArray[j] = (byte)((high << 4) + Character.digit(hexString.charAt(i + 1), 16));
         }

         return byteArray;
      } else {
         MultiTypeHandler.throwIllegalArgument("String must be of even-length");
         return (byte[])null;
      }
   }

   /**
    * Divides by the display density and rounds: 300 px at density 2.0 gives 150.
    */
   public static long pxToDp(double px, DisplayMetrics displayMetrics) {
      return Math.round(px / (double)displayMetrics.density);
   }
}
