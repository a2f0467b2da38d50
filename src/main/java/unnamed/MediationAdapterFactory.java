/*
 * Instantiates an adapter class by name through reflection and wraps it according to its kind,
 * returning null when nothing fits or anything fails. In mask, bit 2 forces the non-RTB path, bit
 * 8 forces the UNKNOWN format, and a clear bit 4 stops the network-adapter wrapper from being
 * used.
 */
package unnamed;

import ads_mobile_sdk.j53;
import ads_mobile_sdk.qv1;
import ads_mobile_sdk.rc2;
import ads_mobile_sdk.u83;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.rtb.RtbAdapter;

public final class MediationAdapterFactory {

   public static AdapterWrapper createAdapter(MediationAdapterFactory mediationAdapterFactory, String className, boolean rtb, j53 adFormat, int mask) {
      if ((mask & 2) != 0) {
         rtb = false;
      }
      boolean skipNetworkAdapter = (mask & 4) == 0;
      if ((mask & 8) != 0) {
         adFormat = j53.UNKNOWN;
      }
      // These calls throw NullPointerException for a null argument, and because they sit outside
      // the try block that exception reaches the caller.
      mediationAdapterFactory.getClass();
      className.getClass();
      adFormat.getClass();
      try {
         // The class needs a public no-argument constructor. A missing class, a missing
         // constructor or a constructor failure is caught and gives null.
         Object newInstance = Class.forName(className).getDeclaredConstructor(null).newInstance(null);
         // On the RTB path only an RtbAdapter is wrapped, and nothing falls back to the generic
         // wrapper.
         if (rtb) {
            if (newInstance instanceof RtbAdapter) {
               return new u83((RtbAdapter) newInstance);
            }
         } else {
            if (newInstance instanceof NetworkAdapter) {
               NetworkAdapter adapter = (NetworkAdapter) newInstance;
               // The format must match the adapter's interface, so with UNKNOWN no network wrapper
               // is returned.
               if ((adFormat == j53.BANNER && (newInstance instanceof MediationBannerAdapter)) || ((adFormat == j53.INTERSTITIAL && (newInstance instanceof MediationInterstitialAdapter)) || (adFormat == j53.NATIVE && (newInstance instanceof MediationNativeAdapter)))) {
                  if (!skipNetworkAdapter) {
                     return new rc2(adapter);
                  }
               }
            }
            // Reached when the network wrapper is not returned, so a class that is also a
            // GenericAdapter is wrapped here instead.
            if (newInstance instanceof GenericAdapter) {
               return new qv1((GenericAdapter) newInstance);
            }
         }
      } catch (Exception unused) {
      }
      return null;
   }
}
