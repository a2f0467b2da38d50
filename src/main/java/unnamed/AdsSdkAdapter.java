/*
 * Wraps a delegate by passing it to the inherited constructor.
 */
package unnamed;

import ads_mobile_sdk.vz0$a;

public final class AdsSdkAdapter extends vz0$a {
    public AdsSdkAdapter(ads_mobile_sdk.vz0 delegate) {
        super(delegate);
    }
}
