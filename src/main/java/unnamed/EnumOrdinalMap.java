/*
 * Lookup table built once at class load and sized to the number of vz0$d constants.
 */
package unnamed;

import ads_mobile_sdk.vz0$d;

// maps enum ordinals to switch case labels
public abstract class EnumOrdinalMap {
   /**
    * Entries left at 0 match no case. Each write sits in its own try block, so one failure leaves
    * the others set.
    */
   public static final int[] $SwitchMap$ads_mobile_sdk$vz0$d = new int[vz0$d.values().length];

   static {
      try {
         $SwitchMap$ads_mobile_sdk$vz0$d[3] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$ads_mobile_sdk$vz0$d[4] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$ads_mobile_sdk$vz0$d[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$ads_mobile_sdk$vz0$d[5] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$ads_mobile_sdk$vz0$d[6] = 5;
      } catch (NoSuchFieldError e) {}
   }
}
