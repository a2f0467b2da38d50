// Host side of the Cast stand-in: the Robolectric device has no Google Play services, which the app checks before it
// uses the Cast framework; with this shadow (and instrumentedPackages "com.google.android.gms.common") the host
// reports them installed, as on a phone that casts, so the Cast stand-in and standin.StandInChromecast are used.
package standin;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
