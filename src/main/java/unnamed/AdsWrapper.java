/*
 * Subclass of vz0$a that only forwards the ads configuration to its superclass.
 */
package unnamed;

import ads_mobile_sdk.vz0$a;

public final class AdsWrapper extends vz0$a {
   public AdsWrapper(ads_mobile_sdk.vz0 adsConfiguration) {
      super(adsConfiguration);
   }
}
