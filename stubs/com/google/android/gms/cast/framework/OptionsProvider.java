// Stand-in for com.google.android.gms.cast.framework.OptionsProvider (play-services-cast-framework): the app's
// class named by the manifest meta-data OPTIONS_PROVIDER_CLASS_NAME, read by CastContext.
package com.google.android.gms.cast.framework;

import android.content.Context;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);
}
